/*
 * Lets a component hand out AssetsApi. The module and the Retrofit provider are fixed at
 * construction, and each get() pulls one Retrofit and passes it to ApiModule.provideAssetsApi.
 */
package com.ixroro.di.module;

import com.ixroro.network.assets.AssetsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Asks ApiModule.provideAssetsApi(retrofit) on every get(); the caller decides whether the result
 * is shared.
 */
public final class ApiModule_ProvideAssetsApiFactory implements Factory<AssetsApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideAssetsApiFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AssetsApi get() {
    // The Retrofit is fetched on each call, so no Retrofit is kept in this object.
    return module.provideAssetsApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideAssetsApiFactory create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideAssetsApiFactory(module, retrofitProvider);
  }
}
