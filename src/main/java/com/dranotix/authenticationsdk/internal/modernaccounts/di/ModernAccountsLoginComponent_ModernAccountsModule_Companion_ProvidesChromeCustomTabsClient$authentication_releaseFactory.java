/*
 * Supplies ChromeCustomTabsClient objects to Dagger for the modern-accounts login graph by handing
 * a ColorTheme to the module companion's provider method. get() reads the theme from the stored
 * provider each time it runs and then goes through the static method, which can also be called
 * directly with a theme in hand.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di;

import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$authentication_releaseFactory implements Factory<ChromeCustomTabsClient> {
  private final Provider<TMAuthentication.ColorTheme> colorThemeProvider;

  public ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$authentication_releaseFactory(
      Provider<TMAuthentication.ColorTheme> colorThemeProvider) {
    this.colorThemeProvider = colorThemeProvider;
  }

  @Override
  public ChromeCustomTabsClient get() {
    return providesChromeCustomTabsClient$authentication_release(colorThemeProvider.get());
  }

  public static ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$authentication_releaseFactory create(
      Provider<TMAuthentication.ColorTheme> colorThemeProvider) {
    return new ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$authentication_releaseFactory(colorThemeProvider);
  }

  public static ChromeCustomTabsClient providesChromeCustomTabsClient$authentication_release(
      TMAuthentication.ColorTheme colorTheme) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null client fails here rather than where it is later used.
    return Preconditions.checkNotNullFromProvides(ModernAccountsLoginComponent.ModernAccountsModule.Companion.providesChromeCustomTabsClient$authentication_release(colorTheme));
  }
}
