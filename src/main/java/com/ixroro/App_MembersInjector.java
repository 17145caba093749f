package com.ixroro;

import com.facebook.flipper.plugins.network.NetworkFlipperPlugin;
import com.ixroro.manager.AppConfigManager;

/**
 * Sets App's injected fields (appMonitor, loggingTree, appConfigManager, networkFlipperPlugin) for
 * DaggerAppComponent, one field per helper; the application is created elsewhere. Each helper
 * overwrites its field and touches nothing else, so the fields cannot be private.
 */
public final class App_MembersInjector {
  public static void injectAppMonitor(App instance, AppMonitor appMonitor) {
    instance.appMonitor = appMonitor;
  }

  public static void injectLoggingTree(App instance, LoggingTree loggingTree) {
    instance.loggingTree = loggingTree;
  }

  public static void injectAppConfigManager(App instance, AppConfigManager appConfigManager) {
    instance.appConfigManager = appConfigManager;
  }

  public static void injectNetworkFlipperPlugin(
      App instance, NetworkFlipperPlugin networkFlipperPlugin) {
    instance.networkFlipperPlugin = networkFlipperPlugin;
  }
}
