/*
 * Extension helpers that rebuild model objects with one value replaced.
 */
package com.dranotix.discoveryapi.utils

import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.MemberInfo

/**
 * The arguments are positional, so their order must match the MemberInfo constructor. A null token
 * is stored as an empty string.
 */
fun MemberInfo.updateMemberInfo(token: String?) = MemberInfo(
    this.email,
    this.firstName,
    this.lastName,
    this.memberId,
    this.hmacId,
    token.orEmpty(),
    this.hmacId,
    this.countryCode
)

/**
 * Only discoveryID is carried over. Any other properties take the constructor defaults instead of
 * being copied.
 */
fun DiscoveryAttraction.updateEntity(name: String) = DiscoveryAttraction(
    discoveryID = this.discoveryID,
    name = name
)
