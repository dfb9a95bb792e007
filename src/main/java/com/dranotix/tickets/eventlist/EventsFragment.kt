package com.dranotix.tickets.eventlist

import androidx.fragment.app.Fragment

/**
 * The blank page the events pager falls back to for a position it has no list for.
 */
internal class EventsFragment : Fragment()
