/*
 * Converts invites both ways, field by field, between the cache entity and the data model, with
 * the accepted status changed by an exhaustive when. The list functions keep the size and order,
 * and an empty list gives an empty list. The two list mappers copy the same sixteen fields, so
 * adding a field to either type means updating both so that nothing is lost on a round trip.
 */
package com.dranotix.tickets.transfer.inapp.common.cache.mapper

import com.dranotix.tickets.transfer.inapp.common.cache.model.InviteEntity
import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel
import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel.AcceptedStatus

/**
 * Used by InvitesCacheImpl.getInvites. Each entity becomes a new data model, with only the status
 * enum converted.
 */
internal fun List<InviteEntity>.mapToData(): List<InvitesDataModel> {
    return this.map {
        InvitesDataModel(
            senderName = it.senderName,
            senderLastName = it.senderLastName,
            senderEmail = it.senderEmail,
            note = it.note,
            eventId = it.eventId,
            inviteId = it.inviteId,
            orderId = it.orderId,
            source = it.source,
            showTransferInviteDetails = it.showTransferInviteDetails,
            acceptedStatus = it.acceptedStatus.mapAcceptedStatusFromCacheToData(),
            eventName = it.eventName,
            eventImage = it.eventImage,
            venuePlace = it.venuePlace,
            eventDate = it.eventDate,
            eventCity = it.eventCity,
            ticketCount = it.ticketCount
        )
    }
}

/**
 * Used by saveInvites before appending to the shared list.
 */
internal fun List<InvitesDataModel>.mapToCache(): List<InviteEntity>{
    return this.map {
        InviteEntity(
            senderName = it.senderName,
            senderLastName = it.senderLastName,
            senderEmail = it.senderEmail,
            note = it.note,
            eventId = it.eventId,
            inviteId = it.inviteId,
            orderId = it.orderId,
            source = it.source,
            showTransferInviteDetails = it.showTransferInviteDetails,
            acceptedStatus = it.acceptedStatus.mapAcceptedStatusFromDataToCache(),
            eventName = it.eventName,
            eventImage = it.eventImage,
            venuePlace = it.venuePlace,
            eventDate = it.eventDate,
            eventCity = it.eventCity,
            ticketCount = it.ticketCount
        )
    }
}

/**
 * Because the when is an expression over the enum, adding a status constant stops compilation
 * until it is mapped here.
 */
internal fun InviteEntity.AcceptedStatus.mapAcceptedStatusFromCacheToData(): AcceptedStatus {
    return when (this) {
        InviteEntity.AcceptedStatus.IDLE -> AcceptedStatus.IDLE
        InviteEntity.AcceptedStatus.LOADING -> AcceptedStatus.LOADING
        InviteEntity.AcceptedStatus.DONE -> AcceptedStatus.DONE
    }
}

/**
 * Mirrors the function above. A status keeps the same name in both directions, so IDLE maps to
 * IDLE either way.
 */
internal fun InvitesDataModel.AcceptedStatus.mapAcceptedStatusFromDataToCache(): InviteEntity.AcceptedStatus {
    return when (this) {
        AcceptedStatus.IDLE -> InviteEntity.AcceptedStatus.IDLE
        AcceptedStatus.LOADING -> InviteEntity.AcceptedStatus.LOADING
        AcceptedStatus.DONE -> InviteEntity.AcceptedStatus.DONE
    }
}
