/*
 * Wraps the body of SkipButtonTourActivityA.requestDeviceLocation as an AspectJ around-closure:
 * state holds the activity and its join point, and run passes both to requestDeviceLocationBody.
 */
package com.taltatia.zenrorix.onboarding.ab.merge_slides;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RequestDeviceLocationClosure extends AroundClosure {
    public RequestDeviceLocationClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SkipButtonTourActivityA.requestDeviceLocationBody((SkipButtonTourActivityA)state[0], (JoinPoint)state[1]);
        return null;
    }
}
