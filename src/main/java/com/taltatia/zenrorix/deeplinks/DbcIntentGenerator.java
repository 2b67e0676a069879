/*
 * Contract for turning a deep link URI into a launchable Intent.
 */
package com.taltatia.zenrorix.deeplinks;

import android.content.Intent;
import android.net.Uri;

public interface DbcIntentGenerator {

    Intent generateDbcIntent(final Uri deepLink);

}
