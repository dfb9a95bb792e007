package io.rover.sdk.experiences.rich.compose.model.values

/** A test on the data at keyPath: predicate (such as "equals" or "isSet") against value. */
data class Condition(val keyPath: String, val predicate: String, val value: String? = null)
