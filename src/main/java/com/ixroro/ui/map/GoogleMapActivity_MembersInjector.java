package com.ixroro.ui.map;

import com.ixroro.manager.TimeBuilder;

/**
 * Sets GoogleMapActivity's injected fields (viewModel, timeBuilder) for DaggerAppComponent, one
 * field per helper; the activity is created elsewhere. Each helper overwrites its field and touches
 * nothing else, so the fields cannot be private.
 */
public final class GoogleMapActivity_MembersInjector {
  public static void injectViewModel(GoogleMapActivity instance, GoogleMapViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectTimeBuilder(GoogleMapActivity instance, TimeBuilder timeBuilder) {
    instance.timeBuilder = timeBuilder;
  }
}
