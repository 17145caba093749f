/*
 * Lets a component hand out AuthApi. get() takes one Retrofit from the provider given at
 * construction and turns it into the service through ApiModule.provideAuthApi.
 */
package com.ixroro.di.module;

import com.ixroro.network.auth.AuthApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Asks ApiModule.provideAuthApi(retrofit) on every get(); the caller decides whether the result is
 * shared.
 */
public final class ApiModule_ProvideAuthApiFactory implements Factory<AuthApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideAuthApiFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApi get() {
    // A failure from the Retrofit provider surfaces here, before the module is called.
    return module.provideAuthApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideAuthApiFactory create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideAuthApiFactory(module, retrofitProvider);
  }
}
