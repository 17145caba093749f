/*
 * Lets Dagger build ProfileRepository from three providers held in final fields. The argument
 * order in get() must match the constructor's PrefManager, UserApi, UrlProvider order, or the call
 * will not compile.
 */
package com.ixroro.repositories;

import com.ixroro.network.user.UserApi;
import com.ixroro.persistence.PrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new ProfileRepository on every get(), asking each provider once, in constructor
 * argument order; any sharing comes from the providers, not from this class.
 */
public final class ProfileRepository_Factory implements Factory<ProfileRepository> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<UrlProvider> urlProviderProvider;

  /**
   * The providers are only stored here, and none of them is called until get().
   */
  public ProfileRepository_Factory(
      Provider<PrefManager> prefManagerProvider,
      Provider<UserApi> userApiProvider,
      Provider<UrlProvider> urlProviderProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.userApiProvider = userApiProvider;
    this.urlProviderProvider = urlProviderProvider;
  }

  @Override
  public ProfileRepository get() {
    return new ProfileRepository(
        prefManagerProvider.get(),
        userApiProvider.get(),
        urlProviderProvider.get());
  }

  /**
   * create adds nothing beyond the constructor and gives callers a static entry point.
   */
  public static ProfileRepository_Factory create(
      Provider<PrefManager> prefManagerProvider,
      Provider<UserApi> userApiProvider,
      Provider<UrlProvider> urlProviderProvider) {
    return new ProfileRepository_Factory(prefManagerProvider, userApiProvider, urlProviderProvider);
  }
}
