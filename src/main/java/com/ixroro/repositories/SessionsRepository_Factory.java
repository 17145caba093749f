package com.ixroro.repositories;

import com.ixroro.network.schedule.SessionsApi;
import com.ixroro.persistence.PrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new SessionsRepository on every get(), asking each provider once, in constructor
 * argument order; any sharing comes from the providers, not from this class.
 */
public final class SessionsRepository_Factory implements Factory<SessionsRepository> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<SessionsApi> sessionsApiProvider;

  public SessionsRepository_Factory(
      Provider<PrefManager> prefManagerProvider,
      Provider<SessionsApi> sessionsApiProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.sessionsApiProvider = sessionsApiProvider;
  }

  @Override
  public SessionsRepository get() {
    return new SessionsRepository(prefManagerProvider.get(), sessionsApiProvider.get());
  }

  public static SessionsRepository_Factory create(
      Provider<PrefManager> prefManagerProvider,
      Provider<SessionsApi> sessionsApiProvider) {
    return new SessionsRepository_Factory(prefManagerProvider, sessionsApiProvider);
  }
}
