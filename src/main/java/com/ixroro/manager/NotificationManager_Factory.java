package com.ixroro.manager;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new NotificationManager on every get(), asking each provider once, in constructor
 * argument order; any sharing comes from the providers, not from this class.
 */
public final class NotificationManager_Factory implements Factory<NotificationManager> {
  private final Provider<Context> contextProvider;

  public NotificationManager_Factory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    return new NotificationManager(contextProvider.get());
  }

  public static NotificationManager_Factory create(
      Provider<Context> contextProvider) {
    return new NotificationManager_Factory(contextProvider);
  }
}
