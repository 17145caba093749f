package com.ixroro.ui.filter;

import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects one FilterActivity; DaggerAppComponent implements it and
 * its Factory, and keys the Factory's provider by FilterActivity.class in its injector map.
 */
public abstract class FilterModule_ContributeFilterActivity {
  public interface FilterActivitySubcomponent
      extends AndroidInjector<FilterActivity> {
    interface Factory extends AndroidInjector.Factory<FilterActivity> {
    }
  }
}
