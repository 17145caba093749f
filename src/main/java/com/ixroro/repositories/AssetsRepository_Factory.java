package com.ixroro.repositories;

import com.ixroro.network.assets.AssetsApi;
import com.ixroro.persistence.PrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new AssetsRepository on every get(), asking each provider once, in constructor argument
 * order; any sharing comes from the providers, not from this class.
 */
public final class AssetsRepository_Factory implements Factory<AssetsRepository> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<AssetsApi> assetsApiProvider;

  public AssetsRepository_Factory(
      Provider<PrefManager> prefManagerProvider,
      Provider<AssetsApi> assetsApiProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.assetsApiProvider = assetsApiProvider;
  }

  @Override
  public AssetsRepository get() {
    return new AssetsRepository(prefManagerProvider.get(), assetsApiProvider.get());
  }

  public static AssetsRepository_Factory create(
      Provider<PrefManager> prefManagerProvider,
      Provider<AssetsApi> assetsApiProvider) {
    return new AssetsRepository_Factory(prefManagerProvider, assetsApiProvider);
  }
}
