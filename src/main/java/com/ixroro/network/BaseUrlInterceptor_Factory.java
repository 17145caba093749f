package com.ixroro.network;

import com.ixroro.repositories.UrlProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new BaseUrlInterceptor on every get(), asking each provider once, in constructor
 * argument order; any sharing comes from the providers, not from this class.
 */
public final class BaseUrlInterceptor_Factory implements Factory<BaseUrlInterceptor> {
  private final Provider<UrlProvider> urlProviderProvider;

  public BaseUrlInterceptor_Factory(
      Provider<UrlProvider> urlProviderProvider) {
    this.urlProviderProvider = urlProviderProvider;
  }

  @Override
  public BaseUrlInterceptor get() {
    return new BaseUrlInterceptor(urlProviderProvider.get());
  }

  public static BaseUrlInterceptor_Factory create(
      Provider<UrlProvider> urlProviderProvider) {
    return new BaseUrlInterceptor_Factory(urlProviderProvider);
  }
}
