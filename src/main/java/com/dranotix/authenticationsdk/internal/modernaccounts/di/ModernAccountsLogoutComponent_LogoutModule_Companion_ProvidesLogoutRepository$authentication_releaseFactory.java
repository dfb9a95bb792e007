/*
 * Supplies the ModernAccountsLogoutRepository.Service for the logout graph, built from a Retrofit
 * instance by the LogoutModule companion. The path runs from get(), which reads Retrofit from the
 * stored provider at call time, into the static method, which also serves callers that already
 * hold a Retrofit.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di;

import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$authentication_releaseFactory implements Factory<ModernAccountsLogoutRepository.Service> {
  private final Provider<Retrofit> retrofitProvider;

  public ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$authentication_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ModernAccountsLogoutRepository.Service get() {
    // Nothing is cached here: every call reads the provider and runs the module method again.
    return providesLogoutRepository$authentication_release(retrofitProvider.get());
  }

  public static ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$authentication_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$authentication_releaseFactory(retrofitProvider);
  }

  public static ModernAccountsLogoutRepository.Service providesLogoutRepository$authentication_release(
      Retrofit retrofit) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ModernAccountsLogoutComponent.LogoutModule.Companion.providesLogoutRepository$authentication_release(retrofit));
  }
}
