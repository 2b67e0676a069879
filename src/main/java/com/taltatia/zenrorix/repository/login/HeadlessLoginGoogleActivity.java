/*
 * Activity that runs the Google sign-in screen for GoogleSignInRepositoryImpl. launch wraps the
 * sign-in intent in an extra, onCreate starts it for a result, onActivityResult passes the result
 * to the injected repository and finishes, and onDestroy disconnects the repository's
 * GoogleApiClient.
 */
package com.taltatia.zenrorix.repository.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

import javax.inject.Inject;

public class HeadlessLoginGoogleActivity extends FragmentActivity {

    private static final String EXTRA_OPEN_SIGN_IN_INTENT = "open_sign_in_intent";

    @Inject GoogleSignInRepository googleSignInRepository;

    public static void launch(Intent openGoogleSignInIntent, Context context) {
        Intent intent = new Intent(context, HeadlessLoginGoogleActivity.class);
        // NEW_TASK is needed because the caller passes an application Context, and Android
        // requires this flag when starting an activity from outside an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_OPEN_SIGN_IN_INTENT, openGoogleSignInIntent);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to happen before onActivityResult or onDestroy touches
        // googleSignInRepository.
        AppDependencyInjection.getComponent(this).inject(this);

        // The sign-in intent starts only on first creation, so recreating the activity after a
        // configuration change does not open it twice.
        if (savedInstanceState == null) {
            Intent openGoogleSignInIntent = getIntent().getParcelableExtra(EXTRA_OPEN_SIGN_IN_INTENT);
            startActivityForResult(openGoogleSignInIntent, GoogleSignInRepository.RC_SIGN_IN);
        }

        Hipster.i("onCreate");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is not checked; every result is passed on along with its result code.
        googleSignInRepository.handleGoogleSignInResult(data, resultCode);
        finish();
    }

    @Override
    protected void onDestroy() {
        googleSignInRepository.tearDown();
        super.onDestroy();
    }


}
