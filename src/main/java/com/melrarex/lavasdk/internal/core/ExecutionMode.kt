/*
 * Lists two choices: synchronous and asynchronous execution.
 */
package com.melrarex.lavasdk.internal.core

internal enum class ExecutionMode {
    SYNC,
    ASYNC
}
