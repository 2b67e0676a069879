package com.dynatrace.apm.uem.mobile.android.db.dt;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.dynatrace.apm.uem.mobile.android.Global;
import com.dynatrace.apm.uem.mobile.android.db.DatabaseWriteQueue;
import com.dynatrace.apm.uem.mobile.android.db.IDatabaseEvent;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * The datastore used for writing <i>Beacon</i> entries to the SQLite Events
 * Database.
 * 
 */
public class DbEvents implements IDatabaseEvent
{
  /** Class LogCat identifier. */
  private static final String TAG                = Global.LOG_PREFIX + DbEvents.class.getSimpleName();

  /** Database error message. */
  private static final String DB_BATCH_ERR       = "Error inserting batch record into database.  Dropped events: %s";

  /** Database name. */
  private static final String DBNAME             = "GmDb";

  /** Database version. */
  private static final int    DBVERSION          = 5;

  /**
   * Table name; the upgrade path also derives the backup table name from it by appending "BKP".
   */
  private static final String DBTBL              = "Events";

  /** Unique key. */
  public static final String DBKEYID             = "Id";

  /** Session number. */
  public static final String DBSESID             = "Sess";

  /** Object confidence value. */
  public static final String DBOBCV              = "Obcv";

  /** Object. */
  public static final String DBOA                = "Oa";

  /** Time in Seconds. */
  public static final String DBCDATE             = "Cts";

  /** Database creation string. */
  private static final String DATABASE_CREATE    = "create table " + DBTBL +
                                                 " (" + DBKEYID + " integer primary key autoincrement, "
                                                 + DBSESID + " integer not null,"
                                                 + DBOBCV + " string not null," + DBOA
                                                 + " string not null," + DBCDATE
                                                 + " integer not null" +
                                                 ");";

  /** Database helper. */
  private DatabaseHelper         mDbHelper;

  /** Database object. */
  private SQLiteDatabase         m_Db;

  /** A (SQL) database helper. */
  private static class DatabaseHelper extends SQLiteOpenHelper
  {
    /**
     * Create a database using the default database factory
     */
    DatabaseHelper(Context context)
    {
      // Opening with a higher DBVERSION than the file on disk triggers onUpgrade; with no factory
      // the default cursor factory is used.
      super(context, DBNAME, null, DBVERSION);
    }

    /**
     * Create the database table
     * 
     * @param db
     *          The events database to create
     */
    @Override
    public void onCreate(SQLiteDatabase db)
    {
      db.execSQL(DATABASE_CREATE);
    }

    /**
     * Upgrade the events database. The old table is renamed to a backup table
     * (replacing any previous backup) and the table is recreated.
     * 
     * @param db
     *          The events database to upgrade
     * @param oldVersion
     *          The older database version
     * @param newVersion
     *          The new database version
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
      if(Global.DEBUG) 
      {
        Utility.zlogD(TAG, String.format("Upgrading Db.Table(%s.%s) from version %s to %s.", DBNAME, DBTBL, oldVersion, newVersion));
      }
      
      try
      {
        // Order matters: the old backup is dropped first so the rename below does not collide with
        // an existing table of that name.
        db.execSQL("DROP TABLE IF EXISTS " + DBTBL + "BKP");
      }
      catch (SQLiteException e)
      {
        Utility.zlogE(TAG, String.format("DROP TABLE IF EXISTS %sBKP failed", DBTBL), e);
      }

      try
      {
        // Keeps the previous rows in the backup table instead of migrating them; the new table
        // starts empty.
        db.execSQL("ALTER TABLE " + DBTBL + " RENAME TO " + DBTBL + "BKP");
      }
      catch (SQLiteException e)
      {
        Utility.zlogE(TAG, String.format("ALTER TABLE %s RENAME TO %sBKP failed", DBTBL, DBTBL), e);
      }

      try
      {
        // Recreates the table under its original name. Each step logs and continues, so a failed
        // rename makes this create fail too and leaves the old schema in place.
        onCreate(db);
      }
      catch (SQLiteException e)
      {
        Utility.zlogE(TAG, DATABASE_CREATE + "failed:", e);
      }
 
    }
  }

  /** Calling context **/
  private final Context mContext;

  /**
   * Datastore constructor
   * 
   * @param context
   *          The context to use
   */
  public DbEvents(Context context)
  {
    mContext = context;
  }

