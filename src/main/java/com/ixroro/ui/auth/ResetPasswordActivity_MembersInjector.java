package com.ixroro.ui.auth;

import com.ixroro.manager.AppNavigator;

/**
 * Sets ResetPasswordActivity's injected fields (viewModel, appNavigator) for DaggerAppComponent,
 * one field per helper; the activity is created elsewhere. Each helper overwrites its field and
 * touches nothing else, so the fields cannot be private.
 */
public final class ResetPasswordActivity_MembersInjector {
  public static void injectViewModel(
      ResetPasswordActivity instance, ResetPasswordViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectAppNavigator(ResetPasswordActivity instance, AppNavigator appNavigator) {
    instance.appNavigator = appNavigator;
  }
}
