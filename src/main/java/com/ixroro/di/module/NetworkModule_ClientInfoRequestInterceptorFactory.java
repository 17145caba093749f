/*
 * Supplies the first interceptor on the chain built by NetworkModule.httpClient. get() needs no
 * provider and simply delegates to the module, which builds a new ClientInfoRequestInterceptor on
 * each call.
 */
package com.ixroro.di.module;

import com.ixroro.network.ClientInfoRequestInterceptor;

import dagger.internal.Factory;

/**
 * Asks NetworkModule.clientInfoRequestInterceptor() on every get(); the caller decides whether the
 * result is shared.
 */
public final class NetworkModule_ClientInfoRequestInterceptorFactory implements Factory<ClientInfoRequestInterceptor> {
  private final NetworkModule module;

  public NetworkModule_ClientInfoRequestInterceptorFactory(
      NetworkModule module) {
    this.module = module;
  }

  @Override
  public ClientInfoRequestInterceptor get() {
    // Two calls give two distinct interceptors.
    return module.clientInfoRequestInterceptor();
  }

  public static NetworkModule_ClientInfoRequestInterceptorFactory create(
      NetworkModule module) {
    return new NetworkModule_ClientInfoRequestInterceptorFactory(module);
  }
}
