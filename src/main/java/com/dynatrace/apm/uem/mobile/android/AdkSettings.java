package com.dynatrace.apm.uem.mobile.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * This class is a singleton that maintains settings for the ADK.
 * It manages the Monitor or URL to be used, the URL Suffix used to distinguish 
 * between Free and Premium ADKS, Flags to determine DiagMode, re-trying
 * of startup calls, and the Context of the application that the ADK is included in.
 */
public final class AdkSettings {
    private static final String TAG = Global.LOG_PREFIX + AdkSettings.class.getSimpleName();
    /**
     * Free Edition beacons, relative paths: p.gif for update requests, q.gif for regular ones.
     */
    private static final String PGIF = "mr/p.gif", QGIF = "mr/q.gif";
    /**
     * Once resetDtMonitorToDefault() has counted this many failures, setDtMonitor() pins the
     * default until resetBeaconRetries().
     */
    private static final int BEACON_MAX_ATTEMPTS = 3;
    private static final String SP_LAST_STATE = "LastAdkState";
    private static final String SP_BEACON = "CPWR_BeaconSignal";
    private static final String freeEditionDomainMask = "axf8.net";    
    public static final String DT_MONITOR_DEFAULT = "dynaTraceMonitor";
    
    // ADK Editions    
    protected static final int FREE_EDITION = 0;
    protected static final int PREMIUM_EDITION = 1;  
    protected static final int UPDATE_REQUIRED = 2;     
    
    protected static final int USE_HTTP_POST = 2;

    /**
     * Eagerly created, so getInstance() needs no synchronization; the WriteLock it builds reads
     * context only when available() runs, which must come after setContext().
     */
    private static final AdkSettings theInstance = new AdkSettings();
    private static String dtMonitor = DT_MONITOR_DEFAULT;
    private static int miCommMaxRetries = 3;    

    private String mUrl;
    public final AtomicBoolean usePostData = new AtomicBoolean(true);
    private Context context;   
    private Date premiumExpiryDate;
    private AtomicInteger failedBeaconAttempts = new AtomicInteger(0);

    public int protocolVersion = 1;
    public int serverId = 0;
    /**
     * Bytes; setPostSizeLimit() takes kilobytes, so the default equals setPostSizeLimit(64).
     */
    public int postSizeLimit = 64 * 1024;
    public int visitTimeout = 9;    
    public String applicationId = "";
    public boolean isRuxit = false;
    
    WriteLock writeLock = null;
    

    /**
     * ADK Edition indicator - Premium, Free or Update Required. In general, methods
     * must be specially coded to recognize the editions.
     */
    private AtomicInteger adkEditionIdentifier = new AtomicInteger(FREE_EDITION);    
    
    /*
     * URL of the last startup call to Monitor. Used to determine if
     * the last startup call was Premium and what Premium URL was used.
     */
    private String lastStartupUrl = "";
    
    /*
     * URL of the startup call.
     */
    private String thisStartupUrl = "";
    
    /*
     * URL of the Premium Monitor used to do beaconing calls.
     */    
    private String premiumEditionUrl = "";
    
    /*
     * Free Edition account Id and Premium expiration date.
     */
    private String freeAccountId = "";
    private String expirationDate = "";
     
    /* 
     * Indicator if we are in the random sampling and tracking
     * portion of the population of the solution.
     */
    private AtomicBoolean inSample = new AtomicBoolean(true);
    
    /* 
     * The number of times we should retry the startup call to the Premium Edition.
     */
    private AtomicInteger updateRetryCount = new AtomicInteger(1);

    /* 
     * The sample rate for the solution.
     */    
    private Float sampleRate = 1.0f;    
    
    /*
     * Map of key value pairs of text to send to Monitor in the
     * URI, such as status.
     */
    private Map<String, String> updateRequestParams = new HashMap<String, String>();

    /*
     * URI suffix appended to the URL of the request, including the account id
     * and return type for the Free Edition.
     */
    private String urlSfx;
    
    private AdkSettings() {
        writeLock = new WriteLock();
    }


    /**
     * Every caller shares this one instance and its preferences cache.
     */
    public static AdkSettings getInstance() {
        return theInstance;
    }

