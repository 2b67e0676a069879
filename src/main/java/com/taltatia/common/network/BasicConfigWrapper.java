package com.taltatia.common.network;

import java.io.IOException;

import rx.Single;

/**
 * Use this interface whenever you need to access the {@link BasicConfig} in order to help
 * caching the instance.
 */
public interface BasicConfigWrapper {

    @Deprecated
    BasicConfig getBasicConfigBlocking() throws IOException;

    /**
     * Non-blocking access that falls back to the cached configuration when loading is slow.
     */
    Single<BasicConfig> getBasicConfigObservable();

}
