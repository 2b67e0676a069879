/*
 * Implements UrlBuilderFactory by giving a stored Context to a new UrlBuilder on each call. Every
 * overload passes its arguments to the four-argument one, with null for the missing parts.
 */
package com.taltatia.common.network;

import android.content.Context;

import com.taltatia.common.dependency_injection.ApplicationScope;

import java.io.IOException;

import javax.inject.Inject;

/**
 * One instance per application-scoped component, so the Context it stores lives as long as that
 * component.
 */
@ApplicationScope
public class UrlBuilderFactoryImpl implements UrlBuilderFactory {

    private final Context context;

    @Inject
    UrlBuilderFactoryImpl(final Context context) {
        this.context = context;
    }

    @Override
    public UrlBuilder createBuilder(final String urlKey) throws IOException {
        return createBuilder(urlKey, null, null, null);
    }

    @Override
    public UrlBuilder createBuilder(final String urlKey, final String version) throws IOException {
        return createBuilder(urlKey, version, null, null);
    }

    @Override
    public UrlBuilder createBuilder(final String urlKey, final String version, final UrlBuilder.BusinessDomain businessDomain) throws IOException {
        return createBuilder(urlKey, version, businessDomain, null);
    }

    @Override
    public UrlBuilder createBuilder(final String urlKey, final String version, final UrlBuilder.BusinessDomain businessDomain, final String criteria) throws IOException {
        // A new builder each time, so parameters never carry over between URLs. Construction
        // injects the builder through this Context and blocks on the BasicConfig lookup.
        return new UrlBuilder(context, urlKey, version, businessDomain, criteria);
    }
}
