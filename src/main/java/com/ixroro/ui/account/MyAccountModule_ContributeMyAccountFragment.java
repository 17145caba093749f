package com.ixroro.ui.account;

import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects one MyAccountFragment; DaggerAppComponent implements it
 * and its Factory, and keys the Factory's provider by MyAccountFragment.class in its injector map.
 */
public abstract class MyAccountModule_ContributeMyAccountFragment {
  public interface MyAccountFragmentSubcomponent
      extends AndroidInjector<MyAccountFragment> {
    interface Factory extends AndroidInjector.Factory<MyAccountFragment> {
    }
  }
}
