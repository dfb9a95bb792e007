/*
 * Supplies the modern-accounts AuthRepository by delegating every AuthRepository member to an
 * AuthRepositoryImpl built with the qualified encrypted and plain shared-preferences file names.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import android.content.Context
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import javax.inject.Inject

internal class ModernAccountsAuthRepository @Inject constructor(
    applicationContext: Context,
    @Qualifiers.EncryptedMASharedPreferences private val encryptedSharedPrefFileName: String,
    @Qualifiers.MASharedPreferences private val sharedPrefFileName: String
) : AuthRepository by AuthRepository.AuthRepositoryImpl(
        applicationContext,
        encryptedSharedPrefFileName,
        sharedPrefFileName
    )
