package com.taltatia.zenrorix.repository.login;

import rx.Observable;

/**
 * Set on CognitoRepository through setFederatedTokenRefresher. Each subscription should emit a
 * fresh Google token.
 */
public interface FederatedTokenRefresher {
  /**
   * Refreshes and returns the new fresh google auth token
   */
  Observable<String> refreshToken();
}
