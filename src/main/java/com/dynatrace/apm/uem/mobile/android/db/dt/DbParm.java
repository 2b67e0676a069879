package com.dynatrace.apm.uem.mobile.android.db.dt;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dynatrace.apm.uem.mobile.android.Global;
import com.dynatrace.apm.uem.mobile.android.db.IDatabaseParm;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

/**
 * A datastore for getting and writing application metadata, such as the visitor ID and session
 * numbers.
 * 
 */
public class DbParm implements IDatabaseParm
{
  /** Class LogCat identifier. */
  private static final String TAG              = Global.LOG_PREFIX + DbParm.class.getSimpleName();

  /** Database name. */
  private static final String DBNAME            = "GmDbP";

  /** Database version. */
  private static final int   DBVERSION         = 4;

  /** Table name. */
  private static final String DBTBL             = "parm";

  /** Unique key. */
  private static final String DBKEYID           = "_id";

  /** Session number. */
  private static final String DBSESID           = "sessionid";

  /** Database default session. */
  private static final int   DBSESID_DEF       = 0;

  /** Visitor ID. */
  private static final String DBVISID           = "visitorid";

  /** Database default visitor ID. */
  private static final int   DBVISID_DEF       = 0;

  /** Database creation script. */
  private static final String DATABASE_CREATE   = "create table " + DBTBL +

                                                " (" + DBKEYID + " integer primary key autoincrement ," + DBVISID + " integer not null,"
                                                + DBSESID
                                                + " integer not null" +
                                                ");";

  /** Database helper. */
  private DatabaseHelper     mDbHelper;

  /** Database. */
  private SQLiteDatabase     mDb;

  /**
   * A database helper.
   * 
   */
  public static class DatabaseHelper extends SQLiteOpenHelper
  {
    /**
     * Create a database using the default database factory
     */
    DatabaseHelper(Context context)
    {
      super(context, DBNAME, null, DBVERSION);
    }

    /**
     * Create the database table
     * 
     * @param db
     *          The parm database to create
     */
    @Override
    public void onCreate(SQLiteDatabase db)
    {
      db.execSQL(DATABASE_CREATE);
    }

    /**
     * Upgrade the parm database. The old table is renamed to a backup table (replacing any
     * previous backup) and the schema is recreated.
     * 
     * @param db
     *          The parms database to upgrade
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
        Utility.zlogD(TAG, String.format("Upgrading Db.Table(%s.%s) from version %s to %s", DBNAME, DBTBL, oldVersion, newVersion));
      }

      try
      {
        db.execSQL("DROP TABLE IF EXISTS " + DBTBL + "BKP");
      }
      catch (SQLException e)
      {
        Utility.zlogE(TAG, String.format("DROP TABLE IF EXISTS %sBKP failed:", DBTBL), e);
      }
      
      try
      {
        db.execSQL("ALTER TABLE " + DBTBL + " RENAME TO " + DBTBL + "BKP");
      }
      catch (SQLException e)
      {
        Utility.zlogE(TAG, String.format("ALTER TABLE %s RENAME TO %sBKP failed:", DBTBL, DBTBL), e);
      }

      try
      {
        onCreate(db);
      }
      catch (SQLException e)
      {
        Utility.zlogE(TAG, DATABASE_CREATE + "failed:", e);
      }
    }
  }

  /** Application context **/
  private final Context mContext;

  /**
   * Datastore constructor
   * 
   * @param context
   *          The context to use
   */
  public DbParm(Context context)
  {
    mContext = context;
  }

  /**
   * Open the parm datastore.
   * 
   * @return this The newly opened datastore
   * @throws SQLException
   *           If the datastore cannot be opened or created
   */
  @Override
  public DbParm open() throws SQLException
  {
    // Unlike the event store, each open builds a new helper and drops the earlier one without
    // closing it.
    mDbHelper = new DatabaseHelper(mContext);
    mDb = mDbHelper.getWritableDatabase();
    return this;
  }

  @Override
  public void close()
  {
    if(mDbHelper != null)
    {
      mDbHelper.close();
    }
  }

  @Override
  public long createParm()
  {
    ContentValues initialValues = new ContentValues();

    initialValues.put(DBVISID, DBVISID_DEF);
    initialValues.put(DBSESID, DBSESID_DEF);

    return mDb.insert(DBTBL, null, initialValues);
  }

  /**
   * Delete all parm rows.
   * 
   * @return true if any rows were deleted, otherwise return false
   */
  protected boolean deleteParm()
  {
    return mDb.delete(DBTBL, null, null) > 0;
  }

  @Override
  public long incrParmSessionId()
  {
    Cursor mCursor;
    long iSessionId = -1;
    // The parameters live in a single row; only the row with key 1 is read or updated.
    long rowId = 1;

    mCursor = mDb.query(true, DBTBL, new String[] { DBSESID }, DBKEYID + "=" + rowId, null,
                          null, null, null, null);
    if((mCursor != null) && (mCursor.getCount() > 0))
    {
      mCursor.moveToFirst();
      int iColIdx = mCursor.getColumnIndexOrThrow(DBSESID);
      iSessionId = mCursor.getLong(iColIdx);
      // Read, increment and write back are not in a transaction, so concurrent callers could hand
      // out the same session ID.
      iSessionId++;

      ContentValues cvArgs = new ContentValues();
      cvArgs.put(DBSESID, iSessionId);
      int iRc = mDb.update(DBTBL, cvArgs, DBKEYID + "=" + rowId, null);
      if(iRc == 1)
      {
        if(Global.DEBUG) 
        {
          Utility.zlogD(TAG, String.format("incrParmSessionId rowId: %s SessionId: %s", rowId, iSessionId));
        }
      }
      else
      {
        // The incremented value is still returned even when the update wrote no row, so it is not
        // persisted.
        Utility.zlogE(TAG, "incrParmSessionId failed update.return:" + iRc);
      }

      mCursor.close();
    }
    else if (mCursor != null)
    {
      mCursor.close();
    }
    // Returns -1 when no parm row exists yet, meaning createParm has not been called.
    return iSessionId;
  }

  @Override
  public boolean updateParmVisitorId(long lVisitId)
  {
    ContentValues cvArgs = new ContentValues();
    long rowId = 1;

    cvArgs.put(DBVISID, lVisitId);
    // False means no row with key 1 exists, so the ID was not stored.
    return (mDb.update(DBTBL, cvArgs, DBKEYID + "=" + rowId, null) > 0);
  }

  @Override
  public Long fetchParmVisitorId() throws SQLException
  {
    Cursor mCursor;
    Long lRet = null;
    long rowId = 1;

    mCursor = mDb.query(true, DBTBL, new String[] { DBVISID }, DBKEYID + "=" + rowId, null,
                          null, null, null, null);

    if((mCursor != null) && (mCursor.getCount() > 0))
    {
      mCursor.moveToFirst();

      int dataColumnIndex = mCursor.getColumnIndexOrThrow(DBVISID);
      long lVisId = mCursor.getLong(dataColumnIndex);
      mCursor.close();
      lRet = lVisId;
    }
    else if (mCursor != null)
    {
      mCursor.close();
    }

    // Null means no parm row exists; a stored default is returned as 0, not null.
    return lRet;
  }
}
