package com.ixroro.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new AnalyticsManager on every get(), asking each provider once, in constructor argument
 * order; any sharing comes from the providers, not from this class.
 */
public final class AnalyticsManager_Factory implements Factory<AnalyticsManager> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public AnalyticsManager_Factory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public AnalyticsManager get() {
    return new AnalyticsManager(firebaseAnalyticsProvider.get());
  }

  public static AnalyticsManager_Factory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new AnalyticsManager_Factory(firebaseAnalyticsProvider);
  }
}
