package com.ixroro.ui.auth;

import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects one ResetPasswordActivity; DaggerAppComponent implements
 * it and its Factory, and keys the Factory's provider by ResetPasswordActivity.class in its
 * injector map.
 */
public abstract class ResetPasswordModule_ContributeResetPasswordActivity {
  public interface ResetPasswordActivitySubcomponent
      extends AndroidInjector<ResetPasswordActivity> {
    interface Factory extends AndroidInjector.Factory<ResetPasswordActivity> {
    }
  }
}
