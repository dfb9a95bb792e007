/*
 * Exception that keeps its error text in its own property, not in message.
 */
package com.dranotix.purchase.exception

class TmInvalidConfigurationException (val error: String = "") : Exception()
