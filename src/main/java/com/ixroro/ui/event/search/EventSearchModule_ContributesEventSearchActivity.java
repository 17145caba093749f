package com.ixroro.ui.event.search;

import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects one EventSearchActivity; DaggerAppComponent implements it
 * and its Factory, and keys the Factory's provider by EventSearchActivity.class in its injector
 * map.
 */
public abstract class EventSearchModule_ContributesEventSearchActivity {
  public interface EventSearchActivitySubcomponent
      extends AndroidInjector<EventSearchActivity> {
    interface Factory extends AndroidInjector.Factory<EventSearchActivity> {
    }
  }
}
