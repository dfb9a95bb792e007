/*
 * Supplies the SportXRLoginRepository.Service to Dagger from two inputs, a Retrofit and a base URL
 * string, and hands both to the LoginModule companion's provider method. get() reads both
 * providers at call time and passes the values to the static method, which callers holding both
 * values can also use directly.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di;

import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLoginRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$authentication_releaseFactory implements Factory<SportXRLoginRepository.Service> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<String> baseUrlProvider;

  public SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$authentication_releaseFactory(
      Provider<Retrofit> retrofitProvider, Provider<String> baseUrlProvider) {
    this.retrofitProvider = retrofitProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public SportXRLoginRepository.Service get() {
    // Java evaluates arguments left to right, so Retrofit is requested before the base URL, and
    // both are fetched again on every call.
    return providesLoginService$authentication_release(retrofitProvider.get(), baseUrlProvider.get());
  }

  public static SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$authentication_releaseFactory create(
      Provider<Retrofit> retrofitProvider, Provider<String> baseUrlProvider) {
    return new SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$authentication_releaseFactory(retrofitProvider, baseUrlProvider);
  }

  public static SportXRLoginRepository.Service providesLoginService$authentication_release(
      Retrofit retrofit, String baseUrl) {
    // A null service from the module raises a NullPointerException in checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(SportXRLoginComponent.LoginModule.Companion.providesLoginService$authentication_release(retrofit, baseUrl));
  }
}
