/*
 * App adds this plugin to the Flipper client, and NetworkModule.httpClient wraps a plugin in
 * FlipperOkhttpInterceptor. The module makes a new plugin on each call, so the two see the same
 * traffic only if the component shares one result.
 */
package com.ixroro.di.module;

import com.facebook.flipper.plugins.network.NetworkFlipperPlugin;

import dagger.internal.Factory;

/**
 * Asks NetworkModule.flipperNetworkPlugin() on every get(); the caller decides whether the result
 * is shared.
 */
public final class NetworkModule_FlipperNetworkPluginFactory implements Factory<NetworkFlipperPlugin> {
  private final NetworkModule module;

  public NetworkModule_FlipperNetworkPluginFactory(
      NetworkModule module) {
    this.module = module;
  }

  @Override
  public NetworkFlipperPlugin get() {
    return module.flipperNetworkPlugin();
  }

  public static NetworkModule_FlipperNetworkPluginFactory create(
      NetworkModule module) {
    return new NetworkModule_FlipperNetworkPluginFactory(module);
  }
}
