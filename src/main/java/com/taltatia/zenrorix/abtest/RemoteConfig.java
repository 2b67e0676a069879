/*
 * Contract for remote configuration: initialize with a Context, read strings by key, fetch with an
 * optional listener, or fetch and emit a value.
 */
package com.taltatia.zenrorix.abtest;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;

import rx.Observable;

public interface RemoteConfig {
    
    RemoteConfig initialize(Context context);
    
    String getString(String key);
    
    void fetch();
    
    void fetch(OnCompleteListener<Void> taskCompleteListener);
    
    Observable<String> fetchAndGetString(String key);
}
