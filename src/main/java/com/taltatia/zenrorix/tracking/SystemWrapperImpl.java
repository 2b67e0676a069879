/*
 * Application-scoped SystemWrapper that reads System.currentTimeMillis directly, giving wall-clock
 * milliseconds since the Unix epoch with no caching.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.common.dependency_injection.ApplicationScope;

import javax.inject.Inject;

@ApplicationScope
public class SystemWrapperImpl implements SystemWrapper{

    @Inject
    public SystemWrapperImpl() {
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
