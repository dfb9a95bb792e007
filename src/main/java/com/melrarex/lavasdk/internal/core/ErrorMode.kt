/*
 * Lists two choices: catch exceptions or rethrow them.
 */
package com.melrarex.lavasdk.internal.core

internal enum class ErrorMode {
    CATCH_EXCEPTIONS,
    RETHROW_EXCEPTIONS
}
