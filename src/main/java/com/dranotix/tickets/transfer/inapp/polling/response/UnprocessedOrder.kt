package com.dranotix.tickets.transfer.inapp.polling.response

/**
 * The order part of an initiate-transfer answer that the server has not processed yet; nothing
 * reads its fields.
 */
class UnprocessedOrder
