/*
 * Describes, as a Koin module, how to build SecureEntryViewModel and the use cases, repository and
 * key store beneath it. Each define extension adds one factory definition whose lambda looks up
 * constructor arguments in the resolving scope by class alone, with no qualifier or parameters.
 * Every lookup therefore builds fresh objects down the whole chain. The signing path runs from the
 * view model to SignDeviceKeyUseCase, then DeviceSigningRepository (served by
 * DeviceSigningRepositoryImpl), then DeviceSigningLocalDataSource (served by
 * DeviceBindingKeyStore), then SystemKeyStoreProvider. No definition here supplies
 * SystemKeyStoreProvider, so it must be registered in a module loaded alongside this one.
 */
package org.koin.ksp.generated.presence

import com.dranotix.presence.SecureEntryViewModel
import com.dranotix.presence.bitmap.CreateTokenBitmapUseCase
import com.dranotix.presence.metadata.domain.ConvertDeviceKeyBindingToProtobufUseCase
import com.dranotix.presence.metadata.domain.ConvertRetMetadataToProtobufUseCase
import com.dranotix.presence.metadata.domain.CreateRetMetadataUseCase
import com.dranotix.presence.signing.data.DeviceSigningRepositoryImpl
import com.dranotix.presence.signing.data.model.local.DeviceSigningLocalDataSource
import com.dranotix.presence.signing.domain.DeviceSigningRepository
import com.dranotix.presence.signing.domain.SignDeviceKeyUseCase
import com.dranotix.presence.signing.local.DeviceBindingKeyStore
import com.dranotix.presence.signing.local.SystemKeyStoreProvider
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.meta.annotations.ExternalDefinition

// A new module instance is built on every access.
public val _defaultModule: Module
    get() = module {
        // Call order here is free, because each lambda resolves its dependencies only when an
        // instance is requested, not when it is registered.
        `defineComTicketmasterPresenceBitmapCreateTokenBitmapUseCase`()
        `defineComTicketmasterPresenceMetadataDomainConvertDeviceKeyBindingToProtobufUseCase`()
        `defineComTicketmasterPresenceMetadataDomainConvertRetMetadataToProtobufUseCase`()
        `defineComTicketmasterPresenceMetadataDomainCreateRetMetadataUseCase`()
        `defineComTicketmasterPresenceSigningDataDeviceSigningRepositoryImpl`()
        `defineComTicketmasterPresenceSigningDomainSignDeviceKeyUseCase`()
        `defineComTicketmasterPresenceSigningLocalDeviceBindingKeyStore`()
        `defineComTicketmasterPresenceSecureEntryViewModel`()
    }

/**
 * Reads through the getter, so each access to this property also yields a new Module object.
 */
public val defaultModule: Module
    get() = _defaultModule

/**
 * Loads the module into the application; its definitions resolve only if SystemKeyStoreProvider is
 * also available there.
 */
public fun KoinApplication.`defaultModule`(): KoinApplication = modules(defaultModule)

/**
 * Each annotation's string matches the package of the class its definition constructs.
 */
@ExternalDefinition("com.dranotix.presence")
public fun org.koin.core.module.Module.`defineComTicketmasterPresenceSecureEntryViewModel`() {
    // Pulls the four use cases from the same scope in constructor order; the first one drags in
    // the whole signing chain down to SystemKeyStoreProvider.
    val function = { scope: Scope, _: ParametersHolder -> SecureEntryViewModel(
        scope.get(clazz = SignDeviceKeyUseCase::class, qualifier = null, parameters = null),
        scope.get(clazz = CreateRetMetadataUseCase::class, qualifier = null, parameters = null),
        scope.get(clazz = ConvertRetMetadataToProtobufUseCase::class, qualifier = null, parameters = null),
        scope.get(clazz = CreateTokenBitmapUseCase::class, qualifier = null, parameters = null)
    ) }
   // A factory rather than a single, so every request builds a new view model with its own new use
   // cases.
   factory(qualifier = null, definition = function)
}

