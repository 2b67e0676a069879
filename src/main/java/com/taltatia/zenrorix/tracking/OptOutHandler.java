/*
 * Contract for handling tracking opt-out and opt-in links. Its constants hold one opt-out and one
 * opt-in URL for each of four targets. handleUrl receives a URL together with the activity to act
 * on, and getOptOutHtml supplies HTML text.
 */
package com.taltatia.zenrorix.tracking;

import android.app.Activity;

public interface OptOutHandler {

    String URL_GOOGLE_ANALYTICS_OPT_OUT = "http://www.brochures.example/mobile/Opt-Out-Android";
    String URL_AGOF_OPT_OUT = "http://www.brochures.example/mobile/opt-out/agof";
    String URL_ADJUST_OPT_OUT = "http://www.brochures.example/mobile/opt-out/adjust";
    String URL_PROFILE_OPT_OUT = "http://www.brochures.example/mobile/Profile-Opt-Out-Android";

    String URL_GOOGLE_ANALYTICS_OPT_IN = "http://www.brochures.example/mobile/Opt-In-Android";
    String URL_AGOF_OPT_IN = "http://www.brochures.example/mobile/opt-in/agof";
    String URL_ADJUST_OPT_IN = "http://www.brochures.example/mobile/opt-in/adjust";
    String URL_PROFILE_OPT_IN = "http://www.brochures.example/mobile/Profile-Opt-In-Android";

    boolean handleUrl(String url, Activity targetActivity);

    String getOptOutHtml();

}
