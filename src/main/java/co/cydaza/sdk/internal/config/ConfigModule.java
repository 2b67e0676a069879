/*
 * Declares an empty module class; both ConfigModule factories keep an instance passed to create.
 */
package co.cydaza.sdk.internal.config;

public final class ConfigModule {
}
