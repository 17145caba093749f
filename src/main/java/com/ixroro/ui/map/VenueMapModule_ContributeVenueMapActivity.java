package com.ixroro.ui.map;

import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects one VenueMapActivity; DaggerAppComponent implements it and
 * its Factory, and keys the Factory's provider by VenueMapActivity.class in its injector map.
 */
public abstract class VenueMapModule_ContributeVenueMapActivity {
  public interface VenueMapActivitySubcomponent
      extends AndroidInjector<VenueMapActivity> {
    interface Factory extends AndroidInjector.Factory<VenueMapActivity> {
    }
  }
}
