package com.dranotix.tickets.transfer

/**
 * Why starting a transfer failed: the account needs a new verification (INVALID_DVT), or any other
 * error.
 */
enum class TmxTransferError {
    GENERIC, INVALID_DVT
}
