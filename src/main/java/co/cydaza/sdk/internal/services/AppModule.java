/*
 * Empty module type, passed to the GcmNetworkManager and service-list factories.
 */
package co.cydaza.sdk.internal.services;

public final class AppModule {
}
