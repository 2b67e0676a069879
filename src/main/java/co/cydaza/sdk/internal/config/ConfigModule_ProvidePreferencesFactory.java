package co.cydaza.sdk.internal.config;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigModule_ProvidePreferencesFactory implements Factory<PrefsStore> {
  private final ConfigModule module;
  private final Provider<Context> contextProvider;

  private ConfigModule_ProvidePreferencesFactory(ConfigModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PrefsStore get() {    
    // Wraps the same "co.cydaza.sdk" preferences file that AgreementManager migrates old flags
    // from. Each get() builds a new PrefsStore, but state is shared through that file.
    SharedPreferences sharedPreferences = contextProvider.get().getSharedPreferences("co.cydaza.sdk", Context.MODE_PRIVATE);
    PrefsStore provided = Preconditions.checkNotNull(new PrefsStore(sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<PrefsStore> create(ConfigModule module, Provider<Context> contextProvider) {  
    return new ConfigModule_ProvidePreferencesFactory(module, contextProvider);
  }
}
