package com.ixroro.ui.map;

import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects one MapActivity; DaggerAppComponent implements it and its
 * Factory, and keys the Factory's provider by MapActivity.class in its injector map.
 */
public abstract class MapModule_ContributeMapActivity {
  public interface MapActivitySubcomponent
      extends AndroidInjector<MapActivity> {
    interface Factory extends AndroidInjector.Factory<MapActivity> {
    }
  }
}
