package com.ixroro.network;

import com.ixroro.persistence.PrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new AuthTokenInterceptor on every get(), asking each provider once, in constructor
 * argument order; any sharing comes from the providers, not from this class.
 */
public final class AuthTokenInterceptor_Factory implements Factory<AuthTokenInterceptor> {
  private final Provider<PrefManager> prefManagerProvider;

  public AuthTokenInterceptor_Factory(
      Provider<PrefManager> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public AuthTokenInterceptor get() {
    return new AuthTokenInterceptor(prefManagerProvider.get());
  }

  public static AuthTokenInterceptor_Factory create(
      Provider<PrefManager> prefManagerProvider) {
    return new AuthTokenInterceptor_Factory(prefManagerProvider);
  }
}
