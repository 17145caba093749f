package com.ixroro.ui.user.profile;

import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects one ProfileActivity; DaggerAppComponent implements it and
 * its Factory, and keys the Factory's provider by ProfileActivity.class in its injector map.
 */
public abstract class ProfileModule_ContributesProfileActivity {
  public interface ProfileActivitySubcomponent
      extends AndroidInjector<ProfileActivity> {
    interface Factory extends AndroidInjector.Factory<ProfileActivity> {
    }
  }
}
