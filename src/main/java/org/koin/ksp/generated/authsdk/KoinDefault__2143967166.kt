/*
 * Registers the authentication SDK's injectable classes with Koin, the dependency-injection
 * library, and gathers them into one module that an app loads through KoinApplication. Each Module
 * extension function adds one definition. Some also use bind to register an interface, so a get()
 * that asks for the interface receives the concrete class. The _defaultModule getter calls every
 * one of those functions inside module { }, and defaultModule and the KoinApplication extension
 * expose that result. Loading the module constructs nothing: Koin runs a definition's lambda only
 * when something resolves its type, then calls get() for each constructor argument, so
 * construction follows the dependency chain downward from the requested class.
 */
package org.koin.ksp.generated.authsdk

import com.dranotix.authenticationsdk.internal.configuration.domain.UniqueIdGenerator
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.SafetixDeviceBindingRepositoryImpl
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.SafetixDeviceKeyRepositoryImpl
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixAttestationRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceBindingLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceKeyLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest.AttestDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.BindDeviceUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.complete.CompleteDeviceBindingUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.delete.DeleteExistingDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.start.StartDeviceBindingUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.devicebindingrequired.FindDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey.RecoverDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign.SignDeviceUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager.SafetixDeviceKeyDataStore
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceBindingKeyStore
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceCertificateChainGenerator
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceKeyPairGenerator
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.cms.CMSSignedDataGenerator
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote.PlayIntegrityTokenProvider
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 *
 * DEFAULT KOIN DIRECTIVES
 * 
 */
@org.koin.meta.annotations.ExternalDefinition(
    "com.dranotix.authenticationsdk.loginstate"
)
/**
 * single makes LoginStateManager the only definition here that keeps one instance per Koin
 * application. It is built on first resolution and every later get() returns that same object, so
 * any state it holds is shared by all its users until Koin stops.
 */
fun Module.defineComTicketmasterAuthenticationsdkLoginstateLoginStateManager(){ 
    single { LoginStateManager() }
}

/**
 * Definition for [com.dranotix.authenticationsdk.internal.configuration.domain.UniqueIdGenerator]
 */
@org.koin.meta.annotations.ExternalDefinition(
    "com.dranotix.authenticationsdk.internal.configuration.domain"
)
/**
 * factory builds a new UniqueIdGenerator on each resolution. Its applicationContext argument is
 * resolved by the parameter's declared type, so a matching definition must be present in the
 * running Koin application or Koin throws when this factory runs.
 */
fun Module.defineComTicketmasterAuthenticationsdkInternalConfigurationDomainUniqueIdGenerator(){ 
    factory { UniqueIdGenerator(applicationContext = get()) }
}

/**
 * Definition for [com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder]
 */
@org.koin.meta.annotations.ExternalDefinition(
    "com.dranotix.authenticationsdk.internal.modernaccounts.domain"
)
/**
 * The lambda destructures the parameters passed with the request, so a caller must supply three
 * values in order. For example, with get<HeadersBuilder> { parametersOf(a, b, c) }, a becomes
 * first, b second and c third. A request made without them cannot build the object, and each
 * successful call returns a new HeadersBuilder.
 */
fun Module.defineComTicketmasterAuthenticationsdkInternalModernaccountsDomainHeadersBuilder(){ 
    // The three strings are taken from the injection parameters
    factory { (first: String, second: String, third: String) -> HeadersBuilder(first, second, third) }
}

/**
 * Definition for [com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.SafetixDeviceBindingRepositoryImpl]
 */
@org.koin.meta.annotations.ExternalDefinition(
    "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data"
)
fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDataSafetixDeviceBindingRepositoryImpl(){ 
    // Registered under its own class and, through bind, under SafetixDeviceBindingRepository, so a
    // request for either type runs this same lambda and gets a fresh instance. The four data
    // sources are resolved by their parameter types at that moment, which is how a bound entry
    // from this module can be supplied where the constructor asks for an interface.
    factory<SafetixDeviceBindingRepositoryImpl>() { SafetixDeviceBindingRepositoryImpl(
		bindingRemoteDataSource = get(),
		bindingLocalDataSource = get(),
		attestationRemoteDataSource = get(),
		deviceKeyLocalDataSource = get()
	) } bind SafetixDeviceBindingRepository::class
}

/**
 * Definition for [com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.SafetixDeviceKeyRepositoryImpl]
 */
