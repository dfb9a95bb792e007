/*
 * Supplies a UserDetailsLocalRepository built from an application Context. get pulls a Context
 * from the stored provider and passes it to the static helper. The helper delegates to
 * LocalUserDetailsModule.Companion and checks the result with
 * Preconditions.checkNotNullFromProvides, so a null from the module method throws instead of being
 * returned.
 */
package com.dranotix.authenticationsdk.internal.userDetails.di;

import android.content.Context;

import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authentication_releaseFactory implements Factory<UserDetailsLocalRepository> {
  private final Provider<Context> applicationContextProvider;

  public LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authentication_releaseFactory(
      Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public UserDetailsLocalRepository get() {
    // A Context is requested from the provider on every call, and nothing is cached here, so each
    // get returns whatever the module method builds.
    return providesUserDetailsLocalRepository$authentication_release(applicationContextProvider.get());
  }

  public static LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authentication_releaseFactory create(
      Provider<Context> applicationContextProvider) {
    return new LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authentication_releaseFactory(applicationContextProvider);
  }

  public static UserDetailsLocalRepository providesUserDetailsLocalRepository$authentication_release(
      Context applicationContext) {
    return Preconditions.checkNotNullFromProvides(LocalUserDetailsModule.Companion.providesUserDetailsLocalRepository$authentication_release(applicationContext));
  }
}
