package com.taltatia.shoppinglist.database;

/**
 * DATABASE_END_VERSION must stay equal to the version in the generated open helper. Every bump
 * needs a Migration(n, n+1) in Migrations, or opening an existing database fails unless
 * destructive fallback is configured.
 */
public final class ShoppingListVersion {

    private ShoppingListVersion() {
        // should not be instantiated
    }

    /**
     * When this number is increased, {@link Migrations} has to be updated.
     * When a new object is added to the database, its table must be added to {@link ShoppingListDatabase}
     * as entity in the class annotation.
     * Database version number must increase every time the database schema changes.
     */
    public static final int DATABASE_END_VERSION = 13;

}
