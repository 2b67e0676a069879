/*
 * Declares an empty module class; StorageModule_ProvideDatabaseFactory keeps an instance passed to
 * create.
 */
package co.cydaza.sdk.internal.storage;

public final class StorageModule {
}
