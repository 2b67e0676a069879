/*
 * Empty Dagger module object that BaseUrlFactory receives and stores; it declares no members.
 */
package co.cydaza.sdk.internal.network;

public final class ApiModule {
}
