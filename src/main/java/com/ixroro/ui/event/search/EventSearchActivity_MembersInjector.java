package com.ixroro.ui.event.search;

import com.ixroro.manager.AppNavigator;

/**
 * Sets EventSearchActivity's injected fields (viewModel, appNavigator) for DaggerAppComponent, one
 * field per helper; the activity is created elsewhere. Each helper overwrites its field and touches
 * nothing else, so the fields cannot be private.
 */
public final class EventSearchActivity_MembersInjector {
  public static void injectViewModel(EventSearchActivity instance, EventSearchViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectAppNavigator(EventSearchActivity instance, AppNavigator appNavigator) {
    instance.appNavigator = appNavigator;
  }
}
