/*
 * Supplies ChromeCustomTabsClient objects for the SportXR login graph from a
 * TMAuthentication.ColorTheme, using the LoginModule companion's provider method. The stored theme
 * provider is read each time get() runs. The static method, which can also be used on its own with
 * a theme, makes the module call and does the null check.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di;

import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SportXRLoginComponent_LoginModule_Companion_ProvidesChromeCustomTabsClient$authentication_releaseFactory implements Factory<ChromeCustomTabsClient> {
  private final Provider<TMAuthentication.ColorTheme> colorThemeProvider;

  public SportXRLoginComponent_LoginModule_Companion_ProvidesChromeCustomTabsClient$authentication_releaseFactory(
      Provider<TMAuthentication.ColorTheme> colorThemeProvider) {
    this.colorThemeProvider = colorThemeProvider;
  }

  @Override
  public ChromeCustomTabsClient get() {
    // The theme is resolved on every call, not once when the factory is constructed.
    return providesChromeCustomTabsClient$authentication_release(colorThemeProvider.get());
  }

  public static SportXRLoginComponent_LoginModule_Companion_ProvidesChromeCustomTabsClient$authentication_releaseFactory create(
      Provider<TMAuthentication.ColorTheme> colorThemeProvider) {
    return new SportXRLoginComponent_LoginModule_Companion_ProvidesChromeCustomTabsClient$authentication_releaseFactory(colorThemeProvider);
  }

  public static ChromeCustomTabsClient providesChromeCustomTabsClient$authentication_release(
      TMAuthentication.ColorTheme colorTheme) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so no
    // null client leaves this method.
    return Preconditions.checkNotNullFromProvides(SportXRLoginComponent.LoginModule.Companion.providesChromeCustomTabsClient$authentication_release(colorTheme));
  }
}
