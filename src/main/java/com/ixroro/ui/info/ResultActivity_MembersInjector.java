package com.ixroro.ui.info;

import com.ixroro.manager.AppNavigator;
import com.ixroro.persistence.PrefManager;

/**
 * Sets ResultActivity's injected fields (prefManager, appNavigator) for DaggerAppComponent, one
 * field per helper; the activity is created elsewhere. Each helper overwrites its field and touches
 * nothing else, so the fields cannot be private.
 */
public final class ResultActivity_MembersInjector {
  public static void injectPrefManager(ResultActivity instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }

  public static void injectAppNavigator(ResultActivity instance, AppNavigator appNavigator) {
    instance.appNavigator = appNavigator;
  }
}
