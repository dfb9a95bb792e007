/*
 * Supplies the SportXRRefreshRepository.Service for the SportXR refresh graph, built by the
 * RefreshModule companion from a Retrofit and a base URL string. get() reads both stored
 * providers, Retrofit first, and hands the values to the static method. That method can also be
 * called directly with values already in hand.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di;

import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRRefreshRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$authentication_releaseFactory implements Factory<SportXRRefreshRepository.Service> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<String> baseUrlProvider;

  /**
   * Neither provider is checked or called here, so a null provider shows up as a
   * NullPointerException only when get() runs.
   */
  public SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$authentication_releaseFactory(
      Provider<Retrofit> retrofitProvider, Provider<String> baseUrlProvider) {
    this.retrofitProvider = retrofitProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public SportXRRefreshRepository.Service get() {
    return providesRefreshService$authentication_release(retrofitProvider.get(), baseUrlProvider.get());
  }

  public static SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$authentication_releaseFactory create(
      Provider<Retrofit> retrofitProvider, Provider<String> baseUrlProvider) {
    return new SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$authentication_releaseFactory(retrofitProvider, baseUrlProvider);
  }

  public static SportXRRefreshRepository.Service providesRefreshService$authentication_release(
      Retrofit retrofit, String baseUrl) {
    // checkNotNullFromProvides rejects a null result from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(SportXRRefreshComponent.RefreshModule.Companion.providesRefreshService$authentication_release(retrofit, baseUrl));
  }
}
