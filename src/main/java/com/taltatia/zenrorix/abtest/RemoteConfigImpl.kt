/*
 * Wraps Firebase Remote Config. initialize sets up the Firebase app and the shared remote-config
 * instance with in-app defaults. The fetch methods then request values, reusing cached ones for up
 * to six hours. The plain fetch variants activate fetched values on success and report every
 * returned key with its value as a FirebaseExperiment tracking event. fetchAndGetString wraps a
 * fetch as an Observable of one value, while getString reads the active value without fetching;
 * initialize must run first.
 */
package com.taltatia.zenrorix.abtest

import android.content.Context

import com.taltatia.common.dependency_injection.ApplicationScope
import com.taltatia.common.log.Hipster
import com.taltatia.common.tracking.notifier.TrackingEventNotifier
import com.taltatia.zenrorix.rx.SchedulersProvider
import com.taltatia.zenrorix.tracking.events.FirebaseExperiment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.velmenix.android.R

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import rx.AsyncEmitter
import rx.Observable

/**
 * Implementation of [RemoteConfig].
 */
@ApplicationScope
class RemoteConfigImpl
@Inject constructor(val schedulersProvider: SchedulersProvider,
                    val trackingEventNotifier: TrackingEventNotifier) : RemoteConfig {
    // Assigned only in initialize, so calling any other method earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var remoteConfig: FirebaseRemoteConfig

    override fun initialize(context: Context): RemoteConfig {
        FirebaseApp.initializeApp(context)
        remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setConfigSettings(
                FirebaseRemoteConfigSettings.Builder()
                        .setDeveloperModeEnabled(false)
                        .build())
        // These defaults answer getString until a fetch has been activated.
        remoteConfig.setDefaults(R.xml.remote_config)
        return this
    }

    override fun fetch() {
        remoteConfig.fetch(CACHE_DURATION_SECONDS)
                .addOnCompleteListener(onCompleteListener)
    }

    // The caller's listener is added alongside the internal one, so experiment tracking still
    // happens, and failures are also logged and sent.
    override fun fetch(onCompleteListener: OnCompleteListener<Void>) {
        remoteConfig.fetch(CACHE_DURATION_SECONDS)
                .addOnCompleteListener(this.onCompleteListener)
                .addOnCompleteListener(onCompleteListener)
                .addOnFailureListener { e -> Hipster.e(e).send() }
    }

    override fun fetchAndGetString(string: String): Observable<String> {
        // The emitter block runs on each subscription, so every subscriber starts its own fetch;
        // it emits one value and completes, or signals an error if the fetch task fails.
        val observable = Observable.fromEmitter<String>(
                { emitter ->
                    remoteConfig.fetch(CACHE_DURATION_SECONDS)
                            .addOnCompleteListener { task ->
                                if (task.isSuccessful) {
                                    // Activating before reading makes getString return the fetched
                                    // value rather than the previous or default one.
                                    remoteConfig.activateFetched()
                                    emitter.onNext(remoteConfig.getString(string))
                                    emitter.onCompleted()
                                } else {
                                    Hipster.d("Fetch Failed")
                                    emitter.onError(RuntimeException("Unable to fetch config."))
                                }
                            }
                            .addOnFailureListener { e -> Hipster.e(e).send() }
                }, AsyncEmitter.BackpressureMode.LATEST)
                .subscribeOn(schedulersProvider.io())
        return observable
    }

    override fun getString(string: String): String {
        return remoteConfig.getString(string)
    }

    // Declared as a getter, so each access builds a new listener.
    private val onCompleteListener: OnCompleteListener<Void>
        get() {
            return OnCompleteListener<Void> { task: Task<Void> ->
                if (task.isSuccessful) {
                    Hipster.d("Fetch Succeeded")
                    remoteConfig.activateFetched()
                    remoteConfig.getKeysByPrefix("")
                            .forEach { key ->
                                val experiment = key + ":" + remoteConfig.getString(key)
                                trackingEventNotifier.notifyEvent(FirebaseExperiment(experiment))
                            }
                } else {
                    Hipster.d("Fetch Failed")
                }
            }
        }

    companion object {
        private val CACHE_DURATION_HOURS: Long = 6
        /**
         * Six hours converts to 21600 seconds; values cached for less than this are reused instead
         * of fetched again.
         */
        private val CACHE_DURATION_SECONDS: Long = TimeUnit.HOURS.toSeconds(CACHE_DURATION_HOURS)
    }
}
