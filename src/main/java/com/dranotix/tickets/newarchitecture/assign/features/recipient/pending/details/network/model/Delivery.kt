package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model

/**
 * How an assigned ticket is delivered; nothing reads its content.
 */
class Delivery
