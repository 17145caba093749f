/*
 * Supplies DataManager instances to the Dagger graph from eight providers. Three of them return
 * managers from this package: AccountManager, AppConfigManager and NotificationManager. The others
 * give the preference store, the URL provider and three repositories. Nothing is resolved until
 * get(), so creating this factory builds none of these dependencies.
 */
package com.ixroro.manager;

import com.ixroro.persistence.PrefManager;
import com.ixroro.repositories.AssetsRepository;
import com.ixroro.repositories.RolesRepository;
import com.ixroro.repositories.SessionsRepository;
import com.ixroro.repositories.UrlProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new DataManager on every get(), asking each provider once, in constructor argument
 * order; any sharing comes from the providers, not from this class.
 */
public final class DataManager_Factory implements Factory<DataManager> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  /**
   * DataManager writes the import time through this PrefManager and clears stored event data
   * through it. AuthTokenInterceptor reads its token from the same type, so the two agree only if
   * this provider hands out a shared instance.
   */
  private final Provider<PrefManager> prefManagerProvider;

  /**
   * DataManager sets the current base URL on this UrlProvider before an import, and
   * BaseUrlInterceptor reads it for every request. The redirect only reaches the network if both
   * receive the same instance.
   */
  private final Provider<UrlProvider> urlProviderProvider;

  private final Provider<AssetsRepository> assetsRepositoryProvider;

  private final Provider<RolesRepository> rolesRepositoryProvider;

  private final Provider<SessionsRepository> sessionsRepositoryProvider;

  public DataManager_Factory(
      Provider<AccountManager> accountManagerProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<UrlProvider> urlProviderProvider,
      Provider<AssetsRepository> assetsRepositoryProvider,
      Provider<RolesRepository> rolesRepositoryProvider,
      Provider<SessionsRepository> sessionsRepositoryProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.urlProviderProvider = urlProviderProvider;
    this.assetsRepositoryProvider = assetsRepositoryProvider;
    this.rolesRepositoryProvider = rolesRepositoryProvider;
    this.sessionsRepositoryProvider = sessionsRepositoryProvider;
  }

  @Override
  public DataManager get() {
    // Arguments follow DataManager's constructor. The eight parameter types are all distinct, so
    // any reordering there without a matching one here fails to compile instead of silently
    // passing the wrong object.
    return new DataManager(
        accountManagerProvider.get(),
        appConfigManagerProvider.get(),
        notificationManagerProvider.get(),
        prefManagerProvider.get(),
        urlProviderProvider.get(),
        assetsRepositoryProvider.get(),
        rolesRepositoryProvider.get(),
        sessionsRepositoryProvider.get());
  }

  /**
   * Static form of the constructor. Each call returns a new factory.
   */
  public static DataManager_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<UrlProvider> urlProviderProvider,
      Provider<AssetsRepository> assetsRepositoryProvider,
      Provider<RolesRepository> rolesRepositoryProvider,
      Provider<SessionsRepository> sessionsRepositoryProvider) {
    return new DataManager_Factory(
        accountManagerProvider,
        appConfigManagerProvider,
        notificationManagerProvider,
        prefManagerProvider,
        urlProviderProvider,
        assetsRepositoryProvider,
        rolesRepositoryProvider,
        sessionsRepositoryProvider);
  }
}
