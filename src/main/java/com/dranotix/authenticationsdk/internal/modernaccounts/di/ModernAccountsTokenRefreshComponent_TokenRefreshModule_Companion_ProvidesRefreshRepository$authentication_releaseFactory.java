/*
 * Supplies the ModernAccountsTokenRefreshRepository.Service to Dagger for the token refresh graph.
 * get() fetches a Retrofit from its provider and hands it to the static method, which calls the
 * TokenRefreshModule companion and checks the result, so the graph path and direct callers get the
 * same non-null guarantee.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di;

import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsTokenRefreshRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$authentication_releaseFactory implements Factory<ModernAccountsTokenRefreshRepository.Service> {
  /**
   * Only the provider is held, and the Retrofit itself is requested on each get() call.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$authentication_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ModernAccountsTokenRefreshRepository.Service get() {
    return providesRefreshRepository$authentication_release(retrofitProvider.get());
  }

  public static ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$authentication_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$authentication_releaseFactory(retrofitProvider);
  }

  public static ModernAccountsTokenRefreshRepository.Service providesRefreshRepository$authentication_release(
      Retrofit retrofit) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException
    // instead of passing the null on.
    return Preconditions.checkNotNullFromProvides(ModernAccountsTokenRefreshComponent.TokenRefreshModule.Companion.providesRefreshRepository$authentication_release(retrofit));
  }
}
