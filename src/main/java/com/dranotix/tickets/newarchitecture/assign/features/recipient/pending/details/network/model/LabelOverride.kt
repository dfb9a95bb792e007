package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model

/**
 * A label the server overrides for a seat field; nothing reads its content.
 */
class LabelOverride
