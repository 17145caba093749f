package com.ixroro.ui.info;

import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects one ResultActivity; DaggerAppComponent implements it and
 * its Factory, and keys the Factory's provider by ResultActivity.class in its injector map.
 */
public abstract class ResultModule_ContributeResultActivity {
  public interface ResultActivitySubcomponent
      extends AndroidInjector<ResultActivity> {
    interface Factory extends AndroidInjector.Factory<ResultActivity> {
    }
  }
}
