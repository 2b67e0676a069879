/*
 * Supplies LocalStore for injection by building a new DatabaseImpl from the provided Context on
 * each get(). Separate DatabaseImpl objects each synchronize on themselves, so calls made through
 * two of them do not exclude each other. Instances come only from create, since the constructor is
 * private.
 */
package co.cydaza.sdk.internal.storage;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideDatabaseFactory implements Factory<LocalStore> {
  private final StorageModule module;
  private final Provider<Context> contextProvider;

  private StorageModule_ProvideDatabaseFactory(StorageModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalStore get() {    
    Context context = contextProvider.get();
    LocalStore provided = Preconditions.checkNotNull(new DatabaseImpl(context),
        "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<LocalStore> create(StorageModule module, Provider<Context> contextProvider) {  
    return new StorageModule_ProvideDatabaseFactory(module, contextProvider);
  }
}
