package com.ixroro.ui.user.list;

import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects one UserListActivity; DaggerAppComponent implements it and
 * its Factory, and keys the Factory's provider by UserListActivity.class in its injector map.
 */
public abstract class UserListModule_ContributeUserListActivity {
  public interface UserListActivitySubcomponent
      extends AndroidInjector<UserListActivity> {
    interface Factory extends AndroidInjector.Factory<UserListActivity> {
    }
  }
}
