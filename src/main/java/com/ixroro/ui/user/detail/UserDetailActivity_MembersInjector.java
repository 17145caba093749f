package com.ixroro.ui.user.detail;



/**
 * Sets UserDetailActivity's injected fields (viewModel) for DaggerAppComponent, one field per
 * helper; the activity is created elsewhere. Each helper overwrites its field and touches nothing
 * else, so the fields cannot be private.
 */
public final class UserDetailActivity_MembersInjector {
  public static void injectViewModel(UserDetailActivity instance, UserDetailViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
