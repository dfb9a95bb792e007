/*
 * Holds one assigned ticket as Gson reads it from JSON, with nested recipient and sender contact
 * details. Every class here is Serializable so instances can travel through Java serialization.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills each property from the JSON key given in its SerializedName. Sender has no
 * annotation, so Gson reads the key "sender", matching the property name.
 */
data class AssignSecureTicket(
    @SerializedName("id")
    val id: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("expiration_date_time")
    val expirationDateTime: String,
    @SerializedName("recipient")
    val recipient: Recipient?,
    val sender: Sender?,
    @SerializedName("dependent")
    val dependant: Boolean,
    @SerializedName("assignType")
    val assignType: String?,
    @SerializedName("is_sender")
    @JvmField
    val isSender: Boolean
) : Serializable {

    companion object {
        /**
         * A fixed serialVersionUID keeps already serialized tickets readable after compatible
         * field changes. Changing it makes existing streams fail to deserialize.
         */
        private const val serialVersionUID = -104L
    }

    data class Recipient(
        @SerializedName("first_name")
        val firstName: String?,
        @SerializedName("last_name")
        val lastName: String?,
        @SerializedName("email")
        val email: String?,
        @SerializedName("phone")
        val phone: String?
    ) : Serializable {
        companion object {
            /**
             * Recipient sets its own serialVersionUID, separate from the outer ticket's.
             */
            private const val serialVersionUID = -105L
        }
    }

    /** Who assigned the ticket to the current user. */
    data class Sender(
        @SerializedName("first_name")
        val firstName: String?,
        @SerializedName("last_name")
        val lastName: String?,
        @SerializedName("email")
        val email: String?,
        @SerializedName("phone")
        val phone: String?
    ) : Serializable
}