    /**
     * Called by the methods that change editions.
     * Configures the ADK to work as a Free Edition.
     */
    protected final void setFreeEdition() {
        if (Global.DEBUG) {
            Utility.zlogD(TAG, "Setting ADK into Free Edition mode.");
        }
        adkEditionIdentifier.set(FREE_EDITION);
        // Free Edition requests carry the account id in the URL, e.g. account "a1b2c3" gives
        // "?a=a1b2c3&r=1", and send no status parameters.
        urlSfx = "?a=" + freeAccountId + "&r=1";
        updateRequestParams.clear();
        // Persisting the state lets loadPreferences() restore Premium on the next start; a stored
        // 0 restores nothing.
        writeSharedPreferenceValue(SP_LAST_STATE,FREE_EDITION);
        usePostData.set(false);
    }
    
    /**
     * Called by the methods that change editions.
     * Configures the ADK to work as a Premium Edition.
     */    
    protected final void setPremiumEdition() {
      	String expiration = "";
      	if (premiumExpiryDate != null){
        	expiration = " with expiration date of " + premiumExpiryDate.toGMTString();
        }
         
        if (Global.DEBUG) {
            Utility.zlogD(TAG, "Setting ADK into Premium Edition mode" + expiration);
        }       
        // Premium keeps the edition apart from usePostData, so isPremium() holds even while
        // posting is switched off later by setUsePostData().
        setRequestParams(PREMIUM_EDITION);
        writeSharedPreferenceValue(SP_LAST_STATE,PREMIUM_EDITION);
        usePostData.set(true);
    }    
    
    /**
     * Called by the methods that change editions.
     * Configures the ADK to work as a Premium Edition with Fallback (update required).
     */    
    protected final void setUpdateRequired() {
        if (Global.DEBUG) {
            Utility.zlogD(TAG, "Setting ADK into Premium Edition with Fallback mode.");
        }         
        // Unlike the other editions this is not persisted and leaves usePostData unchanged.
        setRequestParams(UPDATE_REQUIRED);
    }      
    
    /**
     * Shared by Premium and Update Required: both drop the URL suffix and send the application id
     * as the status parameter instead.
     */
    private void setRequestParams(int editionId){
        adkEditionIdentifier.set(editionId);
        // Uses applicationId as it is now; set it before switching edition or the status carries
        // the old value.
        updateRequestParams.put("status", "{o:c|b:"+applicationId+"}");
        urlSfx = "";        
    }
    
    /**
     * Returns the beacon to use for the current edition, either for an
     * update request or a regular one.
     */      
    public final String getBeacon(boolean isUpdateRequest) {
    	String beacon = "";
    	switch(adkEditionIdentifier.get()){
    		case FREE_EDITION:
    			if (isUpdateRequest){
    				beacon = PGIF;
    			} else {
    				beacon = QGIF;
    			}
    			break;
    		case PREMIUM_EDITION:
    			if(isUpdateRequest){
    				// Premium update requests append the status value directly after "?status=".
    				beacon = (dtMonitor + "?status=");
    			} else {
    				beacon = dtMonitor;
    			}
    			break;
    		case UPDATE_REQUIRED:
    			if(isUpdateRequest){
    				beacon = (dtMonitor + "?status=");
    			} else {
    				beacon = dtMonitor;
    			}            		
    			break;
    	} 
    	return beacon;
    } 
  
