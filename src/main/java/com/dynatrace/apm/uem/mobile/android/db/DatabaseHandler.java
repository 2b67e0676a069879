package com.dynatrace.apm.uem.mobile.android.db;

import android.content.Context;

import com.dynatrace.apm.uem.mobile.android.AdkSettings;
import com.dynatrace.apm.uem.mobile.android.Global;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.lang.reflect.Constructor;

/**
 * A factory layer object for interfacing to the real database handling logic.
 * 
 */
public class DatabaseHandler
{
  /** Class LogCat identifier. */
  private static final String TAG         = Global.LOG_PREFIX + DatabaseHandler.class.getSimpleName();

  /** Fully-qualified classpath for the Dynatrace DB event handler. */
  @SuppressWarnings("unused")
  private static final String DT_EVENTS_DB = "com.dynatrace.apm.uem.mobile.android.db.dt.DbEvents";

  /** Fully-qualified classpath for the Dynatrace DB params handler. */
  @SuppressWarnings("unused")
  private static final String DT_PARM_DB   = "com.dynatrace.apm.uem.mobile.android.db.dt.DbParm";

  /** Fully-qualified classpath for the Ruxit DB event handler. */
  @SuppressWarnings("unused")
  private static final String RX_EVENTS_DB = "com.dynatrace.apm.uem.mobile.android.db.rx.DbEvents";

  /** Fully-qualified classpath for the Ruxit DB params handler. */
  @SuppressWarnings("unused")
  private static final String RX_PARM_DB   = "com.dynatrace.apm.uem.mobile.android.db.rx.DbParm";

  /**
   * A factory for returning the necessary {@link IDatabaseEvent} instance.
   * 
   * @param isRuxit
   *          true if Ruxit beacon is used, false otherwise.
   * @return The database handler for managing beacon data, or null if it could not be created.
   */
  public static IDatabaseEvent getEventDatabase(boolean isRuxit)
  {
    // Starts null and stays null when any step below fails, so callers must check the result
    // before use.
    IDatabaseEvent db = null;
    Class<?> dbEventClass = null;
    
    // Each step has its own try so one failure is logged with its own message; a later step still
    // runs and may throw on a null reference it inherited.
    try
    {
      if (isRuxit)
      {
        dbEventClass = Class.forName(RX_EVENTS_DB);
      }
      else
      {
        // The class is looked up by name, so renaming or moving the handler class without updating
        // the constant yields a null result, not a compile error.
        dbEventClass = Class.forName(DT_EVENTS_DB);
      }
    }
    catch (Exception e)
    {
      Utility.zlogE(TAG, "Unable to load DB event class.", e);
    }

    Constructor<?> constructor = null;
    
    try
    {
      // The handler class must declare a public constructor taking exactly one Context; a
      // different signature is reported here.
      constructor = dbEventClass.getConstructor(Context.class);
    }
    catch(Exception e)
    {
      Utility.zlogE(TAG, "Unable to get constructor for DB event class.", e);
    }
    
    try
    {
      // The context comes from the shared settings at call time, so the settings must hold a
      // context before this factory is called.
      db = (IDatabaseEvent) constructor.newInstance(AdkSettings.getInstance().getContext());
    }
    catch(Exception e)
    {
      Utility.zlogE(TAG, "Unable to instantiate DB event class.", e);
    }
    
    return db;
  }
  
  /**
   * A factory for returning the necessary {@link IDatabaseParm} instance.
   * 
   * @param isRuxit
   *          true if Ruxit beacon is used, false otherwise.
   * @return The DB parm handler for managing beacon data, or null if it could not be created.
   */
  public static IDatabaseParm getParmDatabase(boolean isRuxit)
  {
    IDatabaseParm db = null;
    // Same three-step lookup as the event factory, but only ClassNotFoundException is caught when
    // loading the class.
    Class<?> dbParmClass = null;
    
    try
    {
      if (isRuxit)
      {
        dbParmClass = Class.forName(RX_PARM_DB); 
      }
      else
      {
        dbParmClass = Class.forName(DT_PARM_DB); 
      }
    }
    catch (ClassNotFoundException e)
    {
      Utility.zlogE(TAG, "Unable to load DB parm class.", e);
    }
    
    Constructor<?> constructor = null;
    
    try
    {
      // Like the event handler, the parm handler needs a public single-argument Context
      // constructor.
      constructor = dbParmClass.getConstructor(Context.class);
    }
    catch (Exception e)
    {
      Utility.zlogE(TAG, "Unable to get constructor for DB parm class.", e);
    }
    
    try
    {
      db = (IDatabaseParm) constructor.newInstance(AdkSettings.getInstance().getContext());
    }
    catch(Exception e)
    {
      Utility.zlogE(TAG, "Unable to instantiate DB parm class.", e); 
    }
    
    return db;
  }
}
