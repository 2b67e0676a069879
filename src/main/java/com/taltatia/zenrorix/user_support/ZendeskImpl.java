/*
 * Builds support requests as mail intents. The identity block comes from the login, account and
 * installation sources. It is kept in a volatile field and rebuilt on every openContactUs, so
 * initialize only fills it early. The device block is rebuilt each time and ends the message body.
 */
package com.taltatia.zenrorix.user_support;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.repository.login.CognitoRepository;
import com.taltatia.zenrorix.repository.login.LoginRepository;
import com.velmenix.android.R;

import javax.inject.Inject;

/**
 * Support requests go out as an e-mail to the support address, with the user's identity (signed-in
 * name and e-mail, or the anonymous installation), app version, device and location appended, so
 * that support can answer and reproduce.
 */
public class ZendeskImpl implements Zendesk {

    private final Context context;
    private final LoginRepository loginRepository;
    private final InstallationManager installationManager;
    private final CognitoRepository cognitoRepository;
    private final LocationHelper locationHelper;

    /**
     * Written by initialize and openContactUs, which may run on different threads; volatile makes
     * the last written string visible to getIdentity. It stays null until one of them has run.
     */
    private volatile String identity;

    @Inject
    public ZendeskImpl(Context context,
                       LoginRepository loginRepository,
                       InstallationManager installationManager,
                       CognitoRepository cognitoRepository,
                       LocationHelper locationHelper) {
        this.context = context;
        this.loginRepository = loginRepository;
        this.installationManager = installationManager;
        this.cognitoRepository = cognitoRepository;
        this.locationHelper = locationHelper;
    }

    @Override
    public void initialize() {
        identity = buildIdentity();
    }

    @Override
    public void openContactUs(Activity activity, String subject, String text) {
        // The user may have signed in or out since start, so the identity is built anew.
        identity = buildIdentity();

        // ACTION_SENDTO with a mailto URI offers only apps that handle mailto and puts the support
        // address in the recipient field.
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", context.getString(R.string.support_email), null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // Body layout: the caller's text, a blank line, a -- separator, then the identity lines
        // and the device lines. For text "Hi" and an anonymous user the body begins
        // "Hi\n\n--\nUser: anonymous\nInstallation: ...". A null text leaves the first line empty.
        intent.putExtra(Intent.EXTRA_TEXT, (text == null ? "" : text) + "\n\n--\n" + identity + deviceInfo());
        try {
            activity.startActivity(Intent.createChooser(intent, context.getString(R.string.help_contact_us)));
        } catch (ActivityNotFoundException e) {
            // If startActivity throws ActivityNotFoundException, the error is only logged; no
            // request opens and the user is told nothing.
            Hipster.e(e, "No app to send a support request");
        }
    }

    /**
     * Package-private. Returns the identity built last, or null before initialize or openContactUs
     * has run.
     */
    String getIdentity() {
        return identity;
    }

    private String buildIdentity() {
        StringBuilder builder = new StringBuilder();
        // A signed-in user gets a name and e-mail line, plus the cached account id when there is
        // one; everyone else is anonymous. The installation line follows in both cases.
        if (loginRepository.isLoggedIn()) {
            builder.append("User: ").append(loginRepository.getUserFullName())
                    .append(" <").append(loginRepository.getUserEmail()).append(">\n");
            String cognitoId = cognitoRepository.getCachedCognitoId();
            if (cognitoId != null) {
                builder.append("Account: ").append(cognitoId).append('\n');
            }
        } else {
            builder.append("User: anonymous\n");
        }
        builder.append("Installation: ").append(installationManager.getInstallationOrSessionId()).append('\n');
        return builder.toString();
    }

    private String deviceInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append("App: ").append("11.13.1_852").append('\n');
        builder.append("Device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
                .append(", Android ").append(Build.VERSION.RELEASE).append('\n');
        // The location line is added only when a user location is known.
        UserLocation userLocation = locationHelper.getUserLocation();
        if (userLocation != null) {
            builder.append("Location: ").append(userLocation.getLatitude()).append(", ")
                    .append(userLocation.getLongitude()).append('\n');
        }
        return builder.toString();
    }
}
