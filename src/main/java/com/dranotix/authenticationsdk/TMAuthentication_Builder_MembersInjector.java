/*
 * Static helpers that each write one dependency straight into a field of TMAuthentication.Builder.
 * DaggerModernAccountsComponent calls all six from injectAuthenticationBuilder, so a Builder only
 * holds a full set of wrappers after that call. The fields are assigned directly, so they must be
 * visible from this package.
 */
package com.dranotix.authenticationsdk;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper;
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper;
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper;
import com.dranotix.authenticationsdk.internal.userDetails.domain.LocalUserDetailsWrapper;
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper;

/**
 * Fills the injected fields of {@link TMAuthentication.Builder}; the flow components call these.
 */
public final class TMAuthentication_Builder_MembersInjector {
  /**
   * Private constructor: the class offers only static methods, and no instance of it is made.
   */
  private TMAuthentication_Builder_MembersInjector() {
  }

  /**
   * Each injector is a plain assignment with no null check; calling one again replaces the earlier
   * value.
   */
  public static void injectUserDetailsWrapper(TMAuthentication.Builder instance, UserDetailsWrapper userDetailsWrapper) {
    instance.userDetailsWrapper = userDetailsWrapper;
  }

  public static void injectAuthRepository(TMAuthentication.Builder instance, AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectLogoutWrapper(TMAuthentication.Builder instance, LogoutWrapper logoutWrapper) {
    instance.logoutWrapper = logoutWrapper;
  }

  /**
   * Stores the MFA wrapper in mfaTokenVerifierWrapper; the parameter type is
   * DeviceTokenVerifierWrapper.
   */
  public static void injectMfaTokenVerifierWrapper(TMAuthentication.Builder instance, DeviceTokenVerifierWrapper mfaTokenVerifierWrapper) {
    instance.mfaTokenVerifierWrapper = mfaTokenVerifierWrapper;
  }

  public static void injectLocalUserDetailsWrapper(TMAuthentication.Builder instance, LocalUserDetailsWrapper localUserDetailsWrapper) {
    instance.localUserDetailsWrapper = localUserDetailsWrapper;
  }

  public static void injectRefreshTokenWrapper(TMAuthentication.Builder instance, RefreshTokenWrapper refreshTokenWrapper) {
    instance.refreshTokenWrapper = refreshTokenWrapper;
  }
}
