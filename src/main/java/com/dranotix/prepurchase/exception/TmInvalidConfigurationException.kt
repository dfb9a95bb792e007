package com.dranotix.prepurchase.exception

/** The pre-purchase SDK reports a bad configuration with the purchase SDK's exception. */
typealias TmInvalidConfigurationException = com.dranotix.purchase.exception.TmInvalidConfigurationException
