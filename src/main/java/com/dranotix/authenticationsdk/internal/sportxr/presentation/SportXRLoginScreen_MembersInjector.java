/*
 * Fills the two injectable fields of a SportXRLoginScreen from providers held by this injector.
 * The constructor or create stores the providers, and injectMembers calls get on each provider and
 * hands the results to the static inject methods, which assign the screen's fields directly. The
 * static methods can also be called on their own to set one field from an object the caller
 * already holds, without going through the providers.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation;

import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link dagger.MembersInjector} for {@link com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen}.
 */
public final class SportXRLoginScreen_MembersInjector implements MembersInjector<SportXRLoginScreen> {
  private final Provider<SportXRViewModel.Factory> viewModelFactoryProvider;

  private final Provider<ChromeCustomTabsClient> chromeCustomTabsClientProvider;

  public SportXRLoginScreen_MembersInjector(Provider<SportXRViewModel.Factory> viewModelFactoryProvider,
      Provider<ChromeCustomTabsClient> chromeCustomTabsClientProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.chromeCustomTabsClientProvider = chromeCustomTabsClientProvider;
  }

  public static MembersInjector<SportXRLoginScreen> create(
      Provider<SportXRViewModel.Factory> viewModelFactoryProvider,
      Provider<ChromeCustomTabsClient> chromeCustomTabsClientProvider) {
    return new SportXRLoginScreen_MembersInjector(viewModelFactoryProvider, chromeCustomTabsClientProvider);
  }

  @Override
  public void injectMembers(SportXRLoginScreen instance) {
    // The view-model factory is set before the custom tabs client. Each injectMembers call asks
    // both providers again, so whether a screen gets a fresh or a shared object depends on the
    // providers passed in.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectChromeCustomTabsClient(instance, chromeCustomTabsClientProvider.get());
  }

  /**
   * Injects the {@code viewModelFactory} field of {@link com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen}.
   */
  public static void injectViewModelFactory(SportXRLoginScreen instance, SportXRViewModel.Factory viewModelFactory) {
    // This is a plain field assignment with no null check, so a null factory is stored as it is.
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Injects the {@code chromeCustomTabsClient} field of {@link com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen}.
   */
  public static void injectChromeCustomTabsClient(SportXRLoginScreen instance,
      ChromeCustomTabsClient chromeCustomTabsClient) {
    instance.chromeCustomTabsClient = chromeCustomTabsClient;
  }
}
