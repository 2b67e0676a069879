/*
 * Dagger factory that, on each get(), pulls a ZendeskImpl from its provider and passes it through
 * UserSupportModule.providesZendesk; the static create is equivalent to calling the constructor.
 */
package com.taltatia.common.dependency_injection;

import com.taltatia.zenrorix.user_support.Zendesk;
import com.taltatia.zenrorix.user_support.ZendeskImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserSupportModule_ProvidesZendeskFactory implements Factory<Zendesk> {
  private final UserSupportModule module;
  
  private final Provider<ZendeskImpl> implProvider;

  public UserSupportModule_ProvidesZendeskFactory(
      UserSupportModule module, 
      Provider<ZendeskImpl> implProvider) {  
    // Checked only when Java assertions are enabled; otherwise a null argument is stored as is.
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public final Zendesk get() {  
    // Throws a NullPointerException with this message if the module method returns null, because
    // the binding is not marked nullable.
    return Preconditions.checkNotNull(
        module.providesZendesk(implProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Zendesk> create(
      UserSupportModule module, Provider<ZendeskImpl> implProvider) {  
    return new UserSupportModule_ProvidesZendeskFactory(module, implProvider);
  }

  /** This static method exists for generated code only. */
  public static Zendesk proxyProvidesZendesk(UserSupportModule instance, ZendeskImpl impl) {
    return instance.providesZendesk(impl);
  }
}
