package com.ixroro.ui.home;

import com.ixroro.manager.AccountManager;
import com.ixroro.manager.AppNavigator;
import com.ixroro.persistence.PrefManager;

/**
 * Sets HomeActivity's injected fields (accountManager, appNavigator, prefManager) for
 * DaggerAppComponent, one field per helper; the activity is created elsewhere. Each helper
 * overwrites its field and touches nothing else, so the fields cannot be private.
 */
public final class HomeActivity_MembersInjector {
  public static void injectAccountManager(HomeActivity instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectAppNavigator(HomeActivity instance, AppNavigator appNavigator) {
    instance.appNavigator = appNavigator;
  }

  public static void injectPrefManager(HomeActivity instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }
}
