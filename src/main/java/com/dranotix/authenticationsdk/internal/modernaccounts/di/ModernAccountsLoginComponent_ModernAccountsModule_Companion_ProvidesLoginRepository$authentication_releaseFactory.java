/*
 * Supplies the ModernAccountsLoginRepository.Service to Dagger by passing a Retrofit instance to
 * the module companion's provider method. get() requests Retrofit from the provider only when it
 * is called, then delegates to the static method, which callers with their own Retrofit can use
 * directly.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di;

import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$authentication_releaseFactory implements Factory<ModernAccountsLoginRepository.Service> {
  /**
   * This provider is not dereferenced until get(), so a null provider passed to the constructor
   * fails only there.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$authentication_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ModernAccountsLoginRepository.Service get() {
    return providesLoginRepository$authentication_release(retrofitProvider.get());
  }

  public static ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$authentication_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$authentication_releaseFactory(retrofitProvider);
  }

  public static ModernAccountsLoginRepository.Service providesLoginRepository$authentication_release(
      Retrofit retrofit) {
    // checkNotNullFromProvides rejects a null result from the module method with a
    // NullPointerException, so this method never returns null.
    return Preconditions.checkNotNullFromProvides(ModernAccountsLoginComponent.ModernAccountsModule.Companion.providesLoginRepository$authentication_release(retrofit));
  }
}
