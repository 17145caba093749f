package com.ixroro.ui.splash;



/**
 * Sets SplashActivity's injected fields (viewModel) for DaggerAppComponent, one field per helper;
 * the activity is created elsewhere. Each helper overwrites its field and touches nothing else, so
 * the fields cannot be private.
 */
public final class SplashActivity_MembersInjector {
  public static void injectViewModel(SplashActivity instance, SplashViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
