/*
 * Builds and holds the app's object graph from one Application passed in through the builder. It
 * wires analytics, preferences, an HTTP stack, API services, repositories and managers into the
 * App and into twenty-two activity and fragment classes. initialize assigns every provider field
 * in dependency order. Shared services are wrapped in DoubleCheck so each is built once on first
 * use, while repositories, analytics managers and several helpers come from unscoped factories and
 * are built anew per request. App injection installs a DispatchingAndroidInjector whose map sends
 * each screen class to a provider of a small factory. That factory creates a stateless
 * subcomponent whose inject method builds fresh view models from the shared providers and sets the
 * screen's fields.
 */
package com.ixroro.di.component;

import android.app.Application;
import android.content.Context;

import com.facebook.flipper.plugins.network.NetworkFlipperPlugin;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixroro.App;
import com.ixroro.AppMonitor;
import com.ixroro.App_MembersInjector;
import com.ixroro.LoggingTree;
import com.ixroro.LoggingTree_Factory;
import com.ixroro.analytics.AnalyticsManager;
import com.ixroro.analytics.AnalyticsManager_Factory;
import com.ixroro.di.module.AnalyticsModule;
import com.ixroro.di.module.AnalyticsModule_FirebaseAnalyticsFactory;
import com.ixroro.di.module.AnalyticsModule_PerformanceTrackerFactory;
import com.ixroro.di.module.ApiModule;
import com.ixroro.di.module.ApiModule_ProvideAssetsApiFactory;
import com.ixroro.di.module.ApiModule_ProvideAuthApiFactory;
import com.ixroro.di.module.ApiModule_ProvideEventsApiFactory;
import com.ixroro.di.module.ApiModule_ProvideFeedbackApiFactory;
import com.ixroro.di.module.ApiModule_ProvideNotificationsApiFactory;
import com.ixroro.di.module.ApiModule_ProvideSessionsApiFactory;
import com.ixroro.di.module.ApiModule_ProvideUserApiFactory;
import com.ixroro.di.module.AppModule;
import com.ixroro.di.module.AppModule_ContextFactory;
import com.ixroro.di.module.NetworkModule;
import com.ixroro.di.module.NetworkModule_ClientInfoRequestInterceptorFactory;
import com.ixroro.di.module.NetworkModule_ErrorInterceptorFactory;
import com.ixroro.di.module.NetworkModule_FlipperNetworkPluginFactory;
import com.ixroro.di.module.NetworkModule_HttpClientFactory;
import com.ixroro.di.module.NetworkModule_MoshiFactory;
import com.ixroro.di.module.NetworkModule_PrefsFactory;
import com.ixroro.di.module.NetworkModule_RetrofitFactory;
import com.ixroro.manager.AccountManager;
import com.ixroro.manager.AccountManager_Factory;
import com.ixroro.manager.AppConfigManager;
import com.ixroro.manager.AppConfigManager_Factory;
import com.ixroro.manager.AppNavigator;
import com.ixroro.manager.DataManager;
import com.ixroro.manager.DataManager_Factory;
import com.ixroro.manager.NotificationManager;
import com.ixroro.manager.NotificationManager_Factory;
import com.ixroro.manager.TimeBuilder;
import com.ixroro.network.AuthTokenInterceptor;
import com.ixroro.network.AuthTokenInterceptor_Factory;
import com.ixroro.network.BaseUrlInterceptor;
import com.ixroro.network.BaseUrlInterceptor_Factory;
import com.ixroro.network.ClientInfoRequestInterceptor;
import com.ixroro.network.ErrorInterceptor;
import com.ixroro.network.assets.AssetsApi;
import com.ixroro.network.auth.AuthApi;
import com.ixroro.network.event.EventsApi;
import com.ixroro.network.feedback.FeedbackApi;
import com.ixroro.network.notification.NotificationsApi;
import com.ixroro.network.schedule.SessionsApi;
import com.ixroro.network.user.UserApi;
import com.ixroro.persistence.PrefManager;
import com.ixroro.repositories.AssetsRepository;
import com.ixroro.repositories.AssetsRepository_Factory;
import com.ixroro.repositories.AuthRepository;
import com.ixroro.repositories.AuthRepository_Factory;
import com.ixroro.repositories.EventsRepository;
import com.ixroro.repositories.EventsRepository_Factory;
import com.ixroro.repositories.FeedbackRepository;
import com.ixroro.repositories.NotificationsRepository;
import com.ixroro.repositories.ProfileRepository;
import com.ixroro.repositories.ProfileRepository_Factory;
import com.ixroro.repositories.RolesRepository;
import com.ixroro.repositories.RolesRepository_Factory;
import com.ixroro.repositories.SessionsRepository;
import com.ixroro.repositories.SessionsRepository_Factory;
import com.ixroro.repositories.UrlProvider;
import com.ixroro.repositories.UrlProvider_Factory;
import com.ixroro.ui.account.MyAccountFragment;
import com.ixroro.ui.account.MyAccountFragment_MembersInjector;
import com.ixroro.ui.account.MyAccountMessageBuilder;
import com.ixroro.ui.account.MyAccountModule_ContributeMyAccountFragment;
import com.ixroro.ui.account.MyAccountViewModel;
import com.ixroro.ui.account.WebViewActivity;
import com.ixroro.ui.account.WebViewModule_ContributeWebViewActivity;
import com.ixroro.ui.auth.AuthInputValidator;
import com.ixroro.ui.auth.AuthenticationActivity;
import com.ixroro.ui.auth.AuthenticationActivity_MembersInjector;
import com.ixroro.ui.auth.AuthenticationModule_ContributeAuthenticationActivity;
import com.ixroro.ui.auth.AuthenticationResponseHandler;
import com.ixroro.ui.auth.AuthenticationViewModel;
import com.ixroro.ui.auth.ResetPasswordActivity;
import com.ixroro.ui.auth.ResetPasswordActivity_MembersInjector;
import com.ixroro.ui.auth.ResetPasswordModule_ContributeResetPasswordActivity;
import com.ixroro.ui.auth.ResetPasswordViewModel;
import com.ixroro.ui.base.BaseDaggerActivity_MembersInjector;
import com.ixroro.ui.base.BaseFragment_MembersInjector;
import com.ixroro.ui.directory.DirectoryFragment;
import com.ixroro.ui.directory.DirectoryFragment_MembersInjector;
import com.ixroro.ui.directory.DirectoryModule_ContributeDirectoryFragment;
import com.ixroro.ui.directory.DirectoryViewModel;
import com.ixroro.ui.event.login.EventLoginActivity;
import com.ixroro.ui.event.login.EventLoginActivity_MembersInjector;
import com.ixroro.ui.event.login.EventLoginModule_ContributeEventLoginActivity;
import com.ixroro.ui.event.login.EventLoginViewModel;
import com.ixroro.ui.event.search.EventSearchActivity;
import com.ixroro.ui.event.search.EventSearchActivity_MembersInjector;
import com.ixroro.ui.event.search.EventSearchModule_ContributesEventSearchActivity;
import com.ixroro.ui.event.search.EventSearchViewModel;
import com.ixroro.ui.filter.FilterActivity;
import com.ixroro.ui.filter.FilterActivity_MembersInjector;
import com.ixroro.ui.filter.FilterModule_ContributeFilterActivity;
import com.ixroro.ui.filter.FilterViewModel;
import com.ixroro.ui.home.HomeActivity;
import com.ixroro.ui.home.HomeActivity_MembersInjector;
import com.ixroro.ui.home.HomeModule_ContributeHomeActivity;
import com.ixroro.ui.info.CustomPageActivity;
import com.ixroro.ui.info.CustomPageModule_ContributeCustomPageActivity;
import com.ixroro.ui.info.InfoActivityViewModel;
import com.ixroro.ui.info.InfoFragment;
import com.ixroro.ui.info.InfoFragment_MembersInjector;
import com.ixroro.ui.info.InfoModule_ContributeInfoFragment;
import com.ixroro.ui.info.ResultActivity;
import com.ixroro.ui.info.ResultActivity_MembersInjector;
import com.ixroro.ui.info.ResultModule_ContributeResultActivity;
import com.ixroro.ui.map.GoogleMapActivity;
import com.ixroro.ui.map.GoogleMapActivity_MembersInjector;
import com.ixroro.ui.map.GoogleMapModule_ContributeGoogleMapActivity;
import com.ixroro.ui.map.GoogleMapViewModel;
import com.ixroro.ui.map.MapActivity;
import com.ixroro.ui.map.MapModule_ContributeMapActivity;
import com.ixroro.ui.map.VenueMapActivity;
import com.ixroro.ui.map.VenueMapModule_ContributeVenueMapActivity;
import com.ixroro.ui.notification.NotificationFragment;
import com.ixroro.ui.notification.NotificationFragment_MembersInjector;
import com.ixroro.ui.notification.NotificationModule_ContributeNotificationFragment;
import com.ixroro.ui.notification.NotificationViewModel;
import com.ixroro.ui.schedule.ScheduleDataHelper;
import com.ixroro.ui.schedule.ScheduleFragment;
import com.ixroro.ui.schedule.ScheduleFragment_MembersInjector;
import com.ixroro.ui.schedule.ScheduleModule_ContributeScheduleFragment;
import com.ixroro.ui.schedule.ScheduleViewModel;
import com.ixroro.ui.session.SessionActivity;
import com.ixroro.ui.session.SessionActivity_MembersInjector;
import com.ixroro.ui.session.SessionDetailsViewModel;
import com.ixroro.ui.session.SessionModule_ContributeSessionActivity;
import com.ixroro.ui.splash.SplashActivity;
import com.ixroro.ui.splash.SplashActivity_MembersInjector;
import com.ixroro.ui.splash.SplashModule_ContributeSplashActivity;
import com.ixroro.ui.splash.SplashViewModel;
import com.ixroro.ui.user.detail.UserDetailActivity;
import com.ixroro.ui.user.detail.UserDetailActivity_MembersInjector;
import com.ixroro.ui.user.detail.UserDetailModule_ContributeUserDetailActivity;
import com.ixroro.ui.user.detail.UserDetailViewModel;
import com.ixroro.ui.user.list.UserListActivity;
import com.ixroro.ui.user.list.UserListActivity_MembersInjector;
import com.ixroro.ui.user.list.UserListModule_ContributeUserListActivity;
import com.ixroro.ui.user.list.UserListViewModel;
import com.ixroro.ui.user.profile.ProfileActivity;
import com.ixroro.ui.user.profile.ProfileActivityViewModel;
import com.ixroro.ui.user.profile.ProfileActivity_MembersInjector;
import com.ixroro.ui.user.profile.ProfileModule_ContributesProfileActivity;
import com.ixroro.ui.widget.ImageHelper;
import com.ixroro.utils.PerformanceTracker;
import com.squareup.moshi.Moshi;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The map builders put each typed subcomponent-factory provider under the wildcard value type
 * Provider<AndroidInjector.Factory<?>> through a raw Provider cast, which is why unchecked and raw
 * warnings are silenced for the whole class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // This is the only module kept after construction. Several view-model builders call
  // AnalyticsModule_PerformanceTrackerFactory.performanceTracker on it directly instead of going
  // through performanceTrackerProvider, so each such call goes to the module again rather than
  // reading a cached value.
  private final AnalyticsModule analyticsModule;

  // Each of the twenty-two subcomponent-factory provider fields below is an anonymous Provider
  // assigned in initialize. Each returns a new factory object on every get(), and these fields are
  // the values of the class-keyed map read by the dispatching injector.
  private Provider<AuthenticationModule_ContributeAuthenticationActivity.AuthenticationActivitySubcomponent.Factory> authenticationActivitySubcomponentFactoryProvider;

  private Provider<CustomPageModule_ContributeCustomPageActivity.CustomPageActivitySubcomponent.Factory> customPageActivitySubcomponentFactoryProvider;

  private Provider<DirectoryModule_ContributeDirectoryFragment.DirectoryFragmentSubcomponent.Factory> directoryFragmentSubcomponentFactoryProvider;

  private Provider<EventLoginModule_ContributeEventLoginActivity.EventLoginActivitySubcomponent.Factory> eventLoginActivitySubcomponentFactoryProvider;

  private Provider<EventSearchModule_ContributesEventSearchActivity.EventSearchActivitySubcomponent.Factory> eventSearchActivitySubcomponentFactoryProvider;

  private Provider<FilterModule_ContributeFilterActivity.FilterActivitySubcomponent.Factory> filterActivitySubcomponentFactoryProvider;

  private Provider<GoogleMapModule_ContributeGoogleMapActivity.GoogleMapActivitySubcomponent.Factory> googleMapActivitySubcomponentFactoryProvider;

  private Provider<HomeModule_ContributeHomeActivity.HomeActivitySubcomponent.Factory> homeActivitySubcomponentFactoryProvider;

  private Provider<InfoModule_ContributeInfoFragment.InfoFragmentSubcomponent.Factory> infoFragmentSubcomponentFactoryProvider;

  private Provider<MapModule_ContributeMapActivity.MapActivitySubcomponent.Factory> mapActivitySubcomponentFactoryProvider;

  private Provider<MyAccountModule_ContributeMyAccountFragment.MyAccountFragmentSubcomponent.Factory> myAccountFragmentSubcomponentFactoryProvider;

  private Provider<NotificationModule_ContributeNotificationFragment.NotificationFragmentSubcomponent.Factory> notificationFragmentSubcomponentFactoryProvider;

  private Provider<ProfileModule_ContributesProfileActivity.ProfileActivitySubcomponent.Factory> profileActivitySubcomponentFactoryProvider;

  private Provider<ResetPasswordModule_ContributeResetPasswordActivity.ResetPasswordActivitySubcomponent.Factory> resetPasswordActivitySubcomponentFactoryProvider;

  private Provider<ResultModule_ContributeResultActivity.ResultActivitySubcomponent.Factory> resultActivitySubcomponentFactoryProvider;

  private Provider<ScheduleModule_ContributeScheduleFragment.ScheduleFragmentSubcomponent.Factory> scheduleFragmentSubcomponentFactoryProvider;

  private Provider<SessionModule_ContributeSessionActivity.SessionActivitySubcomponent.Factory> sessionActivitySubcomponentFactoryProvider;

  private Provider<SplashModule_ContributeSplashActivity.SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;

  private Provider<UserDetailModule_ContributeUserDetailActivity.UserDetailActivitySubcomponent.Factory> userDetailActivitySubcomponentFactoryProvider;

  private Provider<UserListModule_ContributeUserListActivity.UserListActivitySubcomponent.Factory> userListActivitySubcomponentFactoryProvider;

  private Provider<VenueMapModule_ContributeVenueMapActivity.VenueMapActivitySubcomponent.Factory> venueMapActivitySubcomponentFactoryProvider;

  private Provider<WebViewModule_ContributeWebViewActivity.WebViewActivitySubcomponent.Factory> webViewActivitySubcomponentFactoryProvider;

  // Memoized through DoubleCheck, so the App receives one LoggingTree no matter how often this
  // provider is read.
  private Provider<LoggingTree> loggingTreeProvider;

  // Returns the single Application handed to the builder; the context provider, and through it
  // firebase analytics, preferences and notifications, all derive from it.
  private Provider<Application> applicationProvider;

  private Provider<Context> contextProvider;

  // Memoized, so every AnalyticsManager built by getAnalyticsManager or analyticsManagerProvider
  // wraps this same FirebaseAnalytics object.
  private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  // Not memoized: each get() constructs a new AnalyticsManager, the same way getAnalyticsManager
  // does for screens.
  private Provider<AnalyticsManager> analyticsManagerProvider;

  // Not memoized: each get() asks the analytics module for a tracker again.
  private Provider<PerformanceTracker> performanceTrackerProvider;

  private Provider<Moshi> moshiProvider;

  // One PrefManager built from the context and Moshi. UrlProvider, the auth-token interceptor and
  // the events, sessions, assets, roles and profile repositories are all built from it, so
  // whatever one of them stores there the others can read.
  private Provider<PrefManager> prefsProvider;

  private Provider<ClientInfoRequestInterceptor> clientInfoRequestInterceptorProvider;

  // One UrlProvider over the shared preferences. The base-URL interceptor, AuthRepository,
  // ProfileRepository and DataManager all take it, so they all read the same value.
  private Provider<UrlProvider> urlProvider;

  private Provider<BaseUrlInterceptor> baseUrlInterceptorProvider;

  // Unscoped, unlike the other interceptors. The HTTP client is memoized and therefore built once,
  // so it is assembled from whatever this provider yields during that single build.
  private Provider<AuthTokenInterceptor> authTokenInterceptorProvider;

  private Provider<ErrorInterceptor> errorInterceptorProvider;

  private Provider<NetworkFlipperPlugin> flipperNetworkPluginProvider;

  // One OkHttpClient assembled from the client-info, base-URL, auth-token and error interceptors
  // plus the network inspection plugin. Every API service reaches the network through this client,
  // via Retrofit.
  private Provider<OkHttpClient> httpClientProvider;

  // One Retrofit instance over the shared client and Moshi; each API provider below derives its
  // service from it.
  private Provider<Retrofit> retrofitProvider;

  private Provider<EventsApi> provideEventsApiProvider;

  // Unscoped: each get() creates a new EventsRepository, though the preferences and EventsApi it
  // receives are the shared singletons.
  private Provider<EventsRepository> eventsRepositoryProvider;

  // One AppConfigManager for the whole process. It is injected into the App, into every activity
  // and fragment base class, and into most view models, so its state is common to all screens.
  private Provider<AppConfigManager> appConfigManagerProvider;

  private Provider<AuthApi> provideAuthApiProvider;

  private Provider<AuthRepository> authRepositoryProvider;

  private Provider<UserApi> provideUserApiProvider;

  private Provider<ProfileRepository> profileRepositoryProvider;

  // One AccountManager, built from the performance tracker, an auth repository, a profile
  // repository and an analytics manager.
  private Provider<AccountManager> accountManagerProvider;

  // Unscoped: each get() makes a new NotificationManager over the application context.
  private Provider<NotificationManager> notificationManagerProvider;

  private Provider<AssetsApi> provideAssetsApiProvider;

  private Provider<AssetsRepository> assetsRepositoryProvider;

  private Provider<RolesRepository> rolesRepositoryProvider;

  private Provider<SessionsApi> provideSessionsApiProvider;

  private Provider<SessionsRepository> sessionsRepositoryProvider;

  // One DataManager with the widest set of inputs in the graph: account and config managers,
  // notifications, preferences, URLs and three repositories.
  private Provider<DataManager> dataManagerProvider;

  // These two API services are memoized like the others. Their repositories are not provider
  // fields; the notification and session screens build them directly from these services.
  private Provider<NotificationsApi> provideNotificationsApiProvider;

  private Provider<FeedbackApi> provideFeedbackApiProvider;

  // Only Builder.build calls this constructor. Apart from the analytics module, the modules are
  // used during initialize and are not kept as fields.
  private DaggerAppComponent(AppModule appModuleParam, ApiModule apiModuleParam,
      NetworkModule networkModuleParam, AnalyticsModule analyticsModuleParam,
      Application applicationParam) {
    this.analyticsModule = analyticsModuleParam;
    // Every provider field is null until this call returns, so no inject or get may run before
    // construction finishes.
    initialize(appModuleParam, apiModuleParam, networkModuleParam, analyticsModuleParam, applicationParam);

  }

  // Entry point for callers, who must pass a non-null Application to the builder before calling
  // build.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // Builds a new map on each call from the component's twenty-two factory-provider fields, keyed
  // by screen class. A screen class that is not a key here has no factory the dispatching injector
  // can find.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    // The 22 given to newMapBuilder is the expected size and matches the twenty-two put calls that
    // follow; adding a screen means adding both a put and a matching field.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(22).put(AuthenticationActivity.class, (Provider) authenticationActivitySubcomponentFactoryProvider).put(CustomPageActivity.class, (Provider) customPageActivitySubcomponentFactoryProvider).put(DirectoryFragment.class, (Provider) directoryFragmentSubcomponentFactoryProvider).put(EventLoginActivity.class, (Provider) eventLoginActivitySubcomponentFactoryProvider).put(EventSearchActivity.class, (Provider) eventSearchActivitySubcomponentFactoryProvider).put(FilterActivity.class, (Provider) filterActivitySubcomponentFactoryProvider).put(GoogleMapActivity.class, (Provider) googleMapActivitySubcomponentFactoryProvider).put(HomeActivity.class, (Provider) homeActivitySubcomponentFactoryProvider).put(InfoFragment.class, (Provider) infoFragmentSubcomponentFactoryProvider).put(MapActivity.class, (Provider) mapActivitySubcomponentFactoryProvider).put(MyAccountFragment.class, (Provider) myAccountFragmentSubcomponentFactoryProvider).put(NotificationFragment.class, (Provider) notificationFragmentSubcomponentFactoryProvider).put(ProfileActivity.class, (Provider) profileActivitySubcomponentFactoryProvider).put(ResetPasswordActivity.class, (Provider) resetPasswordActivitySubcomponentFactoryProvider).put(ResultActivity.class, (Provider) resultActivitySubcomponentFactoryProvider).put(ScheduleFragment.class, (Provider) scheduleFragmentSubcomponentFactoryProvider).put(SessionActivity.class, (Provider) sessionActivitySubcomponentFactoryProvider).put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider).put(UserDetailActivity.class, (Provider) userDetailActivitySubcomponentFactoryProvider).put(UserListActivity.class, (Provider) userListActivitySubcomponentFactoryProvider).put(VenueMapActivity.class, (Provider) venueMapActivitySubcomponentFactoryProvider).put(WebViewActivity.class, (Provider) webViewActivitySubcomponentFactoryProvider).build();
  }

  // Returns a new injector on every call, so each App or screen injection gets its own dispatcher
  // over a freshly built map.
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    // The empty second map means no bindings are keyed by class name string; every lookup goes
    // through the class-keyed map.
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  // Builds a new AnalyticsManager on each call around the memoized FirebaseAnalytics. For example,
  // AuthenticationActivity ends up with two distinct AnalyticsManager objects, one in its
  // base-class field and one inside its view model, both wrapping the same FirebaseAnalytics.
  private AnalyticsManager getAnalyticsManager() {
    return new AnalyticsManager(firebaseAnalyticsProvider.get());
  }

  // Constructs the repository directly from the memoized preferences, user API and URL provider
  // instead of going through profileRepositoryProvider; every call gives a new instance with the
  // same shared inputs.
  private ProfileRepository getProfileRepository() {
    return new ProfileRepository(prefsProvider.get(), provideUserApiProvider.get(), urlProvider.get());
  }

  // Same pattern as above: a new RolesRepository per call over the shared preferences and user
  // API.
  private RolesRepository getRolesRepository() {
    return new RolesRepository(prefsProvider.get(), provideUserApiProvider.get());
  }

  // A new EventsRepository per call. It shares preferences and EventsApi with the one
  // AppConfigManager took from eventsRepositoryProvider, but it is a separate object.
  private EventsRepository getEventsRepository() {
    return new EventsRepository(prefsProvider.get(), provideEventsApiProvider.get());
  }

  // A new SessionsRepository per call; the schedule, filter, map, session and user-detail screens
  // each get their own.
  private SessionsRepository getSessionsRepository() {
    return new SessionsRepository(prefsProvider.get(), provideSessionsApiProvider.get());
  }

  // A new AssetsRepository per call over the shared preferences and assets API.
  private AssetsRepository getAssetsRepository() {
    return new AssetsRepository(prefsProvider.get(), provideAssetsApiProvider.get());
  }

  // A new NotificationManager per call over the memoized application context, separate from the
  // one DataManager received.
  private NotificationManager getNotificationManager() {
    return new NotificationManager(contextProvider.get());
  }

  // A new AuthRepository per call over the shared auth API and URL provider.
  private AuthRepository getAuthRepository() {
    return new AuthRepository(provideAuthApiProvider.get(), urlProvider.get());
  }

  // Fields must be assigned in dependency order. Each create call receives the current value of
  // the fields it is passed, so a provider used before its own line would be handed null and fail
  // on first get().
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final ApiModule apiModuleParam,
      final NetworkModule networkModuleParam, final AnalyticsModule analyticsModuleParam,
      final Application applicationParam) {
    // Each anonymous provider returns a new factory on every get(). The factory classes are inner
    // classes of this component, so the subcomponents they create read this component's provider
    // fields directly.
    this.authenticationActivitySubcomponentFactoryProvider = new Provider<AuthenticationModule_ContributeAuthenticationActivity.AuthenticationActivitySubcomponent.Factory>() {
      @Override
      public AuthenticationModule_ContributeAuthenticationActivity.AuthenticationActivitySubcomponent.Factory get(
          ) {
        return new AuthenticationActivitySubcomponentFactory();
      }
    };
    this.customPageActivitySubcomponentFactoryProvider = new Provider<CustomPageModule_ContributeCustomPageActivity.CustomPageActivitySubcomponent.Factory>() {
      @Override
      public CustomPageModule_ContributeCustomPageActivity.CustomPageActivitySubcomponent.Factory get(
          ) {
        return new CustomPageActivitySubcomponentFactory();
      }
    };
    this.directoryFragmentSubcomponentFactoryProvider = new Provider<DirectoryModule_ContributeDirectoryFragment.DirectoryFragmentSubcomponent.Factory>() {
      @Override
      public DirectoryModule_ContributeDirectoryFragment.DirectoryFragmentSubcomponent.Factory get(
          ) {
        return new DirectoryFragmentSubcomponentFactory();
      }
    };
    this.eventLoginActivitySubcomponentFactoryProvider = new Provider<EventLoginModule_ContributeEventLoginActivity.EventLoginActivitySubcomponent.Factory>() {
      @Override
      public EventLoginModule_ContributeEventLoginActivity.EventLoginActivitySubcomponent.Factory get(
          ) {
        return new EventLoginActivitySubcomponentFactory();
      }
    };
    this.eventSearchActivitySubcomponentFactoryProvider = new Provider<EventSearchModule_ContributesEventSearchActivity.EventSearchActivitySubcomponent.Factory>() {
      @Override
      public EventSearchModule_ContributesEventSearchActivity.EventSearchActivitySubcomponent.Factory get(
          ) {
        return new EventSearchActivitySubcomponentFactory();
      }
    };
    this.filterActivitySubcomponentFactoryProvider = new Provider<FilterModule_ContributeFilterActivity.FilterActivitySubcomponent.Factory>() {
      @Override
      public FilterModule_ContributeFilterActivity.FilterActivitySubcomponent.Factory get() {
        return new FilterActivitySubcomponentFactory();
      }
    };
    this.googleMapActivitySubcomponentFactoryProvider = new Provider<GoogleMapModule_ContributeGoogleMapActivity.GoogleMapActivitySubcomponent.Factory>() {
      @Override
      public GoogleMapModule_ContributeGoogleMapActivity.GoogleMapActivitySubcomponent.Factory get(
          ) {
        return new GoogleMapActivitySubcomponentFactory();
      }
    };
    this.homeActivitySubcomponentFactoryProvider = new Provider<HomeModule_ContributeHomeActivity.HomeActivitySubcomponent.Factory>() {
      @Override
      public HomeModule_ContributeHomeActivity.HomeActivitySubcomponent.Factory get() {
        return new HomeActivitySubcomponentFactory();
      }
    };
    this.infoFragmentSubcomponentFactoryProvider = new Provider<InfoModule_ContributeInfoFragment.InfoFragmentSubcomponent.Factory>() {
      @Override
      public InfoModule_ContributeInfoFragment.InfoFragmentSubcomponent.Factory get() {
        return new InfoFragmentSubcomponentFactory();
      }
    };
    this.mapActivitySubcomponentFactoryProvider = new Provider<MapModule_ContributeMapActivity.MapActivitySubcomponent.Factory>() {
      @Override
      public MapModule_ContributeMapActivity.MapActivitySubcomponent.Factory get() {
        return new MapActivitySubcomponentFactory();
      }
    };
    this.myAccountFragmentSubcomponentFactoryProvider = new Provider<MyAccountModule_ContributeMyAccountFragment.MyAccountFragmentSubcomponent.Factory>() {
      @Override
      public MyAccountModule_ContributeMyAccountFragment.MyAccountFragmentSubcomponent.Factory get(
          ) {
        return new MyAccountFragmentSubcomponentFactory();
      }
    };
    this.notificationFragmentSubcomponentFactoryProvider = new Provider<NotificationModule_ContributeNotificationFragment.NotificationFragmentSubcomponent.Factory>() {
      @Override
      public NotificationModule_ContributeNotificationFragment.NotificationFragmentSubcomponent.Factory get(
          ) {
        return new NotificationFragmentSubcomponentFactory();
      }
    };
    this.profileActivitySubcomponentFactoryProvider = new Provider<ProfileModule_ContributesProfileActivity.ProfileActivitySubcomponent.Factory>() {
      @Override
      public ProfileModule_ContributesProfileActivity.ProfileActivitySubcomponent.Factory get(
          ) {
        return new ProfileActivitySubcomponentFactory();
      }
    };
    this.resetPasswordActivitySubcomponentFactoryProvider = new Provider<ResetPasswordModule_ContributeResetPasswordActivity.ResetPasswordActivitySubcomponent.Factory>() {
      @Override
      public ResetPasswordModule_ContributeResetPasswordActivity.ResetPasswordActivitySubcomponent.Factory get(
          ) {
        return new ResetPasswordActivitySubcomponentFactory();
      }
    };
    this.resultActivitySubcomponentFactoryProvider = new Provider<ResultModule_ContributeResultActivity.ResultActivitySubcomponent.Factory>() {
      @Override
      public ResultModule_ContributeResultActivity.ResultActivitySubcomponent.Factory get() {
        return new ResultActivitySubcomponentFactory();
      }
    };
    this.scheduleFragmentSubcomponentFactoryProvider = new Provider<ScheduleModule_ContributeScheduleFragment.ScheduleFragmentSubcomponent.Factory>() {
      @Override
      public ScheduleModule_ContributeScheduleFragment.ScheduleFragmentSubcomponent.Factory get(
          ) {
        return new ScheduleFragmentSubcomponentFactory();
      }
    };
    this.sessionActivitySubcomponentFactoryProvider = new Provider<SessionModule_ContributeSessionActivity.SessionActivitySubcomponent.Factory>() {
      @Override
      public SessionModule_ContributeSessionActivity.SessionActivitySubcomponent.Factory get() {
        return new SessionActivitySubcomponentFactory();
      }
    };
    this.splashActivitySubcomponentFactoryProvider = new Provider<SplashModule_ContributeSplashActivity.SplashActivitySubcomponent.Factory>() {
      @Override
      public SplashModule_ContributeSplashActivity.SplashActivitySubcomponent.Factory get() {
        return new SplashActivitySubcomponentFactory();
      }
    };
    this.userDetailActivitySubcomponentFactoryProvider = new Provider<UserDetailModule_ContributeUserDetailActivity.UserDetailActivitySubcomponent.Factory>() {
      @Override
      public UserDetailModule_ContributeUserDetailActivity.UserDetailActivitySubcomponent.Factory get(
          ) {
        return new UserDetailActivitySubcomponentFactory();
      }
    };
    this.userListActivitySubcomponentFactoryProvider = new Provider<UserListModule_ContributeUserListActivity.UserListActivitySubcomponent.Factory>() {
      @Override
      public UserListModule_ContributeUserListActivity.UserListActivitySubcomponent.Factory get(
          ) {
        return new UserListActivitySubcomponentFactory();
      }
    };
    this.venueMapActivitySubcomponentFactoryProvider = new Provider<VenueMapModule_ContributeVenueMapActivity.VenueMapActivitySubcomponent.Factory>() {
      @Override
      public VenueMapModule_ContributeVenueMapActivity.VenueMapActivitySubcomponent.Factory get(
          ) {
        return new VenueMapActivitySubcomponentFactory();
      }
    };
    this.webViewActivitySubcomponentFactoryProvider = new Provider<WebViewModule_ContributeWebViewActivity.WebViewActivitySubcomponent.Factory>() {
      @Override
      public WebViewModule_ContributeWebViewActivity.WebViewActivitySubcomponent.Factory get() {
        return new WebViewActivitySubcomponentFactory();
      }
    };
    // Memoized; the factory takes no inputs, so it can be placed anywhere in the sequence.
    this.loggingTreeProvider = DoubleCheck.provider(LoggingTree_Factory.create());
    // Wraps the builder's Application so it can be passed where a Provider is expected; every
    // get() returns that same object.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Must come after applicationProvider, which it reads. The memoized result is the single
    // Context used by firebase analytics, preferences, notifications and several screen helpers.
    this.contextProvider = DoubleCheck.provider(AppModule_ContextFactory.create(appModuleParam, applicationProvider));
    // Needs contextProvider from the line above and the analytics module instance.
    this.firebaseAnalyticsProvider = DoubleCheck.provider(AnalyticsModule_FirebaseAnalyticsFactory.create(analyticsModuleParam, contextProvider));
    // Takes the memoized firebase provider but is itself unscoped, so each read builds a new
    // manager over one shared FirebaseAnalytics.
    this.analyticsManagerProvider = AnalyticsManager_Factory.create(firebaseAnalyticsProvider);
    // Unscoped; each read calls the analytics module again.
    this.performanceTrackerProvider = AnalyticsModule_PerformanceTrackerFactory.create(analyticsModuleParam);
    // Moshi comes before preferences because the preferences factory on the next line takes it.
    this.moshiProvider = DoubleCheck.provider(NetworkModule_MoshiFactory.create(networkModuleParam));
    // Needs both contextProvider and moshiProvider; UrlProvider, the token interceptor and most
    // repositories below take this field.
    this.prefsProvider = DoubleCheck.provider(NetworkModule_PrefsFactory.create(networkModuleParam, contextProvider, moshiProvider));
    // Takes only the network module, so it can be built before the URL and token interceptors.
    this.clientInfoRequestInterceptorProvider = DoubleCheck.provider(NetworkModule_ClientInfoRequestInterceptorFactory.create(networkModuleParam));
    // Needs prefsProvider from two lines above.
    this.urlProvider = DoubleCheck.provider(UrlProvider_Factory.create(prefsProvider));
    // Must follow urlProvider, which it wraps.
    this.baseUrlInterceptorProvider = DoubleCheck.provider(BaseUrlInterceptor_Factory.create(urlProvider));
    // Unscoped; only the preferences provider is needed.
    this.authTokenInterceptorProvider = AuthTokenInterceptor_Factory.create(prefsProvider);
    // Takes only the network module.
    this.errorInterceptorProvider = DoubleCheck.provider(NetworkModule_ErrorInterceptorFactory.create(networkModuleParam));
    // Memoized, so the HTTP client build and App injection both read the same plugin object.
    this.flipperNetworkPluginProvider = DoubleCheck.provider(NetworkModule_FlipperNetworkPluginFactory.create(networkModuleParam));
    // All five inputs must be assigned by this point. Reordering any of the five lines above to
    // come after this one would pass a null provider into the client factory.
    this.httpClientProvider = DoubleCheck.provider(NetworkModule_HttpClientFactory.create(networkModuleParam, clientInfoRequestInterceptorProvider, baseUrlInterceptorProvider, authTokenInterceptorProvider, errorInterceptorProvider, flipperNetworkPluginProvider));
    // Needs the client and Moshi; every API line below takes retrofitProvider, so this must stay
    // before all of them.
    this.retrofitProvider = DoubleCheck.provider(NetworkModule_RetrofitFactory.create(networkModuleParam, httpClientProvider, moshiProvider));
    // Memoized, so every EventsRepository shares one EventsApi.
    this.provideEventsApiProvider = DoubleCheck.provider(ApiModule_ProvideEventsApiFactory.create(apiModuleParam, retrofitProvider));
    // Unscoped; placed before the config manager, which takes it on the next line.
    this.eventsRepositoryProvider = EventsRepository_Factory.create(prefsProvider, provideEventsApiProvider);
    // Worked order check: this line reads analyticsManagerProvider from 509,
    // performanceTrackerProvider from 510 and eventsRepositoryProvider from 522, so all three must
    // already be set.
    this.appConfigManagerProvider = DoubleCheck.provider(AppConfigManager_Factory.create(analyticsManagerProvider, performanceTrackerProvider, eventsRepositoryProvider));
    // Memoized auth API; the auth repository factory on the next line needs it.
    this.provideAuthApiProvider = DoubleCheck.provider(ApiModule_ProvideAuthApiFactory.create(apiModuleParam, retrofitProvider));
    // Unscoped; needs the auth API and urlProvider.
    this.authRepositoryProvider = AuthRepository_Factory.create(provideAuthApiProvider, urlProvider);
    // Memoized user API, shared by profile and roles repositories.
    this.provideUserApiProvider = DoubleCheck.provider(ApiModule_ProvideUserApiFactory.create(apiModuleParam, retrofitProvider));
    // Unscoped; needs preferences, the user API and urlProvider, all assigned above.
    this.profileRepositoryProvider = ProfileRepository_Factory.create(prefsProvider, provideUserApiProvider, urlProvider);
    // Needs the performance tracker, the auth and profile repository providers and the analytics
    // manager provider, so it comes after all four.
    this.accountManagerProvider = DoubleCheck.provider(AccountManager_Factory.create(performanceTrackerProvider, authRepositoryProvider, profileRepositoryProvider, analyticsManagerProvider));
    // Unscoped; the only input is the memoized context.
    this.notificationManagerProvider = NotificationManager_Factory.create(contextProvider);
    // Memoized assets API, read by every AssetsRepository.
    this.provideAssetsApiProvider = DoubleCheck.provider(ApiModule_ProvideAssetsApiFactory.create(apiModuleParam, retrofitProvider));
    // Unscoped; placed before dataManagerProvider, which takes it.
    this.assetsRepositoryProvider = AssetsRepository_Factory.create(prefsProvider, provideAssetsApiProvider);
    // Unscoped; reuses the user API from 526.
    this.rolesRepositoryProvider = RolesRepository_Factory.create(prefsProvider, provideUserApiProvider);
    // Memoized sessions API shared by every SessionsRepository.
    this.provideSessionsApiProvider = DoubleCheck.provider(ApiModule_ProvideSessionsApiFactory.create(apiModuleParam, retrofitProvider));
    // Unscoped; the last repository DataManager needs.
    this.sessionsRepositoryProvider = SessionsRepository_Factory.create(prefsProvider, provideSessionsApiProvider);
    // Comes after every one of its eight inputs. For example, moving it above 528 would hand it a
    // null accountManagerProvider.
    this.dataManagerProvider = DoubleCheck.provider(DataManager_Factory.create(accountManagerProvider, appConfigManagerProvider, notificationManagerProvider, prefsProvider, urlProvider, assetsRepositoryProvider, rolesRepositoryProvider, sessionsRepositoryProvider));
    // Only the per-screen helpers read these two services, so their position needs nothing but
    // retrofitProvider above.
    this.provideNotificationsApiProvider = DoubleCheck.provider(ApiModule_ProvideNotificationsApiFactory.create(apiModuleParam, retrofitProvider));
    this.provideFeedbackApiProvider = DoubleCheck.provider(ApiModule_ProvideFeedbackApiFactory.create(apiModuleParam, retrofitProvider));
  }

  // Called with the App instance; all work happens in injectApp.
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  // The first App injection drives the lazy graph. appConfigManagerProvider.get() builds the
  // config manager, its events repository, the events API, Retrofit, the HTTP client with its
  // interceptors, preferences, Moshi, context and firebase analytics, because each memoized
  // provider constructs its value on its first get().
  private App injectApp(App instance) {
    // Gives the App a dispatcher over the twenty-two screen factories, which activities and
    // fragments later use to inject themselves.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    // AppMonitor has no provider field; a new one is made directly here on every App injection.
    App_MembersInjector.injectAppMonitor(instance, new AppMonitor());
    App_MembersInjector.injectLoggingTree(instance, loggingTreeProvider.get());
    App_MembersInjector.injectAppConfigManager(instance, appConfigManagerProvider.get());
    // Memoized, so the App receives the same plugin object any other caller of this provider gets.
    App_MembersInjector.injectNetworkFlipperPlugin(instance, flipperNetworkPluginProvider.get());
    return instance;
  }

  // Collects the one required input; all modules are created by build itself, so callers cannot
  // swap them.
  private static final class Builder implements AppComponent.Builder {
    /**
     * Stays null until application() is called, and build checks for that.
     */
    private Application application;

    @Override
    public Builder application(Application application) {
      // A null argument throws NullPointerException here rather than later at build.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if application() was never called, so an incomplete builder
      // cannot produce a component.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Each module is created fresh with its no-argument constructor, and each build call yields
      // a separate component with its own singletons.
      return new DaggerAppComponent(new AppModule(), new ApiModule(), new NetworkModule(), new AnalyticsModule(), application);
    }
  }

  // The factory holds no fields. Each create call rejects a null activity and returns a new
  // subcomponent, and all screen factories below follow this same pattern.
  private final class AuthenticationActivitySubcomponentFactory implements AuthenticationModule_ContributeAuthenticationActivity.AuthenticationActivitySubcomponent.Factory {
    @Override
    public AuthenticationModule_ContributeAuthenticationActivity.AuthenticationActivitySubcomponent create(
        AuthenticationActivity activity) {
      // Throws NullPointerException for a null activity before any subcomponent exists.
      Preconditions.checkNotNull(activity);
      return new AuthenticationActivitySubcomponentImpl(activity);
    }
  }

  private final class AuthenticationActivitySubcomponentImpl implements AuthenticationModule_ContributeAuthenticationActivity.AuthenticationActivitySubcomponent {
    /**
     * The activity argument is not stored, so the subcomponent has no state and everything comes
     * from the enclosing component's providers when inject runs.
     */
    private AuthenticationActivitySubcomponentImpl(AuthenticationActivity activity) {


    }

    /**
     * Built anew on each injection. The account, config and data managers and the preferences are
     * shared singletons, while the analytics manager, profile repository, response handler and
     * input validator are new objects for this view model alone.
     */
    private AuthenticationViewModel getAuthenticationViewModel() {
      return new AuthenticationViewModel(accountManagerProvider.get(), appConfigManagerProvider.get(), prefsProvider.get(), getAnalyticsManager(), dataManagerProvider.get(), getProfileRepository(), new AuthenticationResponseHandler(), new AuthInputValidator());
    }

    @Override
    public void inject(AuthenticationActivity activity) {
      injectAuthenticationActivity(activity);
    }

    /**
     * Fills the framework injector field first, then the two base-activity fields, then the
     * screen's own view model and navigator. The base fields come from BaseDaggerActivity's
     * injector, so a new activity extending that base needs the same two calls.
     */
    private AuthenticationActivity injectAuthenticationActivity(AuthenticationActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseDaggerActivity_MembersInjector.injectAnalyticsManager(instance, getAnalyticsManager());
      BaseDaggerActivity_MembersInjector.injectAppConfigManager(instance, appConfigManagerProvider.get());
      // The view model is built here, so each injection of an AuthenticationActivity gets a fresh
      // one even though its singleton inputs are shared.
      AuthenticationActivity_MembersInjector.injectViewModel(instance, getAuthenticationViewModel());
      // AppNavigator has no provider; a new one is made per injection.
      AuthenticationActivity_MembersInjector.injectAppNavigator(instance, new AppNavigator());
      return instance;
    }
  }

  private final class CustomPageActivitySubcomponentFactory implements CustomPageModule_ContributeCustomPageActivity.CustomPageActivitySubcomponent.Factory {
    @Override
    public CustomPageModule_ContributeCustomPageActivity.CustomPageActivitySubcomponent create(
        CustomPageActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CustomPageActivitySubcomponentImpl(activity);
    }
  }

  // Injects only the shared base-class fields; it has no view model or extra members.
  private final class CustomPageActivitySubcomponentImpl implements CustomPageModule_ContributeCustomPageActivity.CustomPageActivitySubcomponent {
    private CustomPageActivitySubcomponentImpl(CustomPageActivity activity) {


    }

    @Override
    public void inject(CustomPageActivity activity) {
      injectCustomPageActivity(activity);
    }

    /**
     * Same three steps every activity starts with: the dispatcher, then the analytics and config
     * managers for the base class.
     */
    private CustomPageActivity injectCustomPageActivity(CustomPageActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseDaggerActivity_MembersInjector.injectAnalyticsManager(instance, getAnalyticsManager());
      BaseDaggerActivity_MembersInjector.injectAppConfigManager(instance, appConfigManagerProvider.get());
      return instance;
    }
  }

  private final class DirectoryFragmentSubcomponentFactory implements DirectoryModule_ContributeDirectoryFragment.DirectoryFragmentSubcomponent.Factory {
    @Override
    public DirectoryModule_ContributeDirectoryFragment.DirectoryFragmentSubcomponent create(
        DirectoryFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new DirectoryFragmentSubcomponentImpl(fragment);
    }
  }

  // Builds and injects DirectoryFragment; it follows the fragment path, using the support-fragment
  // injector and BaseFragment's injector.
  private final class DirectoryFragmentSubcomponentImpl implements DirectoryModule_ContributeDirectoryFragment.DirectoryFragmentSubcomponent {
    private DirectoryFragmentSubcomponentImpl(DirectoryFragment fragment) {


    }

    private DirectoryViewModel getDirectoryViewModel() {
      // The tracker comes straight from the stored analytics module, not from
      // performanceTrackerProvider. The roles repository is new, while the config and data
      // managers are the shared singletons.
      return new DirectoryViewModel(AnalyticsModule_PerformanceTrackerFactory.performanceTracker(analyticsModule), appConfigManagerProvider.get(), dataManagerProvider.get(), getRolesRepository());
    }

    @Override
    public void inject(DirectoryFragment fragment) {
      injectDirectoryFragment(fragment);
    }

    /**
     * Fragments use DaggerFragment_MembersInjector and BaseFragment_MembersInjector where
     * activities use the activity variants, but they receive the same kinds of values.
     */
    private DirectoryFragment injectDirectoryFragment(DirectoryFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, getAnalyticsManager());
      BaseFragment_MembersInjector.injectAppConfigManager(instance, appConfigManagerProvider.get());
      DirectoryFragment_MembersInjector.injectViewModel(instance, getDirectoryViewModel());
      DirectoryFragment_MembersInjector.injectAppNavigator(instance, new AppNavigator());
      return instance;
    }
  }

  private final class EventLoginActivitySubcomponentFactory implements EventLoginModule_ContributeEventLoginActivity.EventLoginActivitySubcomponent.Factory {
    @Override
    public EventLoginModule_ContributeEventLoginActivity.EventLoginActivitySubcomponent create(
        EventLoginActivity activity) {
      Preconditions.checkNotNull(activity);
      return new EventLoginActivitySubcomponentImpl(activity);
    }
  }

  private final class EventLoginActivitySubcomponentImpl implements EventLoginModule_ContributeEventLoginActivity.EventLoginActivitySubcomponent {
    private EventLoginActivitySubcomponentImpl(EventLoginActivity activity) {


    }

    private EventLoginViewModel getEventLoginViewModel() {
      // Takes the shared account, data and preference objects plus a new profile repository and a
      // new input validator.
      return new EventLoginViewModel(accountManagerProvider.get(), dataManagerProvider.get(), prefsProvider.get(), getProfileRepository(), new AuthInputValidator());
    }

    @Override
    public void inject(EventLoginActivity activity) {
      injectEventLoginActivity(activity);
    }

    private EventLoginActivity injectEventLoginActivity(EventLoginActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseDaggerActivity_MembersInjector.injectAnalyticsManager(instance, getAnalyticsManager());
      BaseDaggerActivity_MembersInjector.injectAppConfigManager(instance, appConfigManagerProvider.get());
      EventLoginActivity_MembersInjector.injectViewModel(instance, getEventLoginViewModel());
      EventLoginActivity_MembersInjector.injectAppNavigator(instance, new AppNavigator());
      return instance;
    }
  }

  private final class EventSearchActivitySubcomponentFactory implements EventSearchModule_ContributesEventSearchActivity.EventSearchActivitySubcomponent.Factory {
    @Override
    public EventSearchModule_ContributesEventSearchActivity.EventSearchActivitySubcomponent create(
        EventSearchActivity activity) {
      Preconditions.checkNotNull(activity);
      return new EventSearchActivitySubcomponentImpl(activity);
    }
  }

  private final class EventSearchActivitySubcomponentImpl implements EventSearchModule_ContributesEventSearchActivity.EventSearchActivitySubcomponent {
    private EventSearchActivitySubcomponentImpl(EventSearchActivity activity) {


    }

    private EventSearchViewModel getEventSearchViewModel() {
      // Passes the application-wide Context from contextProvider, not the activity being injected,
      // because the subcomponent does not keep the activity.
      return new EventSearchViewModel(contextProvider.get(), accountManagerProvider.get(), getAnalyticsManager(), appConfigManagerProvider.get(), dataManagerProvider.get(), getEventsRepository());
    }

    @Override
    public void inject(EventSearchActivity activity) {
      injectEventSearchActivity(activity);
    }

    private EventSearchActivity injectEventSearchActivity(EventSearchActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseDaggerActivity_MembersInjector.injectAnalyticsManager(instance, getAnalyticsManager());
      BaseDaggerActivity_MembersInjector.injectAppConfigManager(instance, appConfigManagerProvider.get());
      EventSearchActivity_MembersInjector.injectViewModel(instance, getEventSearchViewModel());
      EventSearchActivity_MembersInjector.injectAppNavigator(instance, new AppNavigator());
      return instance;
    }
  }

  private final class FilterActivitySubcomponentFactory implements FilterModule_ContributeFilterActivity.FilterActivitySubcomponent.Factory {
    @Override
    public FilterModule_ContributeFilterActivity.FilterActivitySubcomponent create(
        FilterActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FilterActivitySubcomponentImpl(activity);
    }
  }

  private final class FilterActivitySubcomponentImpl implements FilterModule_ContributeFilterActivity.FilterActivitySubcomponent {
    private FilterActivitySubcomponentImpl(FilterActivity activity) {


    }

    private FilterViewModel getFilterViewModel() {
      // The TimeBuilder is created here for this view model alone; no provider for it exists.
      return new FilterViewModel(appConfigManagerProvider.get(), getSessionsRepository(), new TimeBuilder());
    }

    @Override
    public void inject(FilterActivity activity) {
      injectFilterActivity(activity);
    }

    private FilterActivity injectFilterActivity(FilterActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseDaggerActivity_MembersInjector.injectAnalyticsManager(instance, getAnalyticsManager());
      BaseDaggerActivity_MembersInjector.injectAppConfigManager(instance, appConfigManagerProvider.get());
      FilterActivity_MembersInjector.injectViewModel(instance, getFilterViewModel());
      return instance;
    }
  }

  private final class GoogleMapActivitySubcomponentFactory implements GoogleMapModule_ContributeGoogleMapActivity.GoogleMapActivitySubcomponent.Factory {
    @Override
    public GoogleMapModule_ContributeGoogleMapActivity.GoogleMapActivitySubcomponent create(
        GoogleMapActivity activity) {
      Preconditions.checkNotNull(activity);
      return new GoogleMapActivitySubcomponentImpl(activity);
    }
  }

  private final class GoogleMapActivitySubcomponentImpl implements GoogleMapModule_ContributeGoogleMapActivity.GoogleMapActivitySubcomponent {
    private GoogleMapActivitySubcomponentImpl(GoogleMapActivity activity) {


    }

    private GoogleMapViewModel getGoogleMapViewModel() {
      // Gets its own assets and sessions repositories, both new, over the shared APIs and
      // preferences.
      return new GoogleMapViewModel(appConfigManagerProvider.get(), dataManagerProvider.get(), getAssetsRepository(), getSessionsRepository());
    }

    @Override
    public void inject(GoogleMapActivity activity) {
      injectGoogleMapActivity(activity);
    }

    private GoogleMapActivity injectGoogleMapActivity(GoogleMapActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseDaggerActivity_MembersInjector.injectAnalyticsManager(instance, getAnalyticsManager());
      BaseDaggerActivity_MembersInjector.injectAppConfigManager(instance, appConfigManagerProvider.get());
      GoogleMapActivity_MembersInjector.injectViewModel(instance, getGoogleMapViewModel());
      // This TimeBuilder is separate from any object inside the view model; the activity and its
      // view model do not share one.
      GoogleMapActivity_MembersInjector.injectTimeBuilder(instance, new TimeBuilder());
      return instance;
    }
  }

  private final class HomeActivitySubcomponentFactory implements HomeModule_ContributeHomeActivity.HomeActivitySubcomponent.Factory {
    @Override
    public HomeModule_ContributeHomeActivity.HomeActivitySubcomponent create(HomeActivity activity) {
      Preconditions.checkNotNull(activity);
      return new HomeActivitySubcomponentImpl(activity);
    }
  }

  // Unlike the other screens, this subcomponent defines its own map and dispatcher methods, which
  // hide the component-level ones inside this class.
  private final class HomeActivitySubcomponentImpl implements HomeModule_ContributeHomeActivity.HomeActivitySubcomponent {
    private HomeActivitySubcomponentImpl(HomeActivity activity) {


    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // Holds the same twenty-two entries as the component-level map. Every value is one of the
      // component's own provider fields, so a fragment inside HomeActivity resolves to the same
      // factory objects as anywhere else.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(22).put(AuthenticationActivity.class, (Provider) authenticationActivitySubcomponentFactoryProvider).put(CustomPageActivity.class, (Provider) customPageActivitySubcomponentFactoryProvider).put(DirectoryFragment.class, (Provider) directoryFragmentSubcomponentFactoryProvider).put(EventLoginActivity.class, (Provider) eventLoginActivitySubcomponentFactoryProvider).put(EventSearchActivity.class, (Provider) eventSearchActivitySubcomponentFactoryProvider).put(FilterActivity.class, (Provider) filterActivitySubcomponentFactoryProvider).put(GoogleMapActivity.class, (Provider) googleMapActivitySubcomponentFactoryProvider).put(HomeActivity.class, (Provider) homeActivitySubcomponentFactoryProvider).put(InfoFragment.class, (Provider) infoFragmentSubcomponentFactoryProvider).put(MapActivity.class, (Provider) mapActivitySubcomponentFactoryProvider).put(MyAccountFragment.class, (Provider) myAccountFragmentSubcomponentFactoryProvider).put(NotificationFragment.class, (Provider) notificationFragmentSubcomponentFactoryProvider).put(ProfileActivity.class, (Provider) profileActivitySubcomponentFactoryProvider).put(ResetPasswordActivity.class, (Provider) resetPasswordActivitySubcomponentFactoryProvider).put(ResultActivity.class, (Provider) resultActivitySubcomponentFactoryProvider).put(ScheduleFragment.class, (Provider) scheduleFragmentSubcomponentFactoryProvider).put(SessionActivity.class, (Provider) sessionActivitySubcomponentFactoryProvider).put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider).put(UserDetailActivity.class, (Provider) userDetailActivitySubcomponentFactoryProvider).put(UserListActivity.class, (Provider) userListActivitySubcomponentFactoryProvider).put(VenueMapActivity.class, (Provider) venueMapActivitySubcomponentFactoryProvider).put(WebViewActivity.class, (Provider) webViewActivitySubcomponentFactoryProvider).build();
    }

    /**
     * Called by injectHomeActivity below; like the outer version, it builds a new dispatcher and
     * map on each call.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(HomeActivity activity) {
      injectHomeActivity(activity);
    }

    /**
     * After the base fields, Home receives the singleton AccountManager and PrefManager directly
     * rather than through a view model, plus a new navigator.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseDaggerActivity_MembersInjector.injectAnalyticsManager(instance, getAnalyticsManager());
      BaseDaggerActivity_MembersInjector.injectAppConfigManager(instance, appConfigManagerProvider.get());
      HomeActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
      HomeActivity_MembersInjector.injectAppNavigator(instance, new AppNavigator());
      HomeActivity_MembersInjector.injectPrefManager(instance, prefsProvider.get());
      return instance;
    }

    private final class ScheduleFragmentSubcomponentFactory implements ScheduleModule_ContributeScheduleFragment.ScheduleFragmentSubcomponent.Factory {
      @Override
      public ScheduleModule_ContributeScheduleFragment.ScheduleFragmentSubcomponent create(
          ScheduleFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ScheduleFragmentSubcomponentImpl(fragment);
      }
    }

    private final class ScheduleFragmentSubcomponentImpl implements ScheduleModule_ContributeScheduleFragment.ScheduleFragmentSubcomponent {
      private ScheduleFragmentSubcomponentImpl(ScheduleFragment fragment) {


      }

      private ScheduleDataHelper getScheduleDataHelper() {
        return new ScheduleDataHelper(accountManagerProvider.get(), appConfigManagerProvider.get(), new TimeBuilder());
      }

      private ScheduleViewModel getScheduleViewModel() {
        return new ScheduleViewModel(AnalyticsModule_PerformanceTrackerFactory.performanceTracker(analyticsModule), accountManagerProvider.get(), getAnalyticsManager(), appConfigManagerProvider.get(), dataManagerProvider.get(), getSessionsRepository(), getScheduleDataHelper(), new TimeBuilder());
      }

      @Override
      public void inject(ScheduleFragment fragment) {
        injectScheduleFragment(fragment);
      }

      private ScheduleFragment injectScheduleFragment(ScheduleFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        BaseFragment_MembersInjector.injectAnalyticsManager(instance, getAnalyticsManager());
        BaseFragment_MembersInjector.injectAppConfigManager(instance, appConfigManagerProvider.get());
        ScheduleFragment_MembersInjector.injectPrefManager(instance, prefsProvider.get());
        ScheduleFragment_MembersInjector.injectViewModel(instance, getScheduleViewModel());
        return instance;
      }
    }
  }

  private final class InfoFragmentSubcomponentFactory implements InfoModule_ContributeInfoFragment.InfoFragmentSubcomponent.Factory {
    @Override
    public InfoModule_ContributeInfoFragment.InfoFragmentSubcomponent create(InfoFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new InfoFragmentSubcomponentImpl(fragment);
    }
  }

  // Builds and injects InfoFragment through the fragment path.
  private final class InfoFragmentSubcomponentImpl implements InfoModule_ContributeInfoFragment.InfoFragmentSubcomponent {
    private InfoFragmentSubcomponentImpl(InfoFragment fragment) {


    }

    private InfoActivityViewModel getInfoActivityViewModel() {
      // Built per injection; the assets repository is new, and the config and data managers are
      // shared.
      return new InfoActivityViewModel(appConfigManagerProvider.get(), dataManagerProvider.get(), getAssetsRepository());
    }

    @Override
    public void inject(InfoFragment fragment) {
      injectInfoFragment(fragment);
    }

    private InfoFragment injectInfoFragment(InfoFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, getAnalyticsManager());
      BaseFragment_MembersInjector.injectAppConfigManager(instance, appConfigManagerProvider.get());
      InfoFragment_MembersInjector.injectViewModel(instance, getInfoActivityViewModel());
      return instance;
    }
  }

  private final class MapActivitySubcomponentFactory implements MapModule_ContributeMapActivity.MapActivitySubcomponent.Factory {
    @Override
    public MapModule_ContributeMapActivity.MapActivitySubcomponent create(MapActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MapActivitySubcomponentImpl(activity);
    }
  }

  // Injects only the shared base-class fields.
  private final class MapActivitySubcomponentImpl implements MapModule_ContributeMapActivity.MapActivitySubcomponent {
    private MapActivitySubcomponentImpl(MapActivity activity) {


    }

    @Override
    public void inject(MapActivity activity) {
      injectMapActivity(activity);
    }

    private MapActivity injectMapActivity(MapActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseDaggerActivity_MembersInjector.injectAnalyticsManager(instance, getAnalyticsManager());
      BaseDaggerActivity_MembersInjector.injectAppConfigManager(instance, appConfigManagerProvider.get());
      return instance;
    }
  }

  private final class MyAccountFragmentSubcomponentFactory implements MyAccountModule_ContributeMyAccountFragment.MyAccountFragmentSubcomponent.Factory {
    @Override
    public MyAccountModule_ContributeMyAccountFragment.MyAccountFragmentSubcomponent create(
        MyAccountFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MyAccountFragmentSubcomponentImpl(fragment);
    }
  }

  // Builds and injects MyAccountFragment; its view model needs a message builder created over the
  // application context.
  private final class MyAccountFragmentSubcomponentImpl implements MyAccountModule_ContributeMyAccountFragment.MyAccountFragmentSubcomponent {
    private MyAccountFragmentSubcomponentImpl(MyAccountFragment fragment) {


    }

    private MyAccountMessageBuilder getMyAccountMessageBuilder() {
      // Takes the application Context, so any text it builds uses the application's resources
      // rather than the fragment's.
      return new MyAccountMessageBuilder(contextProvider.get());
    }

    private MyAccountViewModel getMyAccountViewModel() {
      // Shares the account, config and data singletons with every other screen; only the message
      // builder is new.
      return new MyAccountViewModel(accountManagerProvider.get(), appConfigManagerProvider.get(), dataManagerProvider.get(), getMyAccountMessageBuilder());
    }

    @Override
    public void inject(MyAccountFragment fragment) {
      injectMyAccountFragment(fragment);
    }

    private MyAccountFragment injectMyAccountFragment(MyAccountFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, getAnalyticsManager());
      BaseFragment_MembersInjector.injectAppConfigManager(instance, appConfigManagerProvider.get());
      MyAccountFragment_MembersInjector.injectViewModel(instance, getMyAccountViewModel());
      MyAccountFragment_MembersInjector.injectAppNavigator(instance, new AppNavigator());
      return instance;
    }
  }

  private final class NotificationFragmentSubcomponentFactory implements NotificationModule_ContributeNotificationFragment.NotificationFragmentSubcomponent.Factory {
    @Override
    public NotificationModule_ContributeNotificationFragment.NotificationFragmentSubcomponent create(
        NotificationFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NotificationFragmentSubcomponentImpl(fragment);
    }
  }

  // Builds and injects NotificationFragment; its repository is made directly rather than from a
  // provider field.
  private final class NotificationFragmentSubcomponentImpl implements NotificationModule_ContributeNotificationFragment.NotificationFragmentSubcomponent {
    private NotificationFragmentSubcomponentImpl(NotificationFragment fragment) {


    }

    private NotificationsRepository getNotificationsRepository() {
      // A new repository on each call, over the memoized notifications API.
      return new NotificationsRepository(provideNotificationsApiProvider.get());
    }

    private NotificationViewModel getNotificationViewModel() {
      // Receives a new NotificationManager from getNotificationManager, separate from the one
      // DataManager holds, plus a new TimeBuilder.
      return new NotificationViewModel(appConfigManagerProvider.get(), getNotificationManager(), prefsProvider.get(), getNotificationsRepository(), new TimeBuilder());
    }

    @Override
    public void inject(NotificationFragment fragment) {
      injectNotificationFragment(fragment);
    }

    private NotificationFragment injectNotificationFragment(NotificationFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, getAnalyticsManager());
      BaseFragment_MembersInjector.injectAppConfigManager(instance, appConfigManagerProvider.get());
      NotificationFragment_MembersInjector.injectViewModel(instance, getNotificationViewModel());
      return instance;
    }
  }

  private final class ProfileActivitySubcomponentFactory implements ProfileModule_ContributesProfileActivity.ProfileActivitySubcomponent.Factory {
    @Override
    public ProfileModule_ContributesProfileActivity.ProfileActivitySubcomponent create(
        ProfileActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ProfileActivitySubcomponentImpl(activity);
    }
  }

  // Builds and injects ProfileActivity, which takes an image helper both for itself and for its
  // view model.
  private final class ProfileActivitySubcomponentImpl implements ProfileModule_ContributesProfileActivity.ProfileActivitySubcomponent {
    private ProfileActivitySubcomponentImpl(ProfileActivity activity) {


    }

    private ImageHelper getImageHelper() {
      // Each call makes a new helper over the application context; nothing caches it.
      return new ImageHelper(contextProvider.get());
    }

    private ProfileActivityViewModel getProfileActivityViewModel() {
      // Carries six inputs: the module-made tracker, the shared account manager and four new
      // objects, namely an analytics manager, profile and roles repositories and an image helper.
      return new ProfileActivityViewModel(AnalyticsModule_PerformanceTrackerFactory.performanceTracker(analyticsModule), accountManagerProvider.get(), getAnalyticsManager(), getProfileRepository(), getRolesRepository(), getImageHelper());
    }

    @Override
    public void inject(ProfileActivity activity) {
      injectProfileActivity(activity);
    }

    private ProfileActivity injectProfileActivity(ProfileActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseDaggerActivity_MembersInjector.injectAnalyticsManager(instance, getAnalyticsManager());
      BaseDaggerActivity_MembersInjector.injectAppConfigManager(instance, appConfigManagerProvider.get());
      ProfileActivity_MembersInjector.injectViewModel(instance, getProfileActivityViewModel());
      // getImageHelper is called a second time here. The activity and its view model therefore
      // hold two different ImageHelper objects over the same Context.
      ProfileActivity_MembersInjector.injectImageHelper(instance, getImageHelper());
      return instance;
    }
  }

  private final class ResetPasswordActivitySubcomponentFactory implements ResetPasswordModule_ContributeResetPasswordActivity.ResetPasswordActivitySubcomponent.Factory {
    @Override
    public ResetPasswordModule_ContributeResetPasswordActivity.ResetPasswordActivitySubcomponent create(
        ResetPasswordActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ResetPasswordActivitySubcomponentImpl(activity);
    }
  }

  // Builds and injects ResetPasswordActivity; its view model needs only authentication access and
  // input checks.
  private final class ResetPasswordActivitySubcomponentImpl implements ResetPasswordModule_ContributeResetPasswordActivity.ResetPasswordActivitySubcomponent {
    private ResetPasswordActivitySubcomponentImpl(ResetPasswordActivity activity) {


    }

    private ResetPasswordViewModel getResetPasswordViewModel() {
      // Both inputs are new per injection: an AuthRepository over the shared auth API and URL
      // provider, and an AuthInputValidator.
      return new ResetPasswordViewModel(getAuthRepository(), new AuthInputValidator());
    }

    @Override
    public void inject(ResetPasswordActivity activity) {
      injectResetPasswordActivity(activity);
    }

    private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseDaggerActivity_MembersInjector.injectAnalyticsManager(instance, getAnalyticsManager());
      BaseDaggerActivity_MembersInjector.injectAppConfigManager(instance, appConfigManagerProvider.get());
      ResetPasswordActivity_MembersInjector.injectViewModel(instance, getResetPasswordViewModel());
      ResetPasswordActivity_MembersInjector.injectAppNavigator(instance, new AppNavigator());
      return instance;
    }
  }

  private final class ResultActivitySubcomponentFactory implements ResultModule_ContributeResultActivity.ResultActivitySubcomponent.Factory {
    @Override
    public ResultModule_ContributeResultActivity.ResultActivitySubcomponent create(
        ResultActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ResultActivitySubcomponentImpl(activity);
    }
  }

  // Builds and injects ResultActivity, which has no view model and receives preferences and a
  // navigator directly.
  private final class ResultActivitySubcomponentImpl implements ResultModule_ContributeResultActivity.ResultActivitySubcomponent {
    private ResultActivitySubcomponentImpl(ResultActivity activity) {


    }

    @Override
    public void inject(ResultActivity activity) {
      injectResultActivity(activity);
    }

    private ResultActivity injectResultActivity(ResultActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseDaggerActivity_MembersInjector.injectAnalyticsManager(instance, getAnalyticsManager());
      BaseDaggerActivity_MembersInjector.injectAppConfigManager(instance, appConfigManagerProvider.get());
      // The shared PrefManager, so what this screen reads matches what the repositories and
      // interceptors use.
      ResultActivity_MembersInjector.injectPrefManager(instance, prefsProvider.get());
      ResultActivity_MembersInjector.injectAppNavigator(instance, new AppNavigator());
      return instance;
    }
  }

  private final class ScheduleFragmentSubcomponentFactory implements ScheduleModule_ContributeScheduleFragment.ScheduleFragmentSubcomponent.Factory {
    @Override
    public ScheduleModule_ContributeScheduleFragment.ScheduleFragmentSubcomponent create(
        ScheduleFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ScheduleFragmentSubcomponentImpl(fragment);
    }
  }

  // Builds and injects ScheduleFragment through the fragment path; it is reached from the
  // component-level map entry.
  private final class ScheduleFragmentSubcomponentImpl implements ScheduleModule_ContributeScheduleFragment.ScheduleFragmentSubcomponent {
    private ScheduleFragmentSubcomponentImpl(ScheduleFragment fragment) {


    }

    private ScheduleDataHelper getScheduleDataHelper() {
      // Creates its own TimeBuilder, separate from the one passed straight to the view model
      // below.
      return new ScheduleDataHelper(accountManagerProvider.get(), appConfigManagerProvider.get(), new TimeBuilder());
    }

    private ScheduleViewModel getScheduleViewModel() {
      // Two TimeBuilder objects result from one injection, one inside the data helper and one
      // given directly. The sessions repository and analytics manager are also new, while the
      // account, config and data managers are shared.
      return new ScheduleViewModel(AnalyticsModule_PerformanceTrackerFactory.performanceTracker(analyticsModule), accountManagerProvider.get(), getAnalyticsManager(), appConfigManagerProvider.get(), dataManagerProvider.get(), getSessionsRepository(), getScheduleDataHelper(), new TimeBuilder());
    }

    @Override
    public void inject(ScheduleFragment fragment) {
      injectScheduleFragment(fragment);
    }

    private ScheduleFragment injectScheduleFragment(ScheduleFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, getAnalyticsManager());
      BaseFragment_MembersInjector.injectAppConfigManager(instance, appConfigManagerProvider.get());
      // Preferences are set before the view model. Building the view model calls several
      // providers, and if any of them throws, the fragment is left with only the fields set so
      // far.
      ScheduleFragment_MembersInjector.injectPrefManager(instance, prefsProvider.get());
      ScheduleFragment_MembersInjector.injectViewModel(instance, getScheduleViewModel());
      return instance;
    }
  }

  private final class SessionActivitySubcomponentFactory implements SessionModule_ContributeSessionActivity.SessionActivitySubcomponent.Factory {
    @Override
    public SessionModule_ContributeSessionActivity.SessionActivitySubcomponent create(
        SessionActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SessionActivitySubcomponentImpl(activity);
    }
  }

  // Builds and injects SessionActivity; its helper methods create an image helper and a feedback
  // repository per injection.
  private final class SessionActivitySubcomponentImpl implements SessionModule_ContributeSessionActivity.SessionActivitySubcomponent {
    private SessionActivitySubcomponentImpl(SessionActivity activity) {


    }

    private ImageHelper getImageHelper() {
      return new ImageHelper(contextProvider.get());
    }

    private FeedbackRepository getFeedbackRepository() {
      // A new repository over the memoized feedback API; no provider field holds it.
      return new FeedbackRepository(provideFeedbackApiProvider.get());
    }

    private SessionDetailsViewModel getSessionDetailsViewModel() {
      // Eight inputs: the module-made tracker, the shared account and config managers, and new
      // analytics, feedback, roles and sessions objects plus a TimeBuilder.
      return new SessionDetailsViewModel(AnalyticsModule_PerformanceTrackerFactory.performanceTracker(analyticsModule), accountManagerProvider.get(), getAnalyticsManager(), appConfigManagerProvider.get(), getFeedbackRepository(), getRolesRepository(), getSessionsRepository(), new TimeBuilder());
    }

    @Override
    public void inject(SessionActivity activity) {
      injectSessionActivity(activity);
    }

    private SessionActivity injectSessionActivity(SessionActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseDaggerActivity_MembersInjector.injectAnalyticsManager(instance, getAnalyticsManager());
      BaseDaggerActivity_MembersInjector.injectAppConfigManager(instance, appConfigManagerProvider.get());
      SessionActivity_MembersInjector.injectAppNavigator(instance, new AppNavigator());
      SessionActivity_MembersInjector.injectImageHelper(instance, getImageHelper());
      // The view model is built last, after the navigator and image helper are already set on the
      // activity.
      SessionActivity_MembersInjector.injectViewModel(instance, getSessionDetailsViewModel());
      return instance;
    }
  }

  private final class SplashActivitySubcomponentFactory implements SplashModule_ContributeSplashActivity.SplashActivitySubcomponent.Factory {
    @Override
    public SplashModule_ContributeSplashActivity.SplashActivitySubcomponent create(
        SplashActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SplashActivitySubcomponentImpl(activity);
    }
  }

  // Builds and injects SplashActivity; its view model takes shared config and data managers and a
  // new events repository.
  private final class SplashActivitySubcomponentImpl implements SplashModule_ContributeSplashActivity.SplashActivitySubcomponent {
    private SplashActivitySubcomponentImpl(SplashActivity activity) {


    }

    private SplashViewModel getSplashViewModel() {
      // The events repository made here is separate from the one AppConfigManager captured, though
      // both use the same EventsApi and preferences.
      return new SplashViewModel(appConfigManagerProvider.get(), dataManagerProvider.get(), getEventsRepository());
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseDaggerActivity_MembersInjector.injectAnalyticsManager(instance, getAnalyticsManager());
      BaseDaggerActivity_MembersInjector.injectAppConfigManager(instance, appConfigManagerProvider.get());
      SplashActivity_MembersInjector.injectViewModel(instance, getSplashViewModel());
      return instance;
    }
  }

  private final class UserDetailActivitySubcomponentFactory implements UserDetailModule_ContributeUserDetailActivity.UserDetailActivitySubcomponent.Factory {
    @Override
    public UserDetailModule_ContributeUserDetailActivity.UserDetailActivitySubcomponent create(
        UserDetailActivity activity) {
      Preconditions.checkNotNull(activity);
      return new UserDetailActivitySubcomponentImpl(activity);
    }
  }

  // Builds and injects UserDetailActivity, which needs schedule data as well as sessions.
  private final class UserDetailActivitySubcomponentImpl implements UserDetailModule_ContributeUserDetailActivity.UserDetailActivitySubcomponent {
    private UserDetailActivitySubcomponentImpl(UserDetailActivity activity) {


    }

    private ScheduleDataHelper getScheduleDataHelper() {
      // Same construction as the schedule screen's helper: shared account and config managers with
      // a new TimeBuilder.
      return new ScheduleDataHelper(accountManagerProvider.get(), appConfigManagerProvider.get(), new TimeBuilder());
    }

    private UserDetailViewModel getUserDetailViewModel() {
      // Gets a new sessions repository and the helper built just above.
      return new UserDetailViewModel(appConfigManagerProvider.get(), getSessionsRepository(), getScheduleDataHelper());
    }

    @Override
    public void inject(UserDetailActivity activity) {
      injectUserDetailActivity(activity);
    }

    private UserDetailActivity injectUserDetailActivity(UserDetailActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseDaggerActivity_MembersInjector.injectAnalyticsManager(instance, getAnalyticsManager());
      BaseDaggerActivity_MembersInjector.injectAppConfigManager(instance, appConfigManagerProvider.get());
      UserDetailActivity_MembersInjector.injectViewModel(instance, getUserDetailViewModel());
      return instance;
    }
  }

  private final class UserListActivitySubcomponentFactory implements UserListModule_ContributeUserListActivity.UserListActivitySubcomponent.Factory {
    @Override
    public UserListModule_ContributeUserListActivity.UserListActivitySubcomponent create(
        UserListActivity activity) {
      Preconditions.checkNotNull(activity);
      return new UserListActivitySubcomponentImpl(activity);
    }
  }

  // Builds and injects UserListActivity; its view model lists data through a new roles repository.
  private final class UserListActivitySubcomponentImpl implements UserListModule_ContributeUserListActivity.UserListActivitySubcomponent {
    private UserListActivitySubcomponentImpl(UserListActivity activity) {


    }

    private UserListViewModel getUserListViewModel() {
      // The tracker is taken from the stored analytics module directly, like the directory,
      // schedule, profile and session view models.
      return new UserListViewModel(AnalyticsModule_PerformanceTrackerFactory.performanceTracker(analyticsModule), appConfigManagerProvider.get(), getRolesRepository());
    }

    @Override
    public void inject(UserListActivity activity) {
      injectUserListActivity(activity);
    }

    private UserListActivity injectUserListActivity(UserListActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseDaggerActivity_MembersInjector.injectAnalyticsManager(instance, getAnalyticsManager());
      BaseDaggerActivity_MembersInjector.injectAppConfigManager(instance, appConfigManagerProvider.get());
      UserListActivity_MembersInjector.injectViewModel(instance, getUserListViewModel());
      UserListActivity_MembersInjector.injectAppNavigator(instance, new AppNavigator());
      return instance;
    }
  }

  private final class VenueMapActivitySubcomponentFactory implements VenueMapModule_ContributeVenueMapActivity.VenueMapActivitySubcomponent.Factory {
    @Override
    public VenueMapModule_ContributeVenueMapActivity.VenueMapActivitySubcomponent create(
        VenueMapActivity activity) {
      Preconditions.checkNotNull(activity);
      return new VenueMapActivitySubcomponentImpl(activity);
    }
  }

  // Injects only the shared base-class fields, with nothing specific to this screen.
  private final class VenueMapActivitySubcomponentImpl implements VenueMapModule_ContributeVenueMapActivity.VenueMapActivitySubcomponent {
    private VenueMapActivitySubcomponentImpl(VenueMapActivity activity) {


    }

    @Override
    public void inject(VenueMapActivity activity) {
      injectVenueMapActivity(activity);
    }

    private VenueMapActivity injectVenueMapActivity(VenueMapActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseDaggerActivity_MembersInjector.injectAnalyticsManager(instance, getAnalyticsManager());
      BaseDaggerActivity_MembersInjector.injectAppConfigManager(instance, appConfigManagerProvider.get());
      return instance;
    }
  }

  private final class WebViewActivitySubcomponentFactory implements WebViewModule_ContributeWebViewActivity.WebViewActivitySubcomponent.Factory {
    @Override
    public WebViewModule_ContributeWebViewActivity.WebViewActivitySubcomponent create(
        WebViewActivity activity) {
      Preconditions.checkNotNull(activity);
      return new WebViewActivitySubcomponentImpl(activity);
    }
  }

  // Injects only the base-class fields, like the custom-page, map and venue-map screens.
  private final class WebViewActivitySubcomponentImpl implements WebViewModule_ContributeWebViewActivity.WebViewActivitySubcomponent {
    private WebViewActivitySubcomponentImpl(WebViewActivity activity) {


    }

    @Override
    public void inject(WebViewActivity activity) {
      injectWebViewActivity(activity);
    }

    /**
     * The dispatcher set here lets fragments hosted by this activity resolve their own factories
     * from the same twenty-two-entry map.
     */
    private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseDaggerActivity_MembersInjector.injectAnalyticsManager(instance, getAnalyticsManager());
      BaseDaggerActivity_MembersInjector.injectAppConfigManager(instance, appConfigManagerProvider.get());
      return instance;
    }
  }
}
