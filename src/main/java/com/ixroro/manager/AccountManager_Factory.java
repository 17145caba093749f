/*
 * Supplies AccountManager instances to the Dagger graph. The four providers arrive through the
 * constructor or the static create() and are only called inside get(), so building this factory
 * builds none of the dependencies. Each AccountManager is wired from whatever the providers return
 * at the moment get() runs.
 */
package com.ixroro.manager;

import com.ixroro.analytics.AnalyticsManager;
import com.ixroro.repositories.AuthRepository;
import com.ixroro.repositories.ProfileRepository;
import com.ixroro.utils.PerformanceTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new AccountManager on every get(), asking each provider once, in constructor argument
 * order; any sharing comes from the providers, not from this class.
 */
public final class AccountManager_Factory implements Factory<AccountManager> {
  /**
   * Stored as given and not called here, so a provider may be backed by something that is only
   * built later, when get() first runs.
   */
  private final Provider<PerformanceTracker> performanceTrackerProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AccountManager_Factory(
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.performanceTrackerProvider = performanceTrackerProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public AccountManager get() {
    // Arguments must follow AccountManager's constructor: performance tracker, auth repository,
    // profile repository, analytics manager. All four types differ, so a mismatch fails to compile
    // rather than wiring wrongly.
    return new AccountManager(
        performanceTrackerProvider.get(),
        authRepositoryProvider.get(),
        profileRepositoryProvider.get(),
        analyticsManagerProvider.get());
  }

  /**
   * Gives the same result as the constructor. Each call returns a new factory and nothing is
   * cached.
   */
  public static AccountManager_Factory create(
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AccountManager_Factory(
        performanceTrackerProvider,
        authRepositoryProvider,
        profileRepositoryProvider,
        analyticsManagerProvider);
  }
}
