/*
 * Lets a component hand out FeedbackApi. The module and the Retrofit provider come in through the
 * constructor or create, and each get() feeds one Retrofit to ApiModule.provideFeedbackApi.
 */
package com.ixroro.di.module;

import com.ixroro.network.feedback.FeedbackApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Asks ApiModule.provideFeedbackApi(retrofit) on every get(); the caller decides whether the result
 * is shared.
 */
public final class ApiModule_ProvideFeedbackApiFactory implements Factory<FeedbackApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideFeedbackApiFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FeedbackApi get() {
    // Because the Retrofit is fetched per call, the service always uses whatever the provider
    // currently gives.
    return module.provideFeedbackApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideFeedbackApiFactory create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideFeedbackApiFactory(module, retrofitProvider);
  }
}
