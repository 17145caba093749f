package com.ixroro.di.module;

import com.ixroro.network.ErrorInterceptor;

import dagger.internal.Factory;

/**
 * Asks NetworkModule.errorInterceptor() on every get(); the caller decides whether the result is
 * shared.
 */
public final class NetworkModule_ErrorInterceptorFactory implements Factory<ErrorInterceptor> {
  private final NetworkModule module;

  public NetworkModule_ErrorInterceptorFactory(
      NetworkModule module) {
    this.module = module;
  }

  @Override
  public ErrorInterceptor get() {
    return module.errorInterceptor();
  }

  public static NetworkModule_ErrorInterceptorFactory create(
      NetworkModule module) {
    return new NetworkModule_ErrorInterceptorFactory(module);
  }
}
