/*
 * Lets a component supply Context from the Application provider. get() fetches the application
 * once and passes it to AppModule.context, which returns that same object typed as Context.
 */
package com.ixroro.di.module;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Asks AppModule.context(application) on every get(); the caller decides whether the result is
 * shared.
 */
public final class AppModule_ContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ContextFactory(
      AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // No new Context is built; the result is exactly what applicationProvider gives.
    return module.context(applicationProvider.get());
  }

  public static AppModule_ContextFactory create(
      AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ContextFactory(module, applicationProvider);
  }
}