  /**
   * Open the events datastore.
   * 
   * @return this The newly opened datastore
   * @throws SQLException
   *           If the datastore cannot be opened or created
   */
  @Override
  public DbEvents open() throws SQLException
  {
    // The helper is created once and reused, so repeated open calls return the same cached
    // connection.
    if(mDbHelper == null)
    {
      mDbHelper = new DatabaseHelper(mContext);
    }

    m_Db = mDbHelper.getWritableDatabase();
    return this;
  }

  @Override
  public void close()
  {
    if(mDbHelper != null)
    {
      try
      {
        mDbHelper.close();
      }
      catch(Exception e)
      {
        Utility.zlogE(TAG, e.toString(), e);
      }
    }
  }

  @Override
  public int cleanupEventsRowCnt()
  {
    int iRowCnt = 0;

    try
    {
      SQLiteStatement sqStmt;
      // A count of zero is also returned when the query throws IllegalStateException, so zero does
      // not prove the table is empty.
      sqStmt = m_Db.compileStatement("select count(*) from " + DBTBL);
      iRowCnt = (int) sqStmt.simpleQueryForLong();
    }
    catch(IllegalStateException e)
    {
      Utility.zlogE(TAG, "cleanupEventsRowCnt failed: " + e);
    }

    return iRowCnt;
  }

  @Override
  public int cleanupEventsDate(long lDate)
  {
    // Deletes whole sessions: any session with at least one event older than lDate loses all its
    // events, including newer ones. Dates are stored in seconds, so lDate must be seconds too.
    String sW = DBSESID + " in " +
            "(select " + DBSESID + " from " + DBTBL +
            " where (" + DBCDATE + " < " + "\"" + lDate + "\"" + ") group by " + DBSESID
            + " )";

    int iRowDel = -1;
    try
    {
      // Returns the number of rows removed; -1 marks a caught failure, and other exceptions
      // propagate.
      iRowDel = m_Db.delete(DBTBL, sW, null);
    }
    catch (SQLiteException e)
    {
      Utility.zlogE(TAG, String.format("cleanupEvents where: %s failedSQLiteEx:", sW), e);
      iRowDel = -1;
    }
    catch (IllegalStateException e)
    {
      Utility.zlogE(TAG, String.format("cleanupEvents where: %s failedIllegalStateEx:", sW), e);
      iRowDel = -1;
    }

    if(Global.DEBUG) 
    {
      Utility.zlogD(TAG, "cleanupEvents After purge Rows Deleted:" + iRowDel);
    }

    return iRowDel;
  }

  @Override
  public void cleanupEventsId(long lId)
  {
    // Removes every event of the session that owns row lId; if no row has that ID the subquery is
    // empty and nothing is deleted.
    String sW = DBSESID + " in " +
            "(select " + DBSESID + " from " + DBTBL +
            " where (" + DBKEYID + " =" + lId + ") group by " + DBSESID
            + " )";

    int iRowDel = -1;

    try
    {
      iRowDel = m_Db.delete(DBTBL, sW, null);
    }
    catch (SQLiteException e)
    {
      Utility.zlogE(TAG, String.format("cleanupEvents where: %s failed:", sW), e);
      iRowDel = -1;
    }

    if(Global.DEBUG)
    {
      Utility.zlogD(TAG, "cleanupEvents After purge Rows Deleted:" + iRowDel);
    }
  }

  /**
   * Create a new event object using the sessionNum, object confidence value and
   * overall value. If the event is successfully created return the new rowId for that event,
   * otherwise return a -1 to indicate failure.
   *
   * @param sObcv
   *          The object's confidence value.
   * @param sOa
   *          The visit converted in JSON.
   * @param lSessionId
   *          The session number of the events instance.
   * @return rowId or -1 if failed
   */
  protected long createEvents(String sObcv, String sOa, Long lSessionId)
  {
    // Creation time is stored in whole seconds, e.g. 1700000000123 ms becomes 1700000000.
    Long lDate = System.currentTimeMillis() / 1000;
    ContentValues initialValues = new ContentValues();

    initialValues.put(DBSESID, lSessionId);
    initialValues.put(DBOBCV, sObcv);
    initialValues.put(DBOA, sOa);
    initialValues.put(DBCDATE, lDate);

    return m_Db.insert(DBTBL, null, initialValues);
  }

