package com.ixroro.ui.map;

import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects one GoogleMapActivity; DaggerAppComponent implements it
 * and its Factory, and keys the Factory's provider by GoogleMapActivity.class in its injector map.
 */
public abstract class GoogleMapModule_ContributeGoogleMapActivity {
  public interface GoogleMapActivitySubcomponent
      extends AndroidInjector<GoogleMapActivity> {
    interface Factory extends AndroidInjector.Factory<GoogleMapActivity> {
    }
  }
}
