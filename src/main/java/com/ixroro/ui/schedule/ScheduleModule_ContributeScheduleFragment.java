package com.ixroro.ui.schedule;

import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects one ScheduleFragment; DaggerAppComponent implements it and
 * its Factory, and keys the Factory's provider by ScheduleFragment.class in its injector map.
 */
public abstract class ScheduleModule_ContributeScheduleFragment {
  public interface ScheduleFragmentSubcomponent
      extends AndroidInjector<ScheduleFragment> {
    interface Factory extends AndroidInjector.Factory<ScheduleFragment> {
    }
  }
}
