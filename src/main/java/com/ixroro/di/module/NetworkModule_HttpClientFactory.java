/*
 * Builds the OkHttpClient that NetworkModule.retrofit takes. Each get() draws one value from each
 * of the five providers and passes them to NetworkModule.httpClient, which fixes the interceptor
 * order. Nothing is cached, so every call makes a new client with its own connection pool and
 * dispatcher.
 */
package com.ixroro.di.module;

import com.facebook.flipper.plugins.network.NetworkFlipperPlugin;
import com.ixroro.network.AuthTokenInterceptor;
import com.ixroro.network.BaseUrlInterceptor;
import com.ixroro.network.ClientInfoRequestInterceptor;
import com.ixroro.network.ErrorInterceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Asks NetworkModule.httpClient with one value from each provider on every get(); the caller
 * decides whether the client is shared.
 */
public final class NetworkModule_HttpClientFactory implements Factory<OkHttpClient> {
  /**
   * The module whose httpClient method holds the chain order; this class only gathers its inputs.
   */
  private final NetworkModule module;

  /**
   * One provider per httpClient parameter, in the same order; each is asked once per get().
   */
  private final Provider<ClientInfoRequestInterceptor> clientInfoRequestInterceptorProvider;

  private final Provider<BaseUrlInterceptor> baseUrlInterceptorProvider;

  private final Provider<AuthTokenInterceptor> authTokenInterceptorProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  /**
   * Asked even in release builds, where httpClient ignores the plugin it receives.
   */
  private final Provider<NetworkFlipperPlugin> networkFlipperPluginProvider;

  public NetworkModule_HttpClientFactory(
      NetworkModule module,
      Provider<ClientInfoRequestInterceptor> clientInfoRequestInterceptorProvider,
      Provider<BaseUrlInterceptor> baseUrlInterceptorProvider,
      Provider<AuthTokenInterceptor> authTokenInterceptorProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider,
      Provider<NetworkFlipperPlugin> networkFlipperPluginProvider) {
    this.module = module;
    this.clientInfoRequestInterceptorProvider = clientInfoRequestInterceptorProvider;
    this.baseUrlInterceptorProvider = baseUrlInterceptorProvider;
    this.authTokenInterceptorProvider = authTokenInterceptorProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
    this.networkFlipperPluginProvider = networkFlipperPluginProvider;
  }

  @Override
  public OkHttpClient get() {
    // The providers are called in argument order, client info first and the Flipper plugin last.
    // An exception from any of them stops get() before a client is built.
    return module.httpClient(
        clientInfoRequestInterceptorProvider.get(),
        baseUrlInterceptorProvider.get(),
        authTokenInterceptorProvider.get(),
        errorInterceptorProvider.get(),
        networkFlipperPluginProvider.get());
  }

  /**
   * Takes the same six arguments as the constructor, in the same order.
   */
  public static NetworkModule_HttpClientFactory create(
      NetworkModule module,
      Provider<ClientInfoRequestInterceptor> clientInfoRequestInterceptorProvider,
      Provider<BaseUrlInterceptor> baseUrlInterceptorProvider,
      Provider<AuthTokenInterceptor> authTokenInterceptorProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider,
      Provider<NetworkFlipperPlugin> networkFlipperPluginProvider) {
    return new NetworkModule_HttpClientFactory(
        module,
        clientInfoRequestInterceptorProvider,
        baseUrlInterceptorProvider,
        authTokenInterceptorProvider,
        errorInterceptorProvider,
        networkFlipperPluginProvider);
  }
}
