/*
 * Creates UrlBuilder instances through four overloads that match the package-private UrlBuilder
 * constructors; each one may throw IOException while the base URL is resolved.
 */
package com.taltatia.common.network;

import java.io.IOException;

public interface UrlBuilderFactory {
    UrlBuilder createBuilder(String urlKey) throws IOException;

    UrlBuilder createBuilder(String urlKey, String version) throws IOException;

    UrlBuilder createBuilder(String urlKey, String version, UrlBuilder.BusinessDomain businessDomain) throws IOException;

    UrlBuilder createBuilder(final String urlKey, final String version, final UrlBuilder.BusinessDomain businessDomain, final String criteria) throws IOException;
}
