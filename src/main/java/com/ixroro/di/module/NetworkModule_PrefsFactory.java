/*
 * Supplies the PrefManager that NetworkModule.prefs builds from a Context and a Moshi. Each get()
 * asks the context provider, then the Moshi provider, once each, and builds a new PrefManager.
 */
package com.ixroro.di.module;

import android.content.Context;

import com.ixroro.persistence.PrefManager;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Asks NetworkModule.prefs(context, moshi) on every get(); the caller decides whether the result is
 * shared.
 */
public final class NetworkModule_PrefsFactory implements Factory<PrefManager> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  /**
   * If this provider gives a new Moshi on each call, as NetworkModule.moshi does, PrefManager and
   * Retrofit each end up with their own Moshi.
   */
  private final Provider<Moshi> moshiProvider;

  public NetworkModule_PrefsFactory(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public PrefManager get() {
    return module.prefs(contextProvider.get(), moshiProvider.get());
  }

  public static NetworkModule_PrefsFactory create(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    return new NetworkModule_PrefsFactory(module, contextProvider, moshiProvider);
  }
}
