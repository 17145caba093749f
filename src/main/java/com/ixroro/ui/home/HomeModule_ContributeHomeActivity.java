package com.ixroro.ui.home;

import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects one HomeActivity; DaggerAppComponent implements it and its
 * Factory, and keys the Factory's provider by HomeActivity.class in its injector map.
 */
public abstract class HomeModule_ContributeHomeActivity {
  public interface HomeActivitySubcomponent
      extends AndroidInjector<HomeActivity> {
    interface Factory extends AndroidInjector.Factory<HomeActivity> {
    }
  }
}
