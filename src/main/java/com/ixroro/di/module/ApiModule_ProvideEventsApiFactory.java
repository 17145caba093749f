/*
 * Lets a component hand out EventsApi. The module and the Retrofit provider are stored once, and
 * each get() pulls a Retrofit and passes it to ApiModule.provideEventsApi.
 */
package com.ixroro.di.module;

import com.ixroro.network.event.EventsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Asks ApiModule.provideEventsApi(retrofit) on every get(); the caller decides whether the result
 * is shared.
 */
public final class ApiModule_ProvideEventsApiFactory implements Factory<EventsApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideEventsApiFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EventsApi get() {
    // One provider call per get(); no Retrofit or service is cached here.
    return module.provideEventsApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideEventsApiFactory create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideEventsApiFactory(module, retrofitProvider);
  }
}