    /**
     * This method determines whether the ADK is operating as a free or premium edition.
     * The free edition account ID is pulled from the agentPath. Method designed to be
     * invoked early on to make initial determination.
     */
    protected final int determineFreeOrPremium(String agentPath) {
    	int isPremium = PREMIUM_EDITION;
        SharedPreferences prefs = getSharedPreferences();
        
        if (prefs != null) {
            freeAccountId = prefs.getString("CPWR_FreeAccountId", "");
            lastStartupUrl = prefs.getString("CPWR_LastStartupUrl", "");
            premiumEditionUrl = prefs.getString("CPWR_PremiumEditionUrl", "");
            expirationDate = prefs.getString("CPWR_PremiumEditionExpireDate", "");            
        }
        
        // An expired date clears the stored Premium URLs, so the last-startup branch below cannot
        // match afterwards.
        if (expirationDate.length() > 0 && Utility.isInThePast(expirationDate) != 0){
		    Utility.zlogD(TAG, String.format("Expiry date %s occurs in the past, reverting to Free Edition.", expirationDate));
        	// remove Premium settings
           removePremiumSettings();
        }      
        // no domain marker of "axf8.net" and no free account id, so must be premium
        if ( !agentPath.contains(freeEditionDomainMask) && (freeAccountId.length() == 0)){
        	setPremiumEdition();
        // if there was a previous premium url use that one on start up
        } else if (lastStartupUrl.length() > 0 && lastStartupUrl.equalsIgnoreCase(agentPath)){
        	mUrl = premiumEditionUrl;
        	setPremiumEdition();
        // lastly determine if this one sets it as a free edition.
        } else {
        	if (agentPath.contains(freeEditionDomainMask)){
	        	try {
	        	    URI serverUri = new URI(agentPath);
	        	    // getHost() can return null for a relative or malformed URI; the catch below
	        	    // turns that into Premium.
	        	    String acct = serverUri.getHost().split("\\.")[0];
	        	    if (acct.length() != 6){
	        	    	if (Global.DEBUG){
	        	    		Utility.zlogD(TAG, "AccountId must be 6 characters: " + acct);
	        	    	}
	        	    	setPremiumEdition();
	                	isPremium = PREMIUM_EDITION;
	                	return isPremium;
	        	    }
	        	    if (!acct.matches("[0-9A-Fa-f]+")){
	        	    	if (Global.DEBUG){
	        	    		Utility.zlogD(TAG, "AccountId is not a valid hex number: " + acct);
	        	    	}
	        	    	setPremiumEdition();
	                	isPremium = PREMIUM_EDITION;
	                	return isPremium;
	        	    }
		            freeAccountId = acct; 
		            if (Global.DEBUG) {
		                Utility.zlogD(TAG, String.format("Extracted AccountId %s from agentPath %s", 
		                		freeAccountId, agentPath));
		            }
	            } catch (Exception  e) {
	                Utility.zlogE(TAG, "Error parsing server URL: " + agentPath, e);
	                setPremiumEdition();
	            	isPremium = PREMIUM_EDITION;
	            	return isPremium;
	            }	
        	} 
	        // Reached also when agentPath lacks the domain but a stored free id exists, keeping
	        // that id.
	        setFreeEdition();      
	        isPremium = FREE_EDITION;
        }
        
		return isPremium;
    }
    
    /**
     * Loads preferences via the SharedPreferences to restore the diagnostic mode,
     * the last edition, the background send mode and the beacon signal.
     */
    protected final void loadPreferences() {
        SharedPreferences prefs = getSharedPreferences();
        if (prefs != null) {
            String diagModeTemp ="";
            diagModeTemp = prefs.getString("CPWR_DiagMode", "");   
            // Only the first character matters, so "1", "10" or "1abc" all switch debug on.
            if(diagModeTemp.length()>0 && diagModeTemp.substring(0, 1).equalsIgnoreCase("1")){
                Global.DEBUG = true;
            }             
            int state = prefs.getInt(SP_LAST_STATE,0);
            // 1 is PREMIUM_EDITION; a Free state needs no action since Free is the initial
            // edition.
            if(state == 1){
            	setPremiumEdition();
            }
            
            noSendInBg = prefs.getBoolean("cpwrUEM_config.disableBackgroundSendMode", false);
            // Routed through setDtMonitor(), so it is ignored in favour of the default once beacon
            // attempts are exhausted.
            setDtMonitor(prefs.getString(SP_BEACON, DT_MONITOR_DEFAULT));
        }
    }

    
    /**
     * Utility to write a string to the shared preferences.
     */    
    private void writeSharedPreferenceValue(String paramKey, String paramValue){
        // commit() writes synchronously; these helpers throw if context has not been set.
        SharedPreferences.Editor ed = getSharedPreferences().edit();
        ed.putString(paramKey,paramValue);
        ed.commit();                
    }
    
    /**
     * Utility to write a int to the passed parameters
     */    
    private void writeSharedPreferenceValue(String paramKey, int paramValue){
        SharedPreferences.Editor ed = getSharedPreferences().edit();
        ed.putInt(paramKey,paramValue);
        ed.commit();         
    }
    
