/*
 * Assembles a UserSessionSnippet from four identifiers, each read again on every getSnippet call
 * so the snippet reflects current values rather than those present at construction.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers

import com.taltatia.common.dependency_injection.ApplicationScope
import com.taltatia.common.installation.InstallationManager
import com.taltatia.common.installation.session.SessionManager
import com.taltatia.zenrorix.repository.login.CognitoRepository
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.UserSessionSnippet
import com.taltatia.zenrorix.tracking.platforms.mam.GoogleAdvertiserIdHelper
import javax.inject.Inject

@ApplicationScope
class UserSessionSnippetProvider @Inject constructor(
        private val installationManager: InstallationManager,
        private val cognitoRepository: CognitoRepository) : SnippetProvider<UserSessionSnippet> {

    override fun getSnippet(): UserSessionSnippet {
        // The session and advertiser id come from static accessors rather than injected
        // dependencies, so only the installation and Cognito values can be swapped through the
        // constructor.
        val sessionId = SessionManager.getSession().sessionId
        val googleAdvertiserId = GoogleAdvertiserIdHelper.getInstance().advertiserId
        val installationId =  installationManager.installationOrSessionId
        val cognitoId = cognitoRepository.cachedCognitoId

        return UserSessionSnippet(sessionId, googleAdvertiserId, installationId, cognitoId)
    }
}
