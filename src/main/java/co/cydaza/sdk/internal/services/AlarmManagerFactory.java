/*
 * Supplies the system AlarmManager to the dependency graph: each get() asks the Context from the
 * injected provider for the alarm service, and Preconditions throws a NullPointerException if that
 * lookup yields null. The constructor is private, so instances come only from the static create
 * method.
 */
package co.cydaza.sdk.internal.services;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlarmManagerFactory implements Factory<AlarmManager> {
  private final ServicesModule module;
  private final Provider<Context> contextProvider;

  @Override
  public final AlarmManager get() {
    // The lookup runs again on every get(); the factory itself caches nothing.
    AlarmManager alarmManager =
        (AlarmManager) contextProvider
            .get()
            .getSystemService(Context.ALARM_SERVICE);
    return Preconditions.checkNotNull(
        alarmManager, "Cannot return null from a non-@Nullable @Provides method");
  }

  private AlarmManagerFactory(ServicesModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static Factory<AlarmManager> create(
      ServicesModule module, Provider<Context> contextProvider) {
    return new AlarmManagerFactory(module, contextProvider);
  }
}
