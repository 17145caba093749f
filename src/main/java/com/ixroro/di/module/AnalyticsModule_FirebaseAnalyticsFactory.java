/*
 * The module and the context provider are fixed at construction. Each get() asks the context
 * provider once and hands the result to AnalyticsModule.firebaseAnalytics.
 */
package com.ixroro.di.module;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Asks AnalyticsModule.firebaseAnalytics(context) on every get(); the caller decides whether the
 * result is shared.
 */
public final class AnalyticsModule_FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsModule_FirebaseAnalyticsFactory(
      AnalyticsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // The context is fetched anew on each call, so nothing from an earlier get() is kept here.
    return module.firebaseAnalytics(contextProvider.get());
  }

  public static AnalyticsModule_FirebaseAnalyticsFactory create(
      AnalyticsModule module,
      Provider<Context> contextProvider) {
    return new AnalyticsModule_FirebaseAnalyticsFactory(module, contextProvider);
  }
}
