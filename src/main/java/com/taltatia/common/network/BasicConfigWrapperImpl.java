/*
 * Hands out the BasicConfig singleton, either blocking or as a Single that tolerates a slow
 * network. The Single first tries getInstance(Context) under a one-second timeout. On any error,
 * not only the timeout, it falls back to the cache-loaded instance when a cache file exists.
 * Otherwise it calls getInstance(Context) again and waits for it.
 */
package com.taltatia.common.network;

import android.content.Context;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.common.log.Hipster;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Single;

@ApplicationScope
public class BasicConfigWrapperImpl implements BasicConfigWrapper {

    private final Context context;

    @Inject
    BasicConfigWrapperImpl(Context context) {
        this.context = context;
    }

    @Override
    public BasicConfig getBasicConfigBlocking() throws IOException {
        return BasicConfig.getInstance(context);
    }

    @Override
    public Single<BasicConfig> getBasicConfigObservable() {
        return Single.fromCallable(() -> BasicConfig.getInstance(context))
                .timeout(1, TimeUnit.SECONDS)
                .onErrorResumeNext(throwable -> {
                    Single<BasicConfig> basicConfigSingle;
                    Hipster.d("Reading BasicConfig took too long");
                    try {
                        if(BasicConfig.hasCachedVersion(context)) {
                            Hipster.d("There is a cached version of BasicConfig, returning that");
                            // getCachedInstance returns the live instance if the first attempt has
                            // finished in the meantime; otherwise it returns the config parsed
                            // from the file.
                            basicConfigSingle = Single.just(BasicConfig.getCachedInstance(context));
                        }
                        else {
                            Hipster.d("There is no cached version of BasicConfig, waiting for the api to respond");
                            basicConfigSingle = Single.just(BasicConfig.getInstance(context));
                        }
                    } catch (IOException e) {
                        Hipster.e(e, "Could not read the BasicConfig");
                        // Failures of the fallback reach subscribers as the Single's error.
                        basicConfigSingle = Single.error(e);
                    }
                    return basicConfigSingle;
                });
    }

}
