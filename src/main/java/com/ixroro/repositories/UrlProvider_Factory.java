package com.ixroro.repositories;

import com.ixroro.persistence.PrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new UrlProvider on every get(), asking each provider once, in constructor argument
 * order; any sharing comes from the providers, not from this class.
 */
public final class UrlProvider_Factory implements Factory<UrlProvider> {
  private final Provider<PrefManager> prefManagerProvider;

  public UrlProvider_Factory(
      Provider<PrefManager> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public UrlProvider get() {
    return new UrlProvider(prefManagerProvider.get());
  }

  public static UrlProvider_Factory create(
      Provider<PrefManager> prefManagerProvider) {
    return new UrlProvider_Factory(prefManagerProvider);
  }
}