@org.koin.meta.annotations.ExternalDefinition(
    "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data"
)
fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDataSafetixDeviceKeyRepositoryImpl(){ 
    // Same pattern as the binding repository: bind adds SafetixDeviceKeyRepository as a second
    // lookup type. With factory, two requests, one by class and one by interface, give two
    // separate objects, so any in-memory state lasts only as long as the holder of each object.
    factory<SafetixDeviceKeyRepositoryImpl>() { SafetixDeviceKeyRepositoryImpl(
		deviceKeyLocalDataSource = get(),
		deviceBindingRemoteDataSource = get(),
		deviceBindingLocalDataSource = get()
	) } bind SafetixDeviceKeyRepository::class
}

/**
 * Definition for [com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest.AttestDeviceKeyUseCase]
 */
@org.koin.meta.annotations.ExternalDefinition(
    "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest"
)
/**
 * Single-argument factories like this one pass get() positionally, so the type looked up comes
 * from the constructor's first parameter; changing that parameter's type changes which definition
 * Koin resolves.
 */
fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainAttestAttestDeviceKeyUseCase(){ 
    factory { AttestDeviceKeyUseCase(get()) }
}

/**
 * Definition for [com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.BindDeviceUseCase]
 */
@org.koin.meta.annotations.ExternalDefinition(
    "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind"
)
fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainBindBindDeviceUseCase(){ 
    // Six named arguments are resolved, in the order written, each time this factory runs. Any of
    // them matched to a factory definition in this module is built anew for this
    // BindDeviceUseCase, so two requests yield two independent object graphs.
    factory { BindDeviceUseCase(
		startDeviceBindingUseCase = get(),
		deviceBindingRepository = get(),
		completeDeviceBindingUseCase = get(),
		signDeviceUseCase = get(),
		attestDeviceKeyUseCase = get(),
		deleteExistingDeviceKeyUseCase = get()
	) }
}

/**
 * Definition for [com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.complete.CompleteDeviceBindingUseCase]
 */
@org.koin.meta.annotations.ExternalDefinition(
    "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.complete"
)
fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainBindCompleteCompleteDeviceBindingUseCase(){ 
    factory { CompleteDeviceBindingUseCase(get()) }
}

/**
 * Definition for [com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.delete.DeleteExistingDeviceKeyUseCase]
 */
@org.koin.meta.annotations.ExternalDefinition(
    "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.delete"
)
fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainBindDeleteDeleteExistingDeviceKeyUseCase(){ 
    factory { DeleteExistingDeviceKeyUseCase(get()) }
}

/**
 * Definition for [com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.start.StartDeviceBindingUseCase]
 */
@org.koin.meta.annotations.ExternalDefinition(
    "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.start"
)
/**
 * Like the complete and delete use cases above, this builds a new instance per request, so
 * BindDeviceUseCase never shares one with another caller.
 */
fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainBindStartStartDeviceBindingUseCase(){ 
    factory { StartDeviceBindingUseCase(get()) }
}

/**
 * Definition for [com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.devicebindingrequired.FindDeviceKeyUseCase]
 */
@org.koin.meta.annotations.ExternalDefinition(
    "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.devicebindingrequired"
)
/**
 * FindDeviceKeyUseCase depends on RecoverDeviceKeyUseCase, which is defined later in this module.
 * The order of definitions inside module { } does not matter, because lookups happen only at
 * resolution time.
 */
fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainDevicebindingrequiredFindDeviceKeyUseCase(){ 
    factory { FindDeviceKeyUseCase(
		deviceKeyRepository = get(),
		recoverDeviceKeyUseCase = get()
	) }
}

/**
 * Definition for [com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey.RecoverDeviceKeyUseCase]
 */
@org.koin.meta.annotations.ExternalDefinition(
    "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey"
)
fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainRecoverdevicekeyRecoverDeviceKeyUseCase(){ 
    factory { RecoverDeviceKeyUseCase(get()) }
}

/**
 * Definition for [com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign.SignDeviceUseCase]
 */
@org.koin.meta.annotations.ExternalDefinition(
    "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign"
)
fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainSignSignDeviceUseCase(){ 
    factory { SignDeviceUseCase(get()) }
}

/**
 * Definition for [com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager.SafetixDeviceKeyDataStore]
 */
@org.koin.meta.annotations.ExternalDefinition(
    "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager"
)
/**
 * SafetixDeviceKeyDataStore is also exposed as SafetixDeviceKeyLocalDataSource, so a
 * deviceKeyLocalDataSource argument of that type in either repository factory above can be met by
 * it. prefsDataStore and moshi must come from other definitions in the same Koin application,
 * since this module declares neither.
 */
fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceLocalDatamanagerSafetixDeviceKeyDataStore(){ 
    factory<SafetixDeviceKeyDataStore>() { SafetixDeviceKeyDataStore(
		prefsDataStore = get(),
		moshi = get()
	) } bind SafetixDeviceKeyLocalDataSource::class
}

