/*
 * Holds one permission string; Kotlin rejects null for it at construction.
 */
package com.belravel.common.android.bus.events

class PermissionAskedEvent(val permission: String)
