package com.ixroro.ui.base;

import com.ixroro.analytics.AnalyticsManager;
import com.ixroro.manager.AppConfigManager;

/**
 * Sets BaseFragment's injected fields (analyticsManager, appConfigManager) for DaggerAppComponent,
 * one field per helper; the fragment is created elsewhere. Each helper overwrites its field and
 * touches nothing else, so the fields cannot be private.
 */
public final class BaseFragment_MembersInjector {
  public static void injectAnalyticsManager(
      BaseFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectAppConfigManager(
      BaseFragment instance, AppConfigManager appConfigManager) {
    instance.appConfigManager = appConfigManager;
  }
}
