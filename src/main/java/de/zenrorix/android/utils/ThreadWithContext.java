/*
 * Thread subclass that keeps a Context in a public field for the code it runs.
 */
package de.zenrorix.android.utils;

import android.content.Context;

public class ThreadWithContext extends Thread {
    public Context mContextInThread = null;
    public ThreadWithContext(Context ctx) {
        mContextInThread = ctx;
    }
}
