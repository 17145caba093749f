/*
 * Lets a component hand out NotificationsApi. The module and the Retrofit provider are fixed at
 * construction, and get() passes one freshly fetched Retrofit to
 * ApiModule.provideNotificationsApi.
 */
package com.ixroro.di.module;

import com.ixroro.network.notification.NotificationsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Asks ApiModule.provideNotificationsApi(retrofit) on every get(); the caller decides whether the
 * result is shared.
 */
public final class ApiModule_ProvideNotificationsApiFactory implements Factory<NotificationsApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideNotificationsApiFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationsApi get() {
    // Each call yields a new proxy from Retrofit.create, so two get() calls give two distinct
    // service objects.
    return module.provideNotificationsApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideNotificationsApiFactory create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideNotificationsApiFactory(module, retrofitProvider);
  }
}
