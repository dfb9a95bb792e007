/*
 * Declares an internal singleton object that has no members.
 */
package com.melrarex.lavasdk.internal.core

internal object ConsentUtils {
}
