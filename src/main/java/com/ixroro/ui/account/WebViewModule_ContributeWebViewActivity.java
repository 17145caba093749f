package com.ixroro.ui.account;

import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects one WebViewActivity; DaggerAppComponent implements it and
 * its Factory, and keys the Factory's provider by WebViewActivity.class in its injector map.
 */
public abstract class WebViewModule_ContributeWebViewActivity {
  public interface WebViewActivitySubcomponent
      extends AndroidInjector<WebViewActivity> {
    interface Factory extends AndroidInjector.Factory<WebViewActivity> {
    }
  }
}
