/*
 * Supplies DeviceVerificationInteractor objects to Dagger: get() takes an MFATokenSaverRepository
 * from the stored provider at call time and passes it to newInstance, which is the single
 * construction path and is also open to callers that already hold a repository.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain;

import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenSaverRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceVerificationInteractor_Factory implements Factory<DeviceVerificationInteractor> {
  /**
   * The repository is not requested until get() runs, so it does not have to exist when the
   * factory is created.
   */
  private final Provider<MFATokenSaverRepository> mfaTokenSaverRepositoryProvider;

  public DeviceVerificationInteractor_Factory(
      Provider<MFATokenSaverRepository> mfaTokenSaverRepositoryProvider) {
    this.mfaTokenSaverRepositoryProvider = mfaTokenSaverRepositoryProvider;
  }

  @Override
  public DeviceVerificationInteractor get() {
    // Each call constructs a new interactor, and the factory keeps no instance of its own.
    return newInstance(mfaTokenSaverRepositoryProvider.get());
  }

  public static DeviceVerificationInteractor_Factory create(
      Provider<MFATokenSaverRepository> mfaTokenSaverRepositoryProvider) {
    return new DeviceVerificationInteractor_Factory(mfaTokenSaverRepositoryProvider);
  }

  public static DeviceVerificationInteractor newInstance(
      MFATokenSaverRepository mfaTokenSaverRepository) {
    return new DeviceVerificationInteractor(mfaTokenSaverRepository);
  }
}
