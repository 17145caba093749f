package com.ixroro.repositories;

import com.ixroro.network.auth.AuthApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new AuthRepository on every get(), asking each provider once, in constructor argument
 * order; any sharing comes from the providers, not from this class.
 */
public final class AuthRepository_Factory implements Factory<AuthRepository> {
  private final Provider<AuthApi> authApiProvider;

  private final Provider<UrlProvider> urlProviderProvider;

  public AuthRepository_Factory(
      Provider<AuthApi> authApiProvider,
      Provider<UrlProvider> urlProviderProvider) {
    this.authApiProvider = authApiProvider;
    this.urlProviderProvider = urlProviderProvider;
  }

  @Override
  public AuthRepository get() {
    return new AuthRepository(authApiProvider.get(), urlProviderProvider.get());
  }

  public static AuthRepository_Factory create(
      Provider<AuthApi> authApiProvider,
      Provider<UrlProvider> urlProviderProvider) {
    return new AuthRepository_Factory(authApiProvider, urlProviderProvider);
  }
}
