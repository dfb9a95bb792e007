/*
 * Declares two empty, argument-free functions whose names are their only content.
 */
package org.koin.ksp.generated

public fun `_KSP_ComTicketmasterPresenceSigningDataModelLocalDeviceSigningLocalDataSource`() {
}

public fun `_KSP_ComTicketmasterPresenceSigningDomainDeviceSigningRepository`() {
}