    /**
     * Utility to remove the passed key from the shared preferences.
     */    
    private void removeSharedPreferenceValue(String paramKey){
        SharedPreferences.Editor ed = getSharedPreferences().edit();
        ed.remove(paramKey);
        ed.commit();         
    }
    
    /**
     * Persist the URLs used.
     */
    protected final void persistUrlsToSharedPreferences() {
        writeSharedPreferenceValue("CPWR_LastStartupUrl", getThisStartupUrl());
        writeSharedPreferenceValue("CPWR_PremiumEditionUrl", getmUrl());           
    }

    /**
     * Remove the premium settings when things have expired.
     */
    private void removePremiumSettings(){
    	expirationDate = "";
    	premiumEditionUrl = "";
    	lastStartupUrl = "";
    	removeSharedPreferenceValue("CPWR_PremiumEditionExpireDate");
    	removeSharedPreferenceValue("CPWR_PremiumEditionUrl");
        removeSharedPreferenceValue("CPWR_LastStartupUrl");            
    }

    /**
     * Utility method to determine if an edition is premium.
     * Exists so only the value is there for future changes.
     */          
    protected final boolean isPremium() {
        return (adkEditionIdentifier.get() == PREMIUM_EDITION);
    }    
   
    /**
     * Utility method to determine if an edition is free.
     * Exists so only the value is there for future changes.
     */         
    protected final boolean isFreeEdition() {
        return (adkEditionIdentifier.get() == FREE_EDITION);
    }            
    
    /**
     * Utility method to determine if an update is required.
     * Exists so only the value is there for future changes.
     */         
    protected final boolean isUpdateRequired() {
        return adkEditionIdentifier.get() == UPDATE_REQUIRED;
    }       
        
