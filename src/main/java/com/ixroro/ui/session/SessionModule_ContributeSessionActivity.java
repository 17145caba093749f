package com.ixroro.ui.session;

import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects one SessionActivity; DaggerAppComponent implements it and
 * its Factory, and keys the Factory's provider by SessionActivity.class in its injector map.
 */
public abstract class SessionModule_ContributeSessionActivity {
  public interface SessionActivitySubcomponent
      extends AndroidInjector<SessionActivity> {
    interface Factory extends AndroidInjector.Factory<SessionActivity> {
    }
  }
}
