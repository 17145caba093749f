package com.ixroro.ui.user.list;

import com.ixroro.manager.AppNavigator;

/**
 * Sets UserListActivity's injected fields (viewModel, appNavigator) for DaggerAppComponent, one
 * field per helper; the activity is created elsewhere. Each helper overwrites its field and touches
 * nothing else, so the fields cannot be private.
 */
public final class UserListActivity_MembersInjector {
  public static void injectViewModel(UserListActivity instance, UserListViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectAppNavigator(UserListActivity instance, AppNavigator appNavigator) {
    instance.appNavigator = appNavigator;
  }
}
