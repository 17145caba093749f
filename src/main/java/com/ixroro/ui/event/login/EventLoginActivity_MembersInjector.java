package com.ixroro.ui.event.login;

import com.ixroro.manager.AppNavigator;

/**
 * Sets EventLoginActivity's injected fields (viewModel, appNavigator) for DaggerAppComponent, one
 * field per helper; the activity is created elsewhere. Each helper overwrites its field and touches
 * nothing else, so the fields cannot be private.
 */
public final class EventLoginActivity_MembersInjector {
  public static void injectViewModel(EventLoginActivity instance, EventLoginViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectAppNavigator(EventLoginActivity instance, AppNavigator appNavigator) {
    instance.appNavigator = appNavigator;
  }
}
