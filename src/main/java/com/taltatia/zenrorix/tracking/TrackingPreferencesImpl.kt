package com.taltatia.zenrorix.tracking

import android.content.Context
import android.content.SharedPreferences

import com.taltatia.common.log.Hipster
import com.taltatia.zenrorix.rx.SchedulersProvider

import javax.inject.Inject

import rx.Single
import rx.subjects.BehaviorSubject

/**
 * Default implementation of [TrackingPreferences], backed by Android [SharedPreferences].
 */
class TrackingPreferencesImpl @Inject constructor(context: Context, private val schedulersProvider: SchedulersProvider) : TrackingPreferences {

    /**
     * These keys name values already saved in the preferences file, so renaming one loses the
     * stored value.
     */
    companion object {
        private const val SHARED_PREFERENCES_NAME = "tracking_preferences"
        const val PREF_INSTALL_TRACKED = "tracked"
        const val PREF_KEY_INSTALL_REFERRER = "install referrer"
        const val PREF_KEY_INSTALL_TIME = "install_time"
        const val PREF_NEW_INSTALLATION = "newInstallation"
        const val PREF_KEY_INSTALL_NEW_IDENTIFIER = "is_new_install"
    }

    /**
     * [BehaviorSubject] holding the loaded tracking [SharedPreferences].
     */
    private val sharedPreferencesObservable: BehaviorSubject<SharedPreferences> = BehaviorSubject.create()

    /**
     * Loads the file on the io scheduler and hands it to the subject, which replays it to every
     * later reader. If loading fails, only a log is sent and the subject never emits.
     */
    init {
        Single.fromCallable { context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE) }
                .subscribeOn(schedulersProvider.io())
                .subscribe({ sharedPreferences -> sharedPreferencesObservable.onNext(sharedPreferences) },
                        { throwable -> Hipster.e(throwable, "Could not load shared preferences. What the Fun?!").send() })
    }

    /**
     * Retrieves the install referrer from the saved shared preferences.
     */
    override fun getInstallReferrerObservable(): Single<String?> = sharedPreferencesObservable
                .first()
                .toSingle()
                .map { sharedPreferences -> sharedPreferences.getString(PREF_KEY_INSTALL_REFERRER, null) }

    /**
     * Returns null if the boolean has never been written (i.e. a new install).
     * Returns a boolean indicating whether the user's new install state has been tracked already.
     */
    override fun isInstallTrackedObservable(): Single<Boolean?> = sharedPreferencesObservable
                .first()
                .toSingle()
                .map { sharedPreferences ->
                    val trackedPrefsValueExists = sharedPreferences.contains(PREF_INSTALL_TRACKED)
                    // contains() is needed because getBoolean alone returns false both for a
                    // stored false and for a key never written.
                    val value = sharedPreferences.getBoolean(PREF_INSTALL_TRACKED, false)

                    if (trackedPrefsValueExists) value else null
                }

    /**
     * Sets the install time along with the install referrer for the current installation.
     *
     * @param referrer The install referrer for the current installation.
     */
    override fun setNewInstall(referrer: String?) {
        // Because the subject replays its latest value, a call made before loading finishes writes
        // once the file is available.
        sharedPreferencesObservable
                .subscribeOn(schedulersProvider.io())
                .subscribe({ sharedPreferences ->
                    val editor = sharedPreferences.edit()
                    // This runs inside the subject's emission, so the subject already holds a
                    // value and this blocking read returns at once.
                    val installTracked = isInstallTrackedObservable().toBlocking().value()
                    // False is written only when the key is absent, so a repeated call never
                    // resets an already tracked true.
                    if (installTracked == null) {
                        editor.putBoolean(PREF_INSTALL_TRACKED, false)
                    }
                    // A null referrer keeps any referrer stored earlier.
                    if (referrer != null) {
                        editor.putString(PREF_KEY_INSTALL_REFERRER, referrer)
                    }
                    // Stored in whole seconds, e.g. 12_345_678 ms becomes 12_345.
                    editor.putLong(PREF_KEY_INSTALL_TIME, System.currentTimeMillis() / 1_000)
                    // apply() writes to disk asynchronously, but reads see the new values at once.
                    editor.apply()
                }, { throwable -> Hipster.e(throwable, "Could not save new install").send() })
    }

    /**
     * This method should be called, after the first installation of the app was tracked.
     */
    override fun setInstallTracked() {
        // True makes isInstallTrackedObservable() return true from then on.
        sharedPreferencesObservable
                .subscribeOn(schedulersProvider.io())
                .subscribe(
                        { sharedPreferences -> sharedPreferences.edit().putBoolean(PREF_INSTALL_TRACKED, true).apply() },
                        { throwable -> Hipster.e(throwable, "Could not track new install").send() }
                )
    }
}
