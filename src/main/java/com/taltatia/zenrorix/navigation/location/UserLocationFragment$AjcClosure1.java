/*
 * Holds the fragment, the clicked view and the join point as closure state, and when the
 * permission aspect proceeds, runs the fragment's click body with them and returns null.
 */
package com.taltatia.zenrorix.navigation.location;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserLocationFragment$AjcClosure1 extends AroundClosure {
    public UserLocationFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            UserLocationFragment.onClickAroundBody((UserLocationFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        }
        return null;
    }
}
