package com.taltatia.common.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Interface for database migrations.
 *
 */
public interface Migrator {

    /**
     * Executes the specified migration.
     *
     * @param database   the database
     * @param oldVersion the old version
     * @param newVersion the new version
     * @return true on success, otherwise false
     */
    boolean migrate(SQLiteDatabase database, int oldVersion, int newVersion);
}
