/*
 * Maps an assign operation between the data and domain layers.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignOperation

data class AssignOperationEntity(
    val id: String,
    val url: String,
    val status: String? = null
)

/**
 * status is dropped in both directions, so a round trip through the domain resets it to null.
 */
fun AssignOperationEntity.toDomain() = AssignOperation(id, url)

fun AssignOperation.toData() = AssignOperationEntity(id, url)
