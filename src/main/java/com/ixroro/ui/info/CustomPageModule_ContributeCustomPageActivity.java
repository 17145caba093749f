package com.ixroro.ui.info;

import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects one CustomPageActivity; DaggerAppComponent implements it
 * and its Factory, and keys the Factory's provider by CustomPageActivity.class in its injector map.
 */
public abstract class CustomPageModule_ContributeCustomPageActivity {
  public interface CustomPageActivitySubcomponent
      extends AndroidInjector<CustomPageActivity> {
    interface Factory extends AndroidInjector.Factory<CustomPageActivity> {
    }
  }
}
