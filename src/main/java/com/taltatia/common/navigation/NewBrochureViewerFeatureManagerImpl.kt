/*
 * Sets the shared NewBrochureViewerFeature flag from the apptimize provider each time initialize
 * runs, so a later change at the provider takes effect only on another call.
 */
package com.taltatia.common.navigation

import com.taltatia.common.dependency_injection.ApplicationScope
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider
import javax.inject.Inject

@ApplicationScope
class NewBrochureViewerFeatureManagerImpl @Inject constructor(
        private val apptimizeProvider: ZenrorixApptimizeProvider,
) : NewBrochureViewerFeatureManager {

    override fun initialize() {
        NewBrochureViewerFeature.INSTANCE.setEnabled(apptimizeProvider.isNewBrochureViewerEnabled())
    }

}
