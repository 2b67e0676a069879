/*
 * Supplies InAppMessagesManager by asking the implementation provider for an instance and handing
 * it to SettingsModule.providesInAppMessagesManager. The static helpers let callers either build
 * the factory or call the module method directly.
 */
package com.taltatia.common.settings;

import com.taltatia.common.installation.in_app_message.InAppMessagesManager;
import com.taltatia.common.installation.in_app_message.InAppMessagesManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidesInAppMessagesManagerFactory implements Factory<InAppMessagesManager> {

    private final SettingsModule module;
    private final Provider<InAppMessagesManagerImpl> inAppMessagesManagerImplProvider;

    public SettingsModule_ProvidesInAppMessagesManagerFactory(SettingsModule module, Provider<InAppMessagesManagerImpl> inAppMessagesManagerImplProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
        // stored and fails later, at the first get().
        assert module != null;
        this.module = module;
        assert inAppMessagesManagerImplProvider != null;
        this.inAppMessagesManagerImplProvider = inAppMessagesManagerImplProvider;
    }

    @Override
    public final InAppMessagesManager get() {
        // Fetches an implementation from the provider on each call and throws NullPointerException
        // with the message below if the module method returns null.
        return Preconditions.checkNotNull(module.providesInAppMessagesManager(inAppMessagesManagerImplProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<InAppMessagesManager> create(SettingsModule module, Provider<InAppMessagesManagerImpl> inAppMessagesManagerImplProvider) {
        return new SettingsModule_ProvidesInAppMessagesManagerFactory(module, inAppMessagesManagerImplProvider);
    }

    /**
     * Calls the module method directly, skipping the null check done in get().
     */
    public static InAppMessagesManager proxyProvidesInAppMessagesManager(SettingsModule instance, InAppMessagesManagerImpl inAppMessagesManagerImpl) {
        return instance.providesInAppMessagesManager(inAppMessagesManagerImpl);
    }
}
