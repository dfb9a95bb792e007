/*
 * Declares public top-level functions that take no arguments, return Unit and have empty bodies,
 * so calling any of them has no effect and the file contributes only the names themselves. Each
 * name is a backquoted identifier that joins package and type name segments into a single token.
 */
package org.koin.ksp.generated

public fun `_KSP_ComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainSafetixDeviceKeyRepository`() {
}

public fun `_KSP_ComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDataDbSafetixDeviceKeyLocalDataSource`() {
}

public fun `_KSP_ComSquareupMoshiMoshi`() {
}

public fun `_KSP_ComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainSafetixDeviceBindingRepository`() {
}

public fun `_KSP_ComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDataDbSafetixAttestationRemoteDataSource`() {
}

public fun `_KSP_Retrofit2RetrofitBuilder`() {
}

public fun `_KSP_ComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDataApiSafetixDeviceBindingRemoteDataSource`()
  {
}

public fun `_KSP_AndroidxDatastoreCoreDataStore`() {
}

public fun `_KSP_ComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDataDbSafetixDeviceBindingLocalDataSource`()
  {
}
