/*
 * Marker type for state objects; it declares no members of its own.
 */
package com.dranotix.presence.core

interface BaseState
