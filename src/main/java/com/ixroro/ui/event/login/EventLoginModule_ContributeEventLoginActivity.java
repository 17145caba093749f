package com.ixroro.ui.event.login;

import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects one EventLoginActivity; DaggerAppComponent implements it
 * and its Factory, and keys the Factory's provider by EventLoginActivity.class in its injector map.
 */
public abstract class EventLoginModule_ContributeEventLoginActivity {
  public interface EventLoginActivitySubcomponent
      extends AndroidInjector<EventLoginActivity> {
    interface Factory extends AndroidInjector.Factory<EventLoginActivity> {
    }
  }
}
