package com.ixroro.ui.filter;



/**
 * Sets FilterActivity's injected fields (viewModel) for DaggerAppComponent, one field per helper;
 * the activity is created elsewhere. Each helper overwrites its field and touches nothing else, so
 * the fields cannot be private.
 */
public final class FilterActivity_MembersInjector {
  public static void injectViewModel(FilterActivity instance, FilterViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
