package com.ixroro.ui.schedule;

import com.ixroro.persistence.PrefManager;

/**
 * Sets ScheduleFragment's injected fields (prefManager, viewModel) for DaggerAppComponent, one
 * field per helper; the fragment is created elsewhere. Each helper overwrites its field and touches
 * nothing else, so the fields cannot be private.
 */
public final class ScheduleFragment_MembersInjector {
  public static void injectPrefManager(ScheduleFragment instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }

  public static void injectViewModel(ScheduleFragment instance, ScheduleViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
