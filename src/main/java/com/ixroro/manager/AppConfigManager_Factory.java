/*
 * Supplies AppConfigManager instances to the Dagger graph from three providers: the analytics
 * manager, the performance tracker and the events repository. They are stored at construction and
 * only resolved in get(), so making the factory creates nothing.
 */
package com.ixroro.manager;

import com.ixroro.analytics.AnalyticsManager;
import com.ixroro.repositories.EventsRepository;
import com.ixroro.utils.PerformanceTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new AppConfigManager on every get(), asking each provider once, in constructor argument
 * order; any sharing comes from the providers, not from this class.
 */
public final class AppConfigManager_Factory implements Factory<AppConfigManager> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PerformanceTracker> performanceTrackerProvider;

  private final Provider<EventsRepository> eventsRepositoryProvider;

  public AppConfigManager_Factory(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<EventsRepository> eventsRepositoryProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
  }

  @Override
  public AppConfigManager get() {
    // AppConfigManager reads its config from this events repository on every access. Whether two
    // managers see the same stored config therefore depends on this provider returning a shared
    // repository.
    return new AppConfigManager(
        analyticsManagerProvider.get(),
        performanceTrackerProvider.get(),
        eventsRepositoryProvider.get());
  }

  /**
   * Static form of the constructor. It returns a fresh factory on every call.
   */
  public static AppConfigManager_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<EventsRepository> eventsRepositoryProvider) {
    return new AppConfigManager_Factory(
        analyticsManagerProvider,
        performanceTrackerProvider,
        eventsRepositoryProvider);
  }
}
