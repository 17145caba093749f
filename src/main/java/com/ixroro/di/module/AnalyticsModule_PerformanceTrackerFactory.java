package com.ixroro.di.module;

import com.ixroro.utils.PerformanceTracker;

import dagger.internal.Factory;

/**
 * Asks AnalyticsModule.performanceTracker() on every get(); the caller decides whether the result
 * is shared.
 */
public final class AnalyticsModule_PerformanceTrackerFactory implements Factory<PerformanceTracker> {
  private final AnalyticsModule module;

  public AnalyticsModule_PerformanceTrackerFactory(
      AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public PerformanceTracker get() {
    return performanceTracker(module);
  }

  public static AnalyticsModule_PerformanceTrackerFactory create(
      AnalyticsModule module) {
    return new AnalyticsModule_PerformanceTrackerFactory(module);
  }

  /**
   * Called directly by subcomponents that hold the module, so each view model gets a new tracker.
   */
  public static PerformanceTracker performanceTracker(AnalyticsModule module) {
    return module.performanceTracker();
  }
}
