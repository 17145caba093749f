/*
 * Lets a component hand out SessionsApi. The module and the Retrofit provider are held from
 * construction, and each get() pulls one Retrofit for ApiModule.provideSessionsApi.
 */
package com.ixroro.di.module;

import com.ixroro.network.schedule.SessionsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Asks ApiModule.provideSessionsApi(retrofit) on every get(); the caller decides whether the result
 * is shared.
 */
public final class ApiModule_ProvideSessionsApiFactory implements Factory<SessionsApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideSessionsApiFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SessionsApi get() {
    // Nothing is cached, so every call asks the provider again and makes a new service proxy.
    return module.provideSessionsApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideSessionsApiFactory create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideSessionsApiFactory(module, retrofitProvider);
  }
}
