package com.ixroro.ui.notification;



/**
 * Sets NotificationFragment's injected fields (viewModel) for DaggerAppComponent, one field per
 * helper; the fragment is created elsewhere. Each helper overwrites its field and touches nothing
 * else, so the fields cannot be private.
 */
public final class NotificationFragment_MembersInjector {
  public static void injectViewModel(
      NotificationFragment instance, NotificationViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
