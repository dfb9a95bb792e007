/*
 * Exposes a RefreshTokenWrapper from a component graph; SportXRComponent extends it to offer token
 * refresh.
 */
package com.dranotix.authenticationsdk.internal.di

import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper

internal interface RefreshTokenWrapperProvider {
    val refreshTokenWrapper: RefreshTokenWrapper
}
