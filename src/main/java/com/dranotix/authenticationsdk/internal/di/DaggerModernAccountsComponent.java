/*
 * Builds the object graph for ModernAccounts sign-in. The Builder collects seven required inputs,
 * and build() passes them to ModernAccountsComponentImpl, which every child class here reaches
 * through its root reference. The root's provider methods make a new object on every call and
 * cache nothing, so no two consumers share a repository instance. injectAuthenticationBuilder
 * fills TMAuthentication.Builder with six wrappers. Most of them hold a child builder bound to the
 * root, so the logout, details, refresh and MFA graphs are put together only when those builders
 * are built. Login, logout and refresh builders need a ModernAccountsData first.
 */
package com.dranotix.authenticationsdk.internal.di;

import android.content.Context;
import android.webkit.CookieManager;

import com.dranotix.authenticationsdk.ModernAccountsData;
import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.authenticationsdk.TMAuthentication_Builder_MembersInjector;
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment;
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper;
import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenRepository;
import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenSaverRepository;
import com.dranotix.authenticationsdk.internal.mfa.data.MFAVerificationRepository;
import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent;
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceVerificationInteractor;
import com.dranotix.authenticationsdk.internal.mfa.domain.MFATokenFetcher;
import com.dranotix.authenticationsdk.internal.mfa.domain.MFATokenVerifier;
import com.dranotix.authenticationsdk.internal.mfa.domain.WebViewClientErrorHandler;
import com.dranotix.authenticationsdk.internal.mfa.presentation.CookieResolver;
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity;
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAViewModel;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsAuthRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsTokenRefreshRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsDetailsComponent;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$authentication_releaseFactory;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$authentication_releaseFactory;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLogoutComponent;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$authentication_releaseFactory;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsTokenRefreshComponent;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$authentication_releaseFactory;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LogoutInteractor;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsDetailsWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsLogoutWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsMFATokenVerifierWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsTokenRefresh;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsTokenRefreshWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlBuilder;
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen;
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginViewModel;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository;
import com.dranotix.authenticationsdk.internal.userDetails.di.LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authentication_releaseFactory;
import com.dranotix.authenticationsdk.internal.userDetails.di.UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authentication_releaseFactory;
import com.dranotix.authenticationsdk.internal.userDetails.domain.LocalUserDetailsWrapperImpl;
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcher;
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcherImpl;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * The ModernAccounts graph that {@link ModernAccountsComponent} declares, written out by hand in
 * the form of {@link DaggerSportXRComponent} (no annotation processor runs in this build).
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerModernAccountsComponent {
  // No instances are made; the graph is reached only through builder().
  private DaggerModernAccountsComponent() {
  }

  // Each call starts a fresh Builder with no inputs set, so two builders never see each other's
  // values.
  public static ModernAccountsComponent.Builder builder() {
    return new Builder();
  }

  // Root of the graph. It keeps the seven inputs as plain fields, and the nested child classes
  // read them directly, which Java allows because they all sit inside the same outer class.
  private static final class ModernAccountsComponentImpl implements ModernAccountsComponent {
    /**
     * Lets the root pass itself to child builders the same way the children pass along the root
     * they hold.
     */
    private final ModernAccountsComponentImpl root = this;

    private final Retrofit retrofit;

    /**
     * Goes to the headers builder. Next to an authRepository(), it also goes to the saver,
     * deleter, logout interactors, token refresh, details fetcher and MFA classes.
     */
    private final String consumerKey;

    /**
     * Read by the headers builder, the cookie resolver and the MFA verification repository.
     */
    private final String uniqueId;

    /**
     * Read only by the login URL builders.
     */
    private final TMXDeploymentEnvironment environment;

    private final Context applicationContext;

    /**
     * Returned by getSdkColors and passed to the Custom Tabs client provider on each login-screen
     * injection.
     */
    private final TMAuthentication.ColorTheme colors;

    /**
     * Read only by headersBuilder().
     */
    private final String appName;

    /**
     * Every argument has already passed the Builder's null and presence checks, so no check is
     * repeated here.
     */
    private ModernAccountsComponentImpl(Retrofit retrofitParam, String consumerKeyParam,
        String uniqueIdParam, TMXDeploymentEnvironment environmentParam,
        Context applicationContextParam, TMAuthentication.ColorTheme colorsParam,
        String appNameParam) {
      this.retrofit = retrofitParam;
      this.consumerKey = consumerKeyParam;
      this.uniqueId = uniqueIdParam;
      this.environment = environmentParam;
      this.applicationContext = applicationContextParam;
      this.colors = colorsParam;
      this.appName = appNameParam;
    }

    /**
     * Makes a new repository on each call, built over the application context and two preference
     * file names from the singleton module, an old one and a current one. Separate calls therefore
     * give separate instances over the same names.
     */
    private AuthRepository authRepository() {
      return new ModernAccountsAuthRepository(applicationContext, ModernAccountsComponent_SingletonModule_Companion_BindsOldMASharedPreferencesFileName$authentication_releaseFactory.bindsOldMASharedPreferencesFileName$authentication_release(), ModernAccountsComponent_SingletonModule_Companion_BindsMASharedPreferencesFileName$authentication_releaseFactory.bindsMASharedPreferencesFileName$authentication_release());
    }

    /**
     * Makes a new saver per call over its own authRepository(); the login interactors and the
     * token refresh each get one.
     */
    private AuthDataSaver authDataSaver() {
      return new AuthDataSaver(authRepository(), consumerKey);
    }

    /**
     * New per call; every network repository below (login, logout, refresh, details, MFA token and
     * verification) gets its own.
     */
    private HeadersBuilder headersBuilder() {
      return new HeadersBuilder(uniqueId, consumerKey, appName);
    }

    /**
     * Obtained from the module provider with the application context. It is read by the local
     * details wrapper, the details repository and both MFA repositories.
     */
    private UserDetailsLocalRepository userDetailsLocalRepository() {
      return LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authentication_releaseFactory.providesUserDetailsLocalRepository$authentication_release(applicationContext);
    }

    /**
     * Gets a builder rather than a finished refresh component, because refresh needs
     * ModernAccountsData and the builder only receives that later through data(...).
     */
    private ModernAccountsTokenRefreshWrapper modernAccountsTokenRefreshWrapper() {
      return new ModernAccountsTokenRefreshWrapper(new TokenRefreshComponentBuilder(root));
    }

    /**
     * Sets all six Builder fields through the static injectors. Each line creates its own objects,
     * so the authRepository() given here and the one inside the logout deleter are different
     * instances.
     */
    @Override
    public void injectAuthenticationBuilder(TMAuthentication.Builder instance) {
      TMAuthentication_Builder_MembersInjector.injectAuthRepository(instance, authRepository());
      // The logout wrapper takes both a logout builder and an AuthDataDeleter, built over another
      // new authRepository() with consumerKey.
      TMAuthentication_Builder_MembersInjector.injectLogoutWrapper(instance, new ModernAccountsLogoutWrapper(new LogoutComponentBuilder(root), new AuthDataDeleter(authRepository(), consumerKey)));
      // The details wrapper holds a details builder; each component built from it makes a new
      // fetcher per call.
      TMAuthentication_Builder_MembersInjector.injectUserDetailsWrapper(instance, new ModernAccountsDetailsWrapper(new DetailsComponentBuilder(root)));
      // Built the same way as in getRefreshTokenWrapper, yet it is a separate instance from any
      // that method returns.
      TMAuthentication_Builder_MembersInjector.injectRefreshTokenWrapper(instance, modernAccountsTokenRefreshWrapper());
      // The MFA builder it gets yields the component that both injects MFAActivity and builds
      // MFATokenVerifier.
      TMAuthentication_Builder_MembersInjector.injectMfaTokenVerifierWrapper(instance, new ModernAccountsMFATokenVerifierWrapper(new MFAComponentBuilder(root)));
      // The only wrapper built straight over a repository instead of a child builder.
      TMAuthentication_Builder_MembersInjector.injectLocalUserDetailsWrapper(instance, new LocalUserDetailsWrapperImpl(userDetailsLocalRepository()));
    }

    @Override
    public TMAuthentication.ColorTheme getSdkColors() {
      return colors;
    }

    /**
     * Builds a new wrapper on each call, never the one placed in the TMAuthentication.Builder.
     */
    @Override
    public RefreshTokenWrapper getRefreshTokenWrapper() {
      return modernAccountsTokenRefreshWrapper();
    }

    /**
     * The login builder takes no inputs, so a lambda serves as it; each build() makes a new
     * LoginComponentImpl.
     */
    @Override
    public ModernAccountsLoginComponent.Builder modernAccountsLoginComponent() {
      return () -> new LoginComponentImpl(root);
    }

    @Override
    public ModernAccountsLogoutComponent.Builder modernAccountsLogoutComponent() {
      // The logout, details, refresh and MFA builders are new on each call and are bound only to
      // the root.
      return new LogoutComponentBuilder(root);
    }

    @Override
    public ModernAccountsDetailsComponent.Builder modernAccountsUserDetailsComponent() {
      return new DetailsComponentBuilder(root);
    }

    @Override
    public ModernAccountsTokenRefreshComponent.Builder modernAccountsRefreshTokenComponent() {
      return new TokenRefreshComponentBuilder(root);
    }

    @Override
    public MFAComponent.Builder modernAccountsMFAComponent() {
      return new MFAComponentBuilder(root);
    }
  }

  /** One login child per back end; they differ in the URL builder and the interactor. */
  private static final class LoginComponentImpl implements ModernAccountsLoginComponent {
    private final ModernAccountsComponentImpl root;

    private LoginComponentImpl(ModernAccountsComponentImpl rootParam) {
      this.root = rootParam;
    }

    /**
     * Makes a new login repository per back-end build: the Retrofit service from the module
     * provider plus a new HeadersBuilder.
     */
    private ModernAccountsLoginRepository.LoginRepository loginRepository() {
      return new ModernAccountsLoginRepository.LoginRepository(ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$authentication_releaseFactory.providesLoginRepository$authentication_release(root.retrofit), root.headersBuilder());
    }

    /**
     * Wraps one back end's choices together with the shared root. data is null-checked again even
     * though each caller's build() has already required it.
     */
    private BackendLogin backend(ModernAccountsData data, UrlBuilder urlBuilder, LoginInteractor loginInteractor) {
      return new BackendLogin(root, Preconditions.checkNotNull(data), urlBuilder, loginInteractor);
    }

    /**
     * Anonymous builder: modernAccountsData(...) must run before build(), or build() throws. The
     * returned component is a method reference, so the component interface has a single method
     * taking the login screen.
     */
    @Override
    public ModernAccountsArchticsComponent.Builder archticsSubcomponent() {
      return new ModernAccountsArchticsComponent.Builder() {
        private ModernAccountsData data;

        @Override
        public ModernAccountsArchticsComponent build() {
          Preconditions.checkBuilderRequirement(data, ModernAccountsData.class);
          // Archtics pairs its own URL builder with ArchitcsLoginInteractor; both use the root's
          // environment, a new login repository and a new saver.
          BackendLogin login = backend(data, new UrlBuilder.ArchticsModernAccountsUrlBuilder(root.environment), new LoginInteractor.ArchitcsLoginInteractor(loginRepository(), data, root.authDataSaver()));
          // Each build() captures one BackendLogin, so every screen injected through this
          // component gets the same data, URL builder and interactor.
          return login::injectModernAccountsScreen;
        }

        @Override
        public ModernAccountsArchticsComponent.Builder modernAccountsData(ModernAccountsData modernAccountsData) {
          this.data = Preconditions.checkNotNull(modernAccountsData);
          return this;
        }
      };
    }

    @Override
    public ModernAccountsHostComponent.Builder hostSubcomponent() {
      return new ModernAccountsHostComponent.Builder() {
        private ModernAccountsData data;

        @Override
        public ModernAccountsHostComponent build() {
          Preconditions.checkBuilderRequirement(data, ModernAccountsData.class);
          // Host pairs the host URL builder with HostLoginInteractor.
          BackendLogin login = backend(data, new UrlBuilder.HostModernAccountsUrlBuilder(root.environment), new LoginInteractor.HostLoginInteractor(loginRepository(), data, root.authDataSaver()));
          return login::injectModernAccountsScreen;
        }

        @Override
        public ModernAccountsHostComponent.Builder modernAccountsData(ModernAccountsData modernAccountsData) {
          this.data = Preconditions.checkNotNull(modernAccountsData);
          return this;
        }
      };
    }

    @Override
    public ModernAccountsMFXComponent.Builder mfxSubcomponent() {
      return new ModernAccountsMFXComponent.Builder() {
        private ModernAccountsData data;

        @Override
        public ModernAccountsMFXComponent build() {
          Preconditions.checkBuilderRequirement(data, ModernAccountsData.class);
          // MFX also uses the host URL builder; only MFXLoginInteractor sets it apart from the
          // host case.
          BackendLogin login = backend(data, new UrlBuilder.HostModernAccountsUrlBuilder(root.environment), new LoginInteractor.MFXLoginInteractor(loginRepository(), data, root.authDataSaver()));
          return login::injectModernAccountsScreen;
        }

        @Override
        public ModernAccountsMFXComponent.Builder modernAccountsData(ModernAccountsData modernAccountsData) {
          this.data = Preconditions.checkNotNull(modernAccountsData);
          return this;
        }
      };
    }
  }

  /** Fills the login screen's injected fields for one back end. */
  private static final class BackendLogin {
    private final ModernAccountsComponentImpl root;

    private final ModernAccountsData data;

    private final UrlBuilder urlBuilder;

    private final LoginInteractor loginInteractor;

    private BackendLogin(ModernAccountsComponentImpl rootParam, ModernAccountsData dataParam,
        UrlBuilder urlBuilderParam, LoginInteractor loginInteractorParam) {
      this.root = rootParam;
      this.data = dataParam;
      this.urlBuilder = urlBuilderParam;
      this.loginInteractor = loginInteractorParam;
    }

    /**
     * Writes five screen fields. A new ViewModel factory is made for each injection, and the
     * Custom Tabs client comes from the module provider with the root's colors each time.
     */
    void injectModernAccountsScreen(ModernAccountsLoginScreen instance) {
      instance.urlBuilder = urlBuilder;
      instance.factory = new ModernAccountsLoginViewModel.Factory();
      instance.loginInteractor = loginInteractor;
      instance.modernAccountsData = data;
      instance.chromeCustomTabsClient = ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$authentication_releaseFactory.providesChromeCustomTabsClient$authentication_release(root.colors);
    }
  }

  // Needs no inputs, so build() only binds a new logout child to the root.
  private static final class LogoutComponentBuilder implements ModernAccountsLogoutComponent.Builder {
    private final ModernAccountsComponentImpl root;

    private LogoutComponentBuilder(ModernAccountsComponentImpl rootParam) {
      this.root = rootParam;
    }

    @Override
    public ModernAccountsLogoutComponent build() {
      return new LogoutComponentImpl(root);
    }
  }

  // Keeps only the root; each back-end builder below makes its own repository.
  private static final class LogoutComponentImpl implements ModernAccountsLogoutComponent {
    private final ModernAccountsComponentImpl root;

    private LogoutComponentImpl(ModernAccountsComponentImpl rootParam) {
      this.root = rootParam;
    }

    /**
     * New per call: the module's logout service over root.retrofit plus a new HeadersBuilder.
     */
    private ModernAccountsLogoutRepository logoutRepository() {
      return new ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl(ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$authentication_releaseFactory.providesLogoutRepository$authentication_release(root.retrofit), root.headersBuilder());
    }

    /**
     * data(...) must come before build(). build() then makes one Archtics logout interactor over a
     * new repository, a new authRepository() and consumerKey.
     */
    @Override
    public ArchticsSubcomponent.Builder archticsSubcomponentLogout() {
      return new ArchticsSubcomponent.Builder() {
        private ModernAccountsData data;

        @Override
        public ArchticsSubcomponent build() {
          Preconditions.checkBuilderRequirement(data, ModernAccountsData.class);
          LogoutInteractor interactor = new LogoutInteractor.LogoutInteractorArchtics(logoutRepository(), data, root.authRepository(), root.consumerKey);
          // The component returns that same interactor on every call, unlike the root's providers,
          // which make new objects.
          return () -> interactor;
        }

        @Override
        public ArchticsSubcomponent.Builder data(ModernAccountsData dataParam) {
          this.data = Preconditions.checkNotNull(dataParam);
          return this;
        }
      };
    }

    @Override
    public HostSubcomponentLogout.Builder hostSubcomponentLogout() {
      return new HostSubcomponentLogout.Builder() {
        private ModernAccountsData data;

        @Override
        public HostSubcomponentLogout build() {
          Preconditions.checkBuilderRequirement(data, ModernAccountsData.class);
          // Same steps as Archtics, using LogoutInteractorHost.
          LogoutInteractor interactor = new LogoutInteractor.LogoutInteractorHost(logoutRepository(), data, root.authRepository(), root.consumerKey);
          return () -> interactor;
        }

        @Override
        public HostSubcomponentLogout.Builder data(ModernAccountsData dataParam) {
          this.data = Preconditions.checkNotNull(dataParam);
          return this;
        }
      };
    }

    @Override
    public MfxSubcomponentLogout.Builder mfxSubcomponentLogout() {
      return new MfxSubcomponentLogout.Builder() {
        private ModernAccountsData data;

        @Override
        public MfxSubcomponentLogout build() {
          Preconditions.checkBuilderRequirement(data, ModernAccountsData.class);
          // Same steps, using LogoutInteractorMfx.
          LogoutInteractor interactor = new LogoutInteractor.LogoutInteractorMfx(logoutRepository(), data, root.authRepository(), root.consumerKey);
          return () -> interactor;
        }

        @Override
        public MfxSubcomponentLogout.Builder data(ModernAccountsData dataParam) {
          this.data = Preconditions.checkNotNull(dataParam);
          return this;
        }
      };
    }
  }

  // Holds data between data(...) and build(); the same builder can be given new data and built
  // again.
  private static final class TokenRefreshComponentBuilder implements ModernAccountsTokenRefreshComponent.Builder {
    private final ModernAccountsComponentImpl root;

    private ModernAccountsData data;

    private TokenRefreshComponentBuilder(ModernAccountsComponentImpl rootParam) {
      this.root = rootParam;
    }

    @Override
    public TokenRefreshComponentBuilder data(ModernAccountsData dataParam) {
      // Null is refused at once; a second call replaces the first value.
      this.data = Preconditions.checkNotNull(dataParam);
      return this;
    }

    @Override
    public ModernAccountsTokenRefreshComponent build() {
      Preconditions.checkBuilderRequirement(data, ModernAccountsData.class);
      ModernAccountsData refreshData = data;
      // Every call on the component builds a new ModernAccountsTokenRefresh with fresh
      // repositories, saver and service.
      return () -> new ModernAccountsTokenRefresh(root.authRepository(), new ModernAccountsTokenRefreshRepository.Impl(ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$authentication_releaseFactory.providesRefreshRepository$authentication_release(root.retrofit), root.headersBuilder()), root.authDataSaver(), root.consumerKey, refreshData);
    }
  }

  private static final class DetailsComponentBuilder implements ModernAccountsDetailsComponent.Builder {
    private final ModernAccountsComponentImpl root;

    private DetailsComponentBuilder(ModernAccountsComponentImpl rootParam) {
      this.root = rootParam;
    }

    @Override
    public ModernAccountsDetailsComponent build() {
      // Each call on the component creates a new service, details repository and fetcher. The
      // repository gets a new headers builder and a new local details repository.
      return () -> {
        UserDetailsRepository.Service service = UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authentication_releaseFactory.providesUserDetailsRepository$authentication_release(root.retrofit);
        UserDetailsFetcher fetcher = new UserDetailsFetcherImpl(new UserDetailsRepository.UserDetailsRepoImpl(service, root.headersBuilder(), root.userDetailsLocalRepository()), root.authRepository(), root.consumerKey);
        return fetcher;
      };
    }
  }

  // Needs no inputs; build() binds a new MFA child to the root.
  private static final class MFAComponentBuilder implements MFAComponent.Builder {
    private final ModernAccountsComponentImpl root;

    private MFAComponentBuilder(ModernAccountsComponentImpl rootParam) {
      this.root = rootParam;
    }

    @Override
    public MFAComponent build() {
      return new MFAComponentImpl(root);
    }
  }

  // Every MFA object is built from the root's inputs; this child keeps no state of its own.
  private static final class MFAComponentImpl implements MFAComponent {
    private final ModernAccountsComponentImpl root;

    private MFAComponentImpl(ModernAccountsComponentImpl rootParam) {
      this.root = rootParam;
    }

    /**
     * Makes a new factory per call. The cookie resolver reads the WebView's process-wide
     * CookieManager, and the token fetcher and device-verification interactor each sit over their
     * own repositories. authRepository() runs three times here, giving three instances.
     */
    private MFAViewModel.Factory mfaViewModelFactory() {
      CookieResolver cookieResolver = new CookieResolver(root.consumerKey, root.uniqueId, root.authRepository(), CookieManager.getInstance());
      MFATokenRepository.Impl tokenRepository = new MFATokenRepository.Impl(root.retrofit.create(MFATokenRepository.Service.class), root.authRepository(), root.headersBuilder(), root.consumerKey, root.userDetailsLocalRepository());
      return new MFAViewModel.Factory(cookieResolver, new MFATokenFetcher.Impl(tokenRepository), new DeviceVerificationInteractor(new MFATokenSaverRepository.Impl(root.authRepository(), root.consumerKey)), new WebViewClientErrorHandler());
    }

    @Override
    public void injectMFAActivity(MFAActivity instance) {
      // Sets only viewModelFactory, fresh for each activity injected.
      instance.viewModelFactory = mfaViewModelFactory();
    }

    @Override
    public MFATokenVerifier mfaTokenVerifier() {
      // Makes a new verifier per call; the verification repository and the verifier each get a
      // separate authRepository().
      MFAVerificationRepository.Impl verificationRepository = new MFAVerificationRepository.Impl(root.authRepository(), root.retrofit.create(MFAVerificationRepository.Service.class), root.headersBuilder(), root.userDetailsLocalRepository(), root.uniqueId);
      return new MFATokenVerifier(verificationRepository, root.authRepository());
    }
  }

  // Collects the seven inputs. Each setter throws NullPointerException at once on null, and a
  // repeated call keeps the last value.
  private static final class Builder implements ModernAccountsComponent.Builder {
    private Retrofit retrofit;

    private String consumerKey;

    private String uniqueId;

    private TMXDeploymentEnvironment environment;

    private Context applicationContext;

    private TMAuthentication.ColorTheme colors;

    private String appName;

    private Builder() {
    }

    @Override
    public Builder retrofit(Retrofit retrofitParam) {
      this.retrofit = Preconditions.checkNotNull(retrofitParam);
      return this;
    }

    @Override
    public Builder consumerKey(String consumerKeyParam) {
      this.consumerKey = Preconditions.checkNotNull(consumerKeyParam);
      return this;
    }

    @Override
    public Builder uniqueId(String uniqueIdParam) {
      this.uniqueId = Preconditions.checkNotNull(uniqueIdParam);
      return this;
    }

    @Override
    public Builder environment(TMXDeploymentEnvironment environmentParam) {
      this.environment = Preconditions.checkNotNull(environmentParam);
      return this;
    }

    @Override
    public Builder applicationContext(Context applicationContextParam) {
      this.applicationContext = Preconditions.checkNotNull(applicationContextParam);
      return this;
    }

    @Override
    public Builder colors(TMAuthentication.ColorTheme colorsParam) {
      this.colors = Preconditions.checkNotNull(colorsParam);
      return this;
    }

    @Override
    public Builder appName(String appNameParam) {
      this.appName = Preconditions.checkNotNull(appNameParam);
      return this;
    }

    @Override
    public ModernAccountsComponent build() {
      // An unset input makes build() throw IllegalStateException naming its type, checked in this
      // order. If uniqueId is unset, the message names String, just as it would for consumerKey or
      // appName. build() may run again, giving a separate root over the same inputs.
      Preconditions.checkBuilderRequirement(retrofit, Retrofit.class);
      Preconditions.checkBuilderRequirement(consumerKey, String.class);
      Preconditions.checkBuilderRequirement(uniqueId, String.class);
      Preconditions.checkBuilderRequirement(environment, TMXDeploymentEnvironment.class);
      Preconditions.checkBuilderRequirement(applicationContext, Context.class);
      Preconditions.checkBuilderRequirement(colors, TMAuthentication.ColorTheme.class);
      Preconditions.checkBuilderRequirement(appName, String.class);
      return new ModernAccountsComponentImpl(retrofit, consumerKey, uniqueId, environment, applicationContext, colors, appName);
    }
  }
}
