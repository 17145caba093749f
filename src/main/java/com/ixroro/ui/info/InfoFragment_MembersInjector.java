package com.ixroro.ui.info;



/**
 * Sets InfoFragment's injected fields (viewModel) for DaggerAppComponent, one field per helper; the
 * fragment is created elsewhere. Each helper overwrites its field and touches nothing else, so the
 * fields cannot be private.
 */
public final class InfoFragment_MembersInjector {
  public static void injectViewModel(InfoFragment instance, InfoActivityViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
