package com.dranotix.purchase.exception

/** A web page failed to load or reported an error; [statusCode] is the HTTP or web view code. */
class TMWebViewException(val statusCode: Int, message: String) : Exception(message)

/** The host did not set a TMPurchaseFragmentFactory, so a purchase screen cannot be created. */
class TMFragmentFactoryNotFound(message: String) : Exception(message)
