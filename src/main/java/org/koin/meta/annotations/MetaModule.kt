/*
 * Runtime-visible class annotation listing included names plus a value string.
 */
package org.koin.meta.annotations

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class MetaModule(
    val includes: Array<String> = [],
    val value: String = ""
)
