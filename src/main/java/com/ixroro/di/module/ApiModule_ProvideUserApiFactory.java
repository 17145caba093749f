/*
 * Lets a component hand out UserApi. get() takes one Retrofit from the provider given at
 * construction and turns it into the service through ApiModule.provideUserApi.
 */
package com.ixroro.di.module;

import com.ixroro.network.user.UserApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Asks ApiModule.provideUserApi(retrofit) on every get(); the caller decides whether the result is
 * shared.
 */
public final class ApiModule_ProvideUserApiFactory implements Factory<UserApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideUserApiFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    // The provider is asked on every call, so any sharing of the Retrofit comes from the provider.
    return module.provideUserApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideUserApiFactory create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideUserApiFactory(module, retrofitProvider);
  }
}