  @Override
  public void insertBatch(LinkedList<DatabaseWriteQueue.DatabaseRecord> writeQueue)
  {
    if (writeQueue != null)
    {
      Iterator<DatabaseWriteQueue.DatabaseRecord> it = writeQueue.iterator();
      
      /**
       * Atomically create event objects using the sessionNum, object confidence value and overall value. 
       * If unsuccessful, catch and log the exception to preserve batch processing logic and IO access.
       */    
      synchronized (this)
      {
        try
        {
          /**
           * Open this instance of the database prior to running a batch operation.
           */
          open();
          
          m_Db.beginTransaction();
  
          while (it.hasNext())
          {
            DatabaseWriteQueue.DatabaseRecord record = it.next();
            
            // Each record gets the time it is written, not the time it was queued.
            Long lDate = System.currentTimeMillis() / 1000;
            
            ContentValues initialValues = new ContentValues();
            
            initialValues.put(DBSESID, record.sessionId);
            initialValues.put(DBOBCV, record.sObvc);
            initialValues.put(DBOA, record.sOa);
            initialValues.put(DBCDATE, lDate);
            
            // insert reports failure as -1 rather than throwing, so a single failed row is skipped
            // silently while the rest still commit.
            m_Db.insert(DBTBL, null, initialValues);
          }
          
          m_Db.setTransactionSuccessful();
        }
        catch (Exception e)
        {
          // On an exception the transaction is not marked successful, so endTransaction rolls back
          // the whole batch; the logged count is the queue size, all of which is dropped.
          Utility.zlogE(TAG, String.format(DB_BATCH_ERR, writeQueue.size()), e);
        }
        finally
        {
          try
          {
            // Must run even after a failure so the transaction is closed; otherwise the connection
            // stays inside an open transaction.
            m_Db.endTransaction();
          }
          catch (Exception e)
          {
            Utility.zlogE(TAG, String.format(DB_BATCH_ERR, writeQueue.size()), e);
          }
        }
      }  
    }
  }

  @Override
  public boolean deleteEvents(long rowId)
  {
    return m_Db.delete(DBTBL, DBKEYID + "=" + rowId, null) > 0;
  }

  /**
   * Delete all events.
   *
   * @return true if any rows were deleted, otherwise
   *         return false
   */
  protected boolean deleteEvents()
  {
    return m_Db.delete(DBTBL, null, null) > 0;
  }

  /**
   * Update an event by rowId.
   * 
   * @param rowId
   *          The db rowId to use
   * @param sObcv
   *          The object values associated with this row
   * @param sOa
   *          The overall object values of an instance
   * @return true if the row was updated, otherwise
   *         return false
   */
  protected boolean updateEvents(long rowId, String sObcv, String sOa)
  {
    ContentValues args = new ContentValues();
    args.put(DBOBCV, sObcv);
    args.put(DBOA, sOa);
    return (m_Db.update(DBTBL, args, DBKEYID + "=" + rowId, null) > 0);
  }

  /**
   * Return the Obcv and Oa values of the given row.
   * 
   * @param rowId
   *          The db rowID to use
   * @return the attributes, or null if no cursor could be obtained
   * @throws SQLException
   *           If the attribute could not be found/retrieved
   */
  protected String[] fetchEventsData(long rowId) throws SQLException
  {
    // Assumes the row exists; with no match moveToFirst fails and reading a column throws instead
    // of returning null.
    Cursor mCursor = m_Db.query(true, DBTBL, new String[] { DBOBCV, DBOA },
            DBKEYID + "=" + rowId, null,
            null, null, null, null);
    int iObcv;
    int iOa;
    String sObcv;
    String sOa;
    String[] ss = null;

    if (mCursor != null)
    {
      mCursor.moveToFirst();
      iObcv = mCursor.getColumnIndexOrThrow(DBOBCV);
      iOa = mCursor.getColumnIndexOrThrow(DBOA);
      sObcv = mCursor.getString(iObcv);
      sOa = mCursor.getString(iOa);
      mCursor.close();
      ss = new String[] { sObcv, sOa };
    }
    return ss;
  }

  @Override
  public Cursor fetchEvents()
  {
    Cursor mCursor =
            m_Db.query(true, DBTBL, new String[] { DBKEYID, DBSESID, DBOBCV, DBOA, DBCDATE }, null,
                    null, null, null, null, null);

    if (mCursor != null)
    {
      // The cursor is positioned on the first row before return; the caller owns it and must close
      // it.
      mCursor.moveToFirst();
    }
    return mCursor;
  }

  @Override
  public String getDbkeyid() {
    return DBKEYID;
  }

  @Override
  public String getDbsesid() {
    return DBSESID;
  }

  @Override
  public String getDbobcv() {
    return DBOBCV;
  }

  @Override
  public String getDboa() {
    return DBOA;
  }

  @Override
  public String getDbcdate() {
    return DBCDATE;
  }
}
