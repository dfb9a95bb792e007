package com.dranotix.authenticationsdk.internal.di.koin

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixSystemKeyStoreProvider
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote.SafetixDeviceRemoteModule
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.koin.ksp.generated.authsdk.defaultModule
import org.koin.ksp.generated.module

/**
 * The auth SDK's own Koin, kept apart from the host app's. The generated definitions come in at
 * once; what needs the host's context, environment and region is loaded by [loadModules].
 */
internal object AuthSdkKoinContext {

    private val koinApp = koinApplication {
        modules(
            defaultModule,
            module {
                single { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }
                factory { SafetixSystemKeyStoreProvider() }
            }
        )
    }

    @get:JvmName("getKoinInstance")
    val koin: Koin = koinApp.koin

    fun getKoin(): Koin = koin

    private var dataStore: DataStore<Preferences>? = null

    fun loadModules(context: Context, environment: TMXDeploymentEnvironment, region: TMXDeploymentRegion) {
        val applicationContext = context.applicationContext
        // One DataStore per file in the process: created once, reused on every later load.
        val preferences = synchronized(this) {
            dataStore ?: PreferenceDataStoreFactory.create {
                applicationContext.preferencesDataStoreFile(DATA_STORE_NAME)
            }.also { dataStore = it }
        }
        koin.loadModules(
            listOf(
                module {
                    single<Context> { applicationContext }
                    single { environment }
                    single { region }
                    single { preferences }
                },
                SafetixDeviceRemoteModule().module
            ),
            allowOverride = true
        )
    }

    private const val DATA_STORE_NAME = "safetix_device_key"
}

/** Base of the SDK classes that inject from [AuthSdkKoinContext]. */
abstract class AuthSdkKoinComponent : KoinComponent {
    override fun getKoin(): Koin = AuthSdkKoinContext.koin
}
