package com.ixroro.ui.base;

import com.ixroro.analytics.AnalyticsManager;
import com.ixroro.manager.AppConfigManager;

/**
 * Sets BaseDaggerActivity's injected fields (analyticsManager, appConfigManager) for
 * DaggerAppComponent, one field per helper; the activity is created elsewhere. Each helper
 * overwrites its field and touches nothing else, so the fields cannot be private.
 */
public final class BaseDaggerActivity_MembersInjector {
  public static void injectAnalyticsManager(
      BaseDaggerActivity instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectAppConfigManager(
      BaseDaggerActivity instance, AppConfigManager appConfigManager) {
    instance.appConfigManager = appConfigManager;
  }
}
