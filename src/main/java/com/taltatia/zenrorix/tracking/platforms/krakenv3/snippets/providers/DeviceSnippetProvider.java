/*
 * Supplies DeviceSnippet objects through the SnippetProvider interface; it needs no dependencies,
 * so its injectable constructor is empty.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.DeviceSnippet;

import javax.inject.Inject;

@ApplicationScope
public final class DeviceSnippetProvider implements SnippetProvider<DeviceSnippet> {

    @Inject
    public DeviceSnippetProvider() {
    }

    @Override
    public DeviceSnippet getSnippet() {
        // Returns a new DeviceSnippet on every call; nothing is cached here.
        return new DeviceSnippet();
    }
}
