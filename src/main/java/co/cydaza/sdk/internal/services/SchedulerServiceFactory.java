/*
 * Creates a new SchedulerService on every get(), pulling the AlarmManager and the Handler from
 * their providers each time; no module is involved, and instances come only from the static create
 * method.
 */
package co.cydaza.sdk.internal.services;

import android.app.AlarmManager;
import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchedulerServiceFactory implements Factory<SchedulerService> {
  private final Provider<AlarmManager> alarmManagerProvider;
  private final Provider<Handler> handlerProvider;

  @Override
  public final SchedulerService get() {
    // Two calls therefore give two services, each with its own pending set.
    return new SchedulerService(alarmManagerProvider.get(), handlerProvider.get());
  }

  private SchedulerServiceFactory(
      Provider<AlarmManager> alarmManagerProvider, Provider<Handler> handlerProvider) {
    assert alarmManagerProvider != null;
    this.alarmManagerProvider = alarmManagerProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  public static Factory<SchedulerService> create(
      Provider<AlarmManager> alarmManagerProvider, Provider<Handler> handlerProvider) {
    return new SchedulerServiceFactory(alarmManagerProvider, handlerProvider);
  }
}
