package com.dynatrace.apm.uem.mobile.android.db;

import android.database.SQLException;

/**
 * A datastore for the application parameters, such as the visitor ID and
 * session number.
 * 
 */
public interface IDatabaseParm
{
  /**
   * Open the connection to the SQLite database and return it so that
   * other methods can get to it.
   *
   * @return This instance of the database.
   * @throws SQLException if it is not possible to open or create the database.
   */
  IDatabaseParm open() throws SQLException;

  /**
   * Close the database.
   */
  void close();

  /**
   * Create a new parm in the database.
   * 
   * @return The row ID of the new parm, or -1 on failure.
   */
  long createParm();

  /**
   * Persist the incremented session ID for future calls to the database.
   * 
   * @return The newly incremented session ID that was assigned.
   */
  long incrParmSessionId();

  /**
   * Persist the visitor ID for future calls to the database.
   * 
   * @param lVisitId The updated visitor ID.
   * @return true if a row was updated, false otherwise.
   */
  boolean updateParmVisitorId(long lVisitId);

  /**
   * Get the visitor ID from the database.
   * 
   * @return The fetched visitor ID from the database.
   */
  Long fetchParmVisitorId();
}