    private SharedPreferences sp = null;
    private SharedPreferences getSharedPreferences() {
        // Cached on first use; a later setContext() with another context keeps this first
        // instance.
        if (sp == null) {
        	sp = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return sp;
    }
  
    protected final String getThisStartupUrl() {
        return thisStartupUrl;
    }

    protected final void setThisStartupUrl(String startupUrl){
    	thisStartupUrl = startupUrl;
    }

    protected final boolean getInSample() {
        return inSample.get();
    }  
    
    protected final void setInSample(boolean sample) {
        inSample.set(sample);
    }   
    
    protected final int getUpdateRetryCount() {
        return updateRetryCount.get();
    }
    
    protected final int getAndDecrementRetryCount() {
        return updateRetryCount.getAndDecrement();
    }   

    public final Map<String, String> getUpdateRequestParams(){
        return updateRequestParams;
    }

    public final String getUrlSfx(){
        return urlSfx;
    }

    public final Context getContext(){
        return context;
    }

    /**
     * A null context is ignored, keeping the previous one and skipping the reload.
     */
    public final void setContext(Context ctx){
    	if(ctx!=null){
    		context = ctx;
    		loadPreferences();
    	}
    }
    
    public final void setPostSizeLimit(int size){
        // Kilobytes to bytes, e.g. 64 becomes 65536; values above 2,097,151 overflow.
        postSizeLimit = size << 10; // To Bytes
    }


	public final String getmUrl() {
		return mUrl;
	}


	protected final void setmUrl(String url) {
		mUrl = url;
	}


	protected final int getCommMaxRetries() {
		return miCommMaxRetries;
	}

	
	protected final int getAdkEditionIdentifier() {
		return adkEditionIdentifier.get();
	}
    
	protected final String getFreeAccountId() {
		return freeAccountId;
	}
	
	
	protected final void setApplicationId(String applicationId){		
		 // Truncated to 400 characters before being sent in the status parameter.
		 if(applicationId.length()>400){
		   this.applicationId = applicationId.substring(0,400);
		 } else {
		   this.applicationId = applicationId;
		 }
  }
		    
	/**
	 * Return the stored premium expiration date in java.util.Date
	 * format for conversions.
	 * Use the utility getDateFormatter() to get correct format for writing
	 * to the SP.	 
	 */	
	final Date getPremiumExpiryDate(){
		return premiumExpiryDate;
	}		
	
	/**
	 * Set the internal premiumExpiryDate and optionally write to the Shared Prefs.
	 * Use format java.util.Date
	 */	
	final void setPremiumExpiryDate(Date PremiumExpiryDate, boolean writeToSP){
		premiumExpiryDate = PremiumExpiryDate;
		if(writeToSP){
			// Throws if writeToSP is true and the date is null.
			this.writeSharedPreferenceValue("CPWR_PremiumEditionExpireDate",Utility.getDateFormatter().format(PremiumExpiryDate));
		}		
	}
	
    boolean noSendInBg = false;

    public final void resetDtMonitorToDefault() {
        // Counts a failed attempt only when a custom signal was in use, so repeated resets on the
        // default do not use up attempts.
        if (!dtMonitor.contentEquals(DT_MONITOR_DEFAULT)) {
            if (Global.DEBUG)
                Utility.zlogD(TAG, String.format("Resetting beacon signal (%s) to (%s)",
                        dtMonitor, DT_MONITOR_DEFAULT));
            dtMonitor = DT_MONITOR_DEFAULT;
            removeSharedPreferenceValue(SP_BEACON);
            failedBeaconAttempts.incrementAndGet();
        }
    }
    
    final void setDtMonitor(String monitor) {
        if ((monitor != null) && (failedBeaconAttempts.get() < BEACON_MAX_ATTEMPTS)) {
        	if (Global.DEBUG){
                Utility.zlogD(TAG, String.format("Setting dtMonitor: %s attempt: %s ", monitor, failedBeaconAttempts.get()));
            }
        	// "0" or the current signal means no change
        	if (!monitor.equalsIgnoreCase(Integer.toString(0)) && !monitor.equalsIgnoreCase(dtMonitor)) {
                if (monitor.length() == 0){
                    dtMonitor = DT_MONITOR_DEFAULT;
                } else {
                    dtMonitor = monitor;
                }
                updateBeaconInSharedPreferences(dtMonitor);
            }
        } else {
            // A null signal, or too many failed attempts, forces the default without touching the
            // stored value.
            dtMonitor = DT_MONITOR_DEFAULT;
        }
    }

    public final boolean isUsingDefaultMonitor() {
        return DT_MONITOR_DEFAULT.equals(dtMonitor);
    }
    
    private final void updateBeaconInSharedPreferences(final String newBeacon) {
        writeSharedPreferenceValue(SP_BEACON, newBeacon);
    }
    
    final Float getSampleRate() {
        return sampleRate;
    }
    
    final void setSampleRate(Float sampleRate) {
        this.sampleRate = sampleRate;
    }

    
    final void resetBeaconRetries() {
        failedBeaconAttempts.set(0);
    }
    
    final void setUsePostData(int mode){
        // Any mode other than USE_HTTP_POST turns posting off.
        usePostData.set(mode == AdkSettings.USE_HTTP_POST);
    }   
    
    class WriteLock {
        private File lockFile;

        private WriteLock() {
        }

        /**
         * Cross-process lock on a cache-directory file. Returns false if it is held, cannot be
         * created, or context is missing.
         */
        boolean available() {
            boolean result = false;
            File lf;
            try{
            	lf = new File(context.getCacheDir() + File.separator + "Write.lock");
            } catch(Exception x){
            	Utility.zlogE(TAG, x.toString());
            	return result;
            }
            boolean busy = lf.exists();
            // a lock file older than a minute is considered stale
            if (busy && System.currentTimeMillis() - lf.lastModified() > 60000) {
            	lf.delete();
            	busy = false;
            	if (Global.DEBUG) {
            		Utility.zlogD(TAG, "Force taking write lock");
            	}
            }

            if (!busy) {
            	// No write.lock file was found, so let's create one and take
            	// a write lock.
            	try {
            		// createNewFile() is atomic, so only one caller can win even after both saw no
            		// file.
            		boolean success = lf.createNewFile();
            		if (success) {
            			// Removes the file if the process exits normally without release().
            			lf.deleteOnExit();
            			lockFile = lf;
            		} else busy = true;  // someone else got the file!                   
            	} catch (IOException e) {
            		Utility.zlogE(TAG, e.toString());
            		busy = true;
            	}
            }
            result = !busy;
            return result;
        }
        
        /**
         * Deletes only a lock this instance took; calling it without holding the lock does
         * nothing.
         */
        void release() {
            if (lockFile != null) {
                lockFile.delete();
                lockFile = null;
            }
        }
    }
}
