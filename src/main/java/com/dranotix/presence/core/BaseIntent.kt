/*
 * Marker type for intents; it declares no members to implement.
 */
package com.dranotix.presence.core

interface BaseIntent
