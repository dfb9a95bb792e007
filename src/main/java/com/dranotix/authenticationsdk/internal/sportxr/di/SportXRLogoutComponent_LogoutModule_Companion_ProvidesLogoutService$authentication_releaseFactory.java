/*
 * Supplies the SportXRLogoutRepository.Service for the SportXR logout graph by passing a Retrofit
 * and a base URL string to the LogoutModule companion. Both providers stay unresolved until get()
 * runs. get() then reads them and goes through the static method, which makes the module call and
 * does its null check.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di;

import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLogoutRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$authentication_releaseFactory implements Factory<SportXRLogoutRepository.Service> {
  private final Provider<Retrofit> retrofitProvider;

  /**
   * The base URL is read from this provider each time get() runs, not fixed when the factory is
   * built.
   */
  private final Provider<String> baseUrlProvider;

  public SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$authentication_releaseFactory(
      Provider<Retrofit> retrofitProvider, Provider<String> baseUrlProvider) {
    this.retrofitProvider = retrofitProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public SportXRLogoutRepository.Service get() {
    return providesLogoutService$authentication_release(retrofitProvider.get(), baseUrlProvider.get());
  }

  public static SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$authentication_releaseFactory create(
      Provider<Retrofit> retrofitProvider, Provider<String> baseUrlProvider) {
    return new SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$authentication_releaseFactory(retrofitProvider, baseUrlProvider);
  }

  public static SportXRLogoutRepository.Service providesLogoutService$authentication_release(
      Retrofit retrofit, String baseUrl) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(SportXRLogoutComponent.LogoutModule.Companion.providesLogoutService$authentication_release(retrofit, baseUrl));
  }
}
