package com.dranotix.presence.signing.local.result

/** Signing failures of a specific kind; signing reports its failures as generic errors so far. */
sealed class DeviceSigningError
