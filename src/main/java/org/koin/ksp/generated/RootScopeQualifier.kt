package org.koin.ksp.generated

import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier._q
import org.koin.core.registry.ScopeRegistry

/**
 * The root scope's qualifier for the generated definitions: the Koin version on the class path
 * keeps ScopeRegistry's own accessor internal, so the generated code reads this one ("_root_").
 */
val ScopeRegistry.Companion.rootScopeQualifier: StringQualifier get() = _q("_root_")
