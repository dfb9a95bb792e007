/*
 * Runtime-visible class annotation carrying bind and dependency name arrays plus qualifier, scope
 * and value strings.
 */
package org.koin.meta.annotations

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class MetaDefinition(
    val binds: Array<String> = [],
    val dependencies: Array<String> = [],
    val qualifier: String = "",
    val scope: String = "",
    val value: String = ""
)
