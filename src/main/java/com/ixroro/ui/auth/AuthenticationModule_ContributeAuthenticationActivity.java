package com.ixroro.ui.auth;

import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects one AuthenticationActivity; DaggerAppComponent implements
 * it and its Factory, and keys the Factory's provider by AuthenticationActivity.class in its
 * injector map.
 */
public abstract class AuthenticationModule_ContributeAuthenticationActivity {
  public interface AuthenticationActivitySubcomponent
      extends AndroidInjector<AuthenticationActivity> {
    interface Factory extends AndroidInjector.Factory<AuthenticationActivity> {
    }
  }
}
