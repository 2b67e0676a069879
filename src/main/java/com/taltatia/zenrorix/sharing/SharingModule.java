package com.taltatia.zenrorix.sharing;

import com.taltatia.common.dependency_injection.ApplicationScope;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SharingModule {

    /**
     * Binds SharingCopyProvider to SharingCopyProviderImpl, scoped with ApplicationScope so the
     * component reuses one instance.
     */
    @Binds
    @ApplicationScope
    public abstract SharingCopyProvider provideSharingCopyProvider(SharingCopyProviderImpl sharingCopyProviderImpl);

}
