/*
 * Gson-mapped wrapper holding one nullable WebTransaction read from the JSON key transaction.
 */
package com.dranotix.mobile.discovery.data.transaction

import com.google.gson.annotations.SerializedName

data class TransactionEvent(

    @SerializedName("transaction")
    val transaction: WebTransaction?
)
