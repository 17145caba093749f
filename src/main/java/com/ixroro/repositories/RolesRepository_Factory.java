package com.ixroro.repositories;

import com.ixroro.network.user.UserApi;
import com.ixroro.persistence.PrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new RolesRepository on every get(), asking each provider once, in constructor argument
 * order; any sharing comes from the providers, not from this class.
 */
public final class RolesRepository_Factory implements Factory<RolesRepository> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<UserApi> userApiProvider;

  public RolesRepository_Factory(
      Provider<PrefManager> prefManagerProvider,
      Provider<UserApi> userApiProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.userApiProvider = userApiProvider;
  }

  @Override
  public RolesRepository get() {
    return new RolesRepository(prefManagerProvider.get(), userApiProvider.get());
  }

  public static RolesRepository_Factory create(
      Provider<PrefManager> prefManagerProvider,
      Provider<UserApi> userApiProvider) {
    return new RolesRepository_Factory(prefManagerProvider, userApiProvider);
  }
}
