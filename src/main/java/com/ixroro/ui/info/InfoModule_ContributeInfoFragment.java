package com.ixroro.ui.info;

import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects one InfoFragment; DaggerAppComponent implements it and its
 * Factory, and keys the Factory's provider by InfoFragment.class in its injector map.
 */
public abstract class InfoModule_ContributeInfoFragment {
  public interface InfoFragmentSubcomponent
      extends AndroidInjector<InfoFragment> {
    interface Factory extends AndroidInjector.Factory<InfoFragment> {
    }
  }
}