/**
 * Definition for [com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceBindingKeyStore]
 */
@org.koin.meta.annotations.ExternalDefinition(
    "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore"
)
fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceLocalKeystoreSafetixDeviceBindingKeyStore(){ 
    // Exposed as SafetixDeviceBindingLocalDataSource. Building it resolves the CMS generator, key
    // pair generator and certificate chain generator from the factories below, each new per build,
    // plus keyStoreProvider, which no definition in this module supplies.
    factory<SafetixDeviceBindingKeyStore>() { SafetixDeviceBindingKeyStore(
		cmsSignedDataGenerator = get(),
		keyPairGenerator = get(),
		certificateChainGenerator = get(),
		keyStoreProvider = get()
	) } bind SafetixDeviceBindingLocalDataSource::class
}

/**
 * Definition for [com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceCertificateChainGenerator]
 */
@org.koin.meta.annotations.ExternalDefinition(
    "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore"
)
/**
 * The certificate chain and key pair generators each take one positional dependency and, as
 * factories, are rebuilt for every SafetixDeviceBindingKeyStore that requests them.
 */
fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceLocalKeystoreSafetixDeviceCertificateChainGenerator(){ 
    factory { SafetixDeviceCertificateChainGenerator(get()) }
}

/**
 * Definition for [com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceKeyPairGenerator]
 */
@org.koin.meta.annotations.ExternalDefinition(
    "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore"
)
fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceLocalKeystoreSafetixDeviceKeyPairGenerator(){ 
    factory { SafetixDeviceKeyPairGenerator(get()) }
}

/**
 * Definition for [com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.cms.CMSSignedDataGenerator]
 */
@org.koin.meta.annotations.ExternalDefinition(
    "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.cms"
)
/**
 * CMSSignedDataGenerator takes no arguments, so resolving it never triggers further lookups.
 */
fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceLocalKeystoreCmsCMSSignedDataGenerator(){ 
    factory { CMSSignedDataGenerator() }
}

/**
 * Definition for [com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote.PlayIntegrityTokenProvider]
 */
@org.koin.meta.annotations.ExternalDefinition(
    "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote"
)
fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceRemotePlayIntegrityTokenProvider(){ 
    // Bound as SafetixAttestationRemoteDataSource, which makes this the class returned when an
    // argument of that interface type is requested, such as attestationRemoteDataSource in the
    // binding repository factory if declared so. It also needs a context resolved from the Koin
    // application.
    factory<PlayIntegrityTokenProvider>() { PlayIntegrityTokenProvider(context = get()) } bind SafetixAttestationRemoteDataSource::class
}

/**
 * The getter runs module { } on every read, so each access creates a new Module object holding
 * these nineteen definitions rather than returning a cached one.
 */
public val _defaultModule : Module get() = module{
	// Each call below only records a definition in this Module. Removing one leaves that type
	// unresolvable through this module and makes any factory that calls get() for it fail when it
	// runs.
	defineComTicketmasterAuthenticationsdkLoginstateLoginStateManager()
	defineComTicketmasterAuthenticationsdkInternalConfigurationDomainUniqueIdGenerator()
	defineComTicketmasterAuthenticationsdkInternalModernaccountsDomainHeadersBuilder()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDataSafetixDeviceBindingRepositoryImpl()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDataSafetixDeviceKeyRepositoryImpl()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainAttestAttestDeviceKeyUseCase()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainBindBindDeviceUseCase()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainBindCompleteCompleteDeviceBindingUseCase()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainBindDeleteDeleteExistingDeviceKeyUseCase()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainBindStartStartDeviceBindingUseCase()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainDevicebindingrequiredFindDeviceKeyUseCase()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainRecoverdevicekeyRecoverDeviceKeyUseCase()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainSignSignDeviceUseCase()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceLocalDatamanagerSafetixDeviceKeyDataStore()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceLocalKeystoreSafetixDeviceBindingKeyStore()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceLocalKeystoreSafetixDeviceCertificateChainGenerator()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceLocalKeystoreSafetixDeviceKeyPairGenerator()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceLocalKeystoreCmsCMSSignedDataGenerator()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceRemotePlayIntegrityTokenProvider()
}

/**
 * Public alias for _defaultModule; because it reads that getter, it also yields a new Module on
 * each access.
 */
public val defaultModule : Module get() = _defaultModule

/**
 * Calling this inside a startKoin { } block registers all nineteen definitions. It returns the
 * same KoinApplication, since modules() returns its receiver.
 */
fun KoinApplication.defaultModule() = modules(defaultModule)
