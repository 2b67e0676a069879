/*
 * Callbacks the host activity implements so the login fragment can report skip, error or success.
 */
package com.taltatia.zenrorix.login;

public interface OnboardingLoginFragmentContainer {

    void skipLogin();

    void onLoginError();

    void onLoginSuccess();
}
