package com.ixroro.repositories;

import com.ixroro.network.event.EventsApi;
import com.ixroro.persistence.PrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new EventsRepository on every get(), asking each provider once, in constructor argument
 * order; any sharing comes from the providers, not from this class.
 */
public final class EventsRepository_Factory implements Factory<EventsRepository> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<EventsApi> eventsApiProvider;

  public EventsRepository_Factory(
      Provider<PrefManager> prefManagerProvider,
      Provider<EventsApi> eventsApiProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.eventsApiProvider = eventsApiProvider;
  }

  @Override
  public EventsRepository get() {
    return new EventsRepository(prefManagerProvider.get(), eventsApiProvider.get());
  }

  public static EventsRepository_Factory create(
      Provider<PrefManager> prefManagerProvider,
      Provider<EventsApi> eventsApiProvider) {
    return new EventsRepository_Factory(prefManagerProvider, eventsApiProvider);
  }
}
