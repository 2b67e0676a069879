/*
 * Supplies AgreementManager for injection by returning the one shared
 * AgreementManager.getInstance() object on every get(), after a null check that throws
 * NullPointerException with the given message. Instances come only from create, since the
 * constructor is private.
 */
package co.cydaza.sdk.internal.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideAgreementManagerFactory implements Factory<AgreementManager> {
  private final ConfigModule module;

  private ConfigModule_ProvideAgreementManagerFactory(ConfigModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public AgreementManager get() {    
    AgreementManager provided = Preconditions.checkNotNull(AgreementManager.getInstance(),
        "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<AgreementManager> create(ConfigModule module) {  
    return new ConfigModule_ProvideAgreementManagerFactory(module);
  }
}
