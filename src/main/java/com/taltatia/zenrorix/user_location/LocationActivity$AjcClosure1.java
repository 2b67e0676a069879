/*
 * Lets the body of LocationActivity.requestUserPermission run later. run() unpacks the activity
 * and join point from the stored state array and calls that body.
 */
package com.taltatia.zenrorix.user_location;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LocationActivity$AjcClosure1 extends AroundClosure {
  public LocationActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[]) (this.state);
    LocationActivity.requestUserPermission_aroundBody0((LocationActivity) state[0], (JoinPoint) state[1]);
    return null;
  }
}
