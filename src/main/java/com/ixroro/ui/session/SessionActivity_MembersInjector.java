package com.ixroro.ui.session;

import com.ixroro.manager.AppNavigator;
import com.ixroro.ui.widget.ImageHelper;

/**
 * Sets SessionActivity's injected fields (appNavigator, imageHelper, viewModel) for
 * DaggerAppComponent, one field per helper; the activity is created elsewhere. Each helper
 * overwrites its field and touches nothing else, so the fields cannot be private.
 */
public final class SessionActivity_MembersInjector {
  public static void injectAppNavigator(SessionActivity instance, AppNavigator appNavigator) {
    instance.appNavigator = appNavigator;
  }

  public static void injectImageHelper(SessionActivity instance, ImageHelper imageHelper) {
    instance.imageHelper = imageHelper;
  }

  public static void injectViewModel(SessionActivity instance, SessionDetailsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