@ExternalDefinition("com.dranotix.presence.bitmap")
public fun org.koin.core.module.Module.`defineComTicketmasterPresenceBitmapCreateTokenBitmapUseCase`() {
    // The ParametersHolder is ignored, so any parameters passed at lookup have no effect on the
    // instance.
    val function = { _: Scope, _: ParametersHolder -> CreateTokenBitmapUseCase() }
   factory(qualifier = null, definition = function)
}

@ExternalDefinition("com.dranotix.presence.metadata.domain")
public
        fun org.koin.core.module.Module.`defineComTicketmasterPresenceMetadataDomainConvertDeviceKeyBindingToProtobufUseCase`() {
    val function = { _: Scope, _: ParametersHolder -> ConvertDeviceKeyBindingToProtobufUseCase() }
   factory(qualifier = null, definition = function)
}

@ExternalDefinition("com.dranotix.presence.metadata.domain")
public
        fun org.koin.core.module.Module.`defineComTicketmasterPresenceMetadataDomainConvertRetMetadataToProtobufUseCase`() {
    // Each converter gets its own fresh ConvertDeviceKeyBindingToProtobufUseCase, since that type
    // is also registered as a factory.
    val function = { scope: Scope, _: ParametersHolder ->
        ConvertRetMetadataToProtobufUseCase(scope.get(clazz = ConvertDeviceKeyBindingToProtobufUseCase::class, qualifier = null,
            parameters = null))
    }
   factory(qualifier = null, definition = function)
}

@ExternalDefinition("com.dranotix.presence.metadata.domain")
public fun org.koin.core.module.Module.`defineComTicketmasterPresenceMetadataDomainCreateRetMetadataUseCase`() {
    val function = { _: Scope, _: ParametersHolder -> CreateRetMetadataUseCase() }
   factory(qualifier = null, definition = function)
}

@ExternalDefinition("com.dranotix.presence.signing.data")
public fun org.koin.core.module.Module.`defineComTicketmasterPresenceSigningDataDeviceSigningRepositoryImpl`() {
    // Asks for the interface, not a class; it is answered by the definition that binds
    // DeviceBindingKeyStore to DeviceSigningLocalDataSource.
    val function = { scope: Scope, _: ParametersHolder -> DeviceSigningRepositoryImpl(scope.get(clazz =
            DeviceSigningLocalDataSource::class, qualifier = null, parameters = null)) }
   // The bind makes this one definition also answer lookups for DeviceSigningRepository, which is
   // the type SignDeviceKeyUseCase requests.
   factory(qualifier = null, definition = function).bind(DeviceSigningRepository::class)
}

@ExternalDefinition("com.dranotix.presence.signing.domain")
public
        fun org.koin.core.module.Module.`defineComTicketmasterPresenceSigningDomainSignDeviceKeyUseCase`() {
    // Resolved through the bind on the DeviceSigningRepositoryImpl definition, so each use case
    // receives a new repository.
    val function = { scope: Scope, _: ParametersHolder -> SignDeviceKeyUseCase(scope.get(clazz = DeviceSigningRepository::class,
            qualifier = null, parameters = null)) }
   factory(qualifier = null, definition = function)
}

@ExternalDefinition("com.dranotix.presence.signing.local")
public
        fun org.koin.core.module.Module.`defineComTicketmasterPresenceSigningLocalDeviceBindingKeyStore`() {
    // SystemKeyStoreProvider has no definition in this module; without one elsewhere, this lookup
    // fails and so does every type above it.
    val function = { scope: Scope, _: ParametersHolder -> DeviceBindingKeyStore(scope.get(clazz =
            SystemKeyStoreProvider::class, qualifier = null, parameters =
            null)) }
   // Binding to DeviceSigningLocalDataSource lets DeviceSigningRepositoryImpl receive this key
   // store through the interface it asks for.
   factory(qualifier = null,
            definition = function).bind(DeviceSigningLocalDataSource::class)
}
