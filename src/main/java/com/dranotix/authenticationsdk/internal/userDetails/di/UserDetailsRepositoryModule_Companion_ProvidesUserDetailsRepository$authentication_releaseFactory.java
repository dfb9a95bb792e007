/*
 * Supplies the UserDetailsRepository.Service, built from a Retrofit instance taken from the stored
 * provider. get obtains the Retrofit, and the static helper delegates to
 * UserDetailsRepositoryModule.Companion. The helper then rejects a null result through
 * Preconditions.checkNotNullFromProvides.
 */
package com.dranotix.authenticationsdk.internal.userDetails.di;

import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authentication_releaseFactory implements Factory<UserDetailsRepository.Service> {
  private final Provider<Retrofit> retrofitProvider;

  public UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authentication_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserDetailsRepository.Service get() {
    return providesUserDetailsRepository$authentication_release(retrofitProvider.get());
  }

  public static UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authentication_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authentication_releaseFactory(retrofitProvider);
  }

  public static UserDetailsRepository.Service providesUserDetailsRepository$authentication_release(
      Retrofit retrofit) {
    // Callers that already hold a Retrofit can use this static form to build the service without a
    // provider, and the same null check applies.
    return Preconditions.checkNotNullFromProvides(UserDetailsRepositoryModule.Companion.providesUserDetailsRepository$authentication_release(retrofit));
  }
}
