/*
 * Dagger module binding the Zendesk interface to ZendeskImpl; unscoped, so it forwards whatever
 * the ZendeskImpl provider yields.
 */
package com.taltatia.common.dependency_injection;

import com.taltatia.zenrorix.user_support.Zendesk;
import com.taltatia.zenrorix.user_support.ZendeskImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class UserSupportModule {
    @Provides
    Zendesk providesZendesk(ZendeskImpl impl) {
        return impl;
    }
}
