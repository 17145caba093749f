package com.ixroro.ui.splash;

import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects one SplashActivity; DaggerAppComponent implements it and
 * its Factory, and keys the Factory's provider by SplashActivity.class in its injector map.
 */
public abstract class SplashModule_ContributeSplashActivity {
  public interface SplashActivitySubcomponent
      extends AndroidInjector<SplashActivity> {
    interface Factory extends AndroidInjector.Factory<SplashActivity> {
    }
  }
}
