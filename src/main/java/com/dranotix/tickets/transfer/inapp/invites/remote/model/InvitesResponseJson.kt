package com.dranotix.tickets.transfer.inapp.invites.remote.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Reads the invites list the server sends (a JSON array of invites).
 */
fun invitesResponsefromJson(json: String): List<InvitesResponse> =
    Gson().fromJson(json, object : TypeToken<List<InvitesResponse>>() {}.type)
