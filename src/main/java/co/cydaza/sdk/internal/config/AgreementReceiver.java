package co.cydaza.sdk.internal.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import co.cydaza.sdk.internal.InitService;

/**
 * Handles user's consent to the Terms of Use by launching the init service
 *
 */
public class AgreementReceiver extends BroadcastReceiver
{
    /**
     * Fired by every AgreementManager.accept call, including repeat ones. Each one launches the
     * init service again.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        InitService.launch(context);
    }
}
