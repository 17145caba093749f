package com.ixroro.ui.notification;

import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects one NotificationFragment; DaggerAppComponent implements it
 * and its Factory, and keys the Factory's provider by NotificationFragment.class in its injector
 * map.
 */
public abstract class NotificationModule_ContributeNotificationFragment {
  public interface NotificationFragmentSubcomponent
      extends AndroidInjector<NotificationFragment> {
    interface Factory extends AndroidInjector.Factory<NotificationFragment> {
    }
  }
}
