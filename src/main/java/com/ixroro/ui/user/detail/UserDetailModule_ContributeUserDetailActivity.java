package com.ixroro.ui.user.detail;

import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects one UserDetailActivity; DaggerAppComponent implements it
 * and its Factory, and keys the Factory's provider by UserDetailActivity.class in its injector map.
 */
public abstract class UserDetailModule_ContributeUserDetailActivity {
  public interface UserDetailActivitySubcomponent
      extends AndroidInjector<UserDetailActivity> {
    interface Factory extends AndroidInjector.Factory<UserDetailActivity> {
    }
  }
}
