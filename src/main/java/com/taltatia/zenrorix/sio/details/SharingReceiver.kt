/*
 * Receives the broadcast sent after the user picks a share target. It records the chosen app's
 * package as a "channel" extra and passes the rebuilt offer data to the presenter.
 */
package com.taltatia.zenrorix.sio.details

import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build

import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureOfferShared

import javax.inject.Inject

class SharingReceiver : BroadcastReceiver() {

    @Inject
    lateinit var presenter: OfferDetailsContract.Presenter

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    override fun onReceive(context: Context, intent: Intent) {
        // The system creates the receiver, so presenter stays unset until this injection runs.
        AppDependencyInjection.getComponent(context).inject(this)

        // When the chosen component is absent, the "channel" extra is stored as null.
        val selectedComponent = intent.extras!!.get(Intent.EXTRA_CHOSEN_COMPONENT) as ComponentName?
        intent.putExtra("channel", selectedComponent?.packageName)
        // Extras are read again after putExtra, so the bundle handed on includes the channel.
        val offerShared = BrochureOfferShared.getBrochureOfferFromBundle(intent.extras!!)
        presenter.onShared(offerShared)
    }
}
