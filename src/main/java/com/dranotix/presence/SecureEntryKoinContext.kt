/*
 * Holds a Koin application separate from any global one, built from the generated default module
 * plus a SystemKeyStoreProvider factory. The Android Context is added later by loadModules, so
 * anything resolved from getKoin that needs a Context can be found only after that call.
 */
package com.dranotix.presence

import android.content.Context
import com.dranotix.presence.signing.local.SystemKeyStoreProvider
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.koin.ksp.generated.presence.defaultModule

/**
 * The secure-entry SDK's own Koin, kept apart from the host app's.
 */
internal object SecureEntryKoinContext {
    private val koinApp = koinApplication {
        // As a factory, each request builds a new provider.
        modules(defaultModule, module { factory { SystemKeyStoreProvider() } })
    }

    private var contextLoaded = false

    fun getKoin(): Koin = koinApp.koin

    /**
     * Synchronized and guarded by a flag, so the Context module loads once; later calls, even with
     * a different Context, are ignored.
     */
    fun loadModules(context: Context) = synchronized(this) {
        if (!contextLoaded) {
            // Registers the application context rather than the caller's context.
            koinApp.koin.loadModules(listOf(module { single<Context> { context.applicationContext } }))
            contextLoaded = true
        }
    }
}
