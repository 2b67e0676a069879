package com.dynatrace.android.app;

import android.content.Context;

import com.dynatrace.apm.uem.mobile.android.Global;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.lang.reflect.Method;
import java.util.Properties;

/**
 * A base class for an application that performs initialization of SDK components.
 */
public class Application extends android.app.Application 
{
    /** Log tag for this class. */
    private static final String LOGTAG = Global.LOG_PREFIX + Application.class.getSimpleName();

	/** 
	 * Singleton instance of this class. 
	 */
	private static Application theInstance = null;	

	/**
	 * Default constructor for this class.
	 */
	public Application() {
		super();
		// Only the first instance constructed is kept, so a later instance never replaces it.
		if (theInstance == null) {
			theInstance = this;
		}
	}
	
	/**   
	 * Initializes the DynatraceUEM SDK and enables background (i.e. infrastructure) instrumentation.
	 */
	private void init(boolean needLifecycleCB) {
		// The LcContext constructor is relied on to register itself, since the object is not kept
		// here and later code reads it through getInstance().
		new LcContext(this.getApplicationContext(), needLifecycleCB);
	}
	
	/**
	 * Return the singleton instance of this class. Customer specific sub-classes
	 * of this class must implement a constructor (even if it's a do-nothing
	 * constructor) in order for this instance to be properly defined. This does not
	 * have to be a public constructor.
	 * @return the <code>Application</code> instance
	 */
	public static final Application getCpwrAppInstance() {
		return theInstance;
	}

	/**
	 * This implementation adds DynatraceUEM initialization when the app is created.
	 */
	@Override
	public void onCreate() {
		// Monitoring defaults to on when no runtime properties are found.
		boolean lcInstr = true;
		Context ctx = this.getApplicationContext();
		if (ctx == null) {
			Utility.zlogW(LOGTAG, "Failed to initialize ... application context is required");		
		}
		else {
			// 1. Initialize the SDK
			Properties rtProp = LcContext.getRuntimeProperties(ctx);
			if (rtProp != null) {
				// When properties exist but lack this key, Boolean.valueOf(null) gives false,
				// turning monitoring off.
				lcInstr = Boolean.valueOf(rtProp.getProperty("cpwrUEM_instr.lifecycleMonitoring"));
			}

			// Without an application context init is skipped entirely, and later getInstance()
			// calls depend on it having run.
			init(lcInstr);
				
			// 2.Application creation callback
			if (lcInstr) {
				// Called only when monitoring is on, after init so the instance and its callbacks
				// exist.
				LcContext.getInstance().getActivityLcCallbacks().onApplicationCreate(LcContext.getInstance().getAppName());
			}
			
			// 3. Call the auto instrument callback invocation.  
			if (rtProp != null){
				try {
					// Looked up by reflection so the app still runs when that class is not
					// packaged; any failure is only logged.
					Class<?> cls = Class.forName("com.cpwr.apm.common.android.adk.Callback");
					Method m = cls.getDeclaredMethod("onCreate", android.app.Application.class);
					m.invoke(null, this);
				}
				catch (Exception e) {
					Utility.zlogE(LOGTAG, "Failed to initialize auto instrument's callback class", e);
				}
			}

		}
		// super.onCreate runs last, after the SDK setup, whether or not the context was available.
		super.onCreate();	
	}
}
