package com.ixroro.ui.account;

import com.ixroro.manager.AppNavigator;

/**
 * Sets MyAccountFragment's injected fields (viewModel, appNavigator) for DaggerAppComponent, one
 * field per helper; the fragment is created elsewhere. Each helper overwrites its field and touches
 * nothing else, so the fields cannot be private.
 */
public final class MyAccountFragment_MembersInjector {
  public static void injectViewModel(MyAccountFragment instance, MyAccountViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectAppNavigator(MyAccountFragment instance, AppNavigator appNavigator) {
    instance.appNavigator = appNavigator;
  }
}
