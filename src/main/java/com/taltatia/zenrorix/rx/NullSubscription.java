/*
 * Subscription with nothing to release: unsubscribe does nothing and it always reports itself
 * unsubscribed.
 */
package com.taltatia.zenrorix.rx;

import rx.Subscription;

public class NullSubscription implements Subscription {
  @Override public void unsubscribe() {}
  @Override public boolean isUnsubscribed() { return true; }
}
