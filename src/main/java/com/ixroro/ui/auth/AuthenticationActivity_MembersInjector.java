package com.ixroro.ui.auth;

import com.ixroro.manager.AppNavigator;

/**
 * Sets AuthenticationActivity's injected fields (viewModel, appNavigator) for DaggerAppComponent,
 * one field per helper; the activity is created elsewhere. Each helper overwrites its field and
 * touches nothing else, so the fields cannot be private.
 */
public final class AuthenticationActivity_MembersInjector {
  public static void injectViewModel(
      AuthenticationActivity instance, AuthenticationViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectAppNavigator(
      AuthenticationActivity instance, AppNavigator appNavigator) {
    instance.appNavigator = appNavigator;
  }
}
