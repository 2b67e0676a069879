package com.dynatrace.apm.uem.mobile.android.db;

import android.database.Cursor;

import java.util.LinkedList;

/**
 * Event store contract: callers open before other calls and close when done; the column-name
 * getters let callers read the Cursor from fetchEvents without knowing the schema.
 */
public interface IDatabaseEvent
{
  /**
   * Open the connection to the SQLite database and return it so that
   * other methods can get to it.
   * 
   * @return This instance of the database.
   */
  IDatabaseEvent open();

  /**
   * Close the database.
   */
  void close();

  /**
   * Get the number of rows in the events table.
   * 
   * @return The row count.
   */
  int cleanupEventsRowCnt();

  /**
   * Delete all events of the sessions that have events older than the given date.
   * 
   * @param date The date to use.
   * @return The number of deleted rows, or -1 on failure.
   */
  int cleanupEventsDate(long date);

  /**
   * Delete all events of the session that the event with the given ID belongs to.
   * 
   * @param iId The ID to use.
   */
  void cleanupEventsId(long iId);

  /**
   * Flush the insert queue into the database, and handle any database errors
   * that occur.
   *
   * @param writeQueue The queue to flush into the database.
   */
  void insertBatch(LinkedList<DatabaseWriteQueue.DatabaseRecord> writeQueue);

  /**
   * Delete a row by ID.
   * 
   * @param rowId The ID to use.
   * @return true if it deleted the row, false if it could not find it for deletion.
   */
  boolean deleteEvents(long rowId);

  /**
   * Get all stored events.
   * 
   * @return A Cursor over all events.
   */
  Cursor fetchEvents();

  /**
   * Get the column name of the events creation date.
   *
   * @return The creation date column name.
   */
  String getDbcdate();

  /**
   * Get the column name of the events Oa value.
   *
   * @return The Oa column name.
   */
  String getDboa();

  /**
   * Get the column name of the events Obcv value.
   *
   * @return The Obcv column name.
   */
  String getDbobcv();

  /**
   * Get the column name of the event session number.
   *
   * @return The session ID column name.
   */
  String getDbsesid();

  /**
   * Get the KeyID column name.
   *
   * @return The key ID.
   */
  String getDbkeyid();
}
