package com.ixroro.ui.directory;

import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects one DirectoryFragment; DaggerAppComponent implements it
 * and its Factory, and keys the Factory's provider by DirectoryFragment.class in its injector map.
 */
public abstract class DirectoryModule_ContributeDirectoryFragment {
  public interface DirectoryFragmentSubcomponent
      extends AndroidInjector<DirectoryFragment> {
    interface Factory extends AndroidInjector.Factory<DirectoryFragment> {
    }
  }
}
