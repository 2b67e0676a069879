/*
 * An AspectJ around-closure whose run method takes the activity and join point from its state
 * array, in that order, and calls TourActivity.requestDeviceLocationBody, returning null.
 */
package com.taltatia.zenrorix.onboarding;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RequestDeviceLocationClosure extends AroundClosure {
    public RequestDeviceLocationClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TourActivity.requestDeviceLocationBody((TourActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
