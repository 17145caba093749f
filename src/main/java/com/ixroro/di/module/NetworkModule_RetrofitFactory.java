/*
 * Supplies the Retrofit behind every ApiModule service. get() takes one OkHttpClient and one Moshi
 * from its providers and hands them to NetworkModule.retrofit, which adds the Moshi converter and
 * the RxJava2 call adapter.
 */
package com.ixroro.di.module;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Asks NetworkModule.retrofit(httpClient, moshi) on every get(); the caller decides whether the
 * result is shared.
 */
public final class NetworkModule_RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public NetworkModule_RetrofitFactory(
      NetworkModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit get() {
    // The client is fetched before Moshi. An unshared client provider means each Retrofit gets its
    // own client and interceptor chain.
    return module.retrofit(httpClientProvider.get(), moshiProvider.get());
  }

  public static NetworkModule_RetrofitFactory create(
      NetworkModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<Moshi> moshiProvider) {
    return new NetworkModule_RetrofitFactory(module, httpClientProvider, moshiProvider);
  }
}
