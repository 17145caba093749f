package com.ixroro.di.module;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

/**
 * Asks NetworkModule.moshi() on every get(); the caller decides whether the result is shared.
 */
public final class NetworkModule_MoshiFactory implements Factory<Moshi> {
  private final NetworkModule module;

  public NetworkModule_MoshiFactory(
      NetworkModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return module.moshi();
  }

  public static NetworkModule_MoshiFactory create(
      NetworkModule module) {
    return new NetworkModule_MoshiFactory(module);
  }
}
