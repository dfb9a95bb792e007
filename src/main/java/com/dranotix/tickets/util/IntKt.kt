/*
 * Returns a random string of letters and digits with as many characters as the receiver. Zero or a
 * negative receiver gives an empty string.
 */
package com.dranotix.tickets.util

import kotlin.random.Random

fun Int.generateRandomString():String{
    val dictionary = ('a'..'z') + ('A'..'Z') + ('0'..'9')
    return (1..this).map {
        Random.nextInt(0, dictionary.size)
    }.map(dictionary::get).joinToString("")
}
