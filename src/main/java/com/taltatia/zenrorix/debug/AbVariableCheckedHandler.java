/*
 * Forwards a switch's checked-state change to one shared listener, adding the variable name and
 * type fixed at construction, so a single callback can serve many switches. The new boolean state
 * is not passed on, so the receiver must read it from the button itself.
 */
package com.taltatia.zenrorix.debug;

import android.widget.CompoundButton;

import com.taltatia.zenrorix.abtest.ApptimizeContract;

/**
 * Proxy class used to handle changes of switch states.
 */
public class AbVariableCheckedHandler implements CompoundButton.OnCheckedChangeListener {


    public interface OnCheckedChangedListener {
        void onCheckChange(CompoundButton compoundButton, String varName, ApptimizeContract.Type type);
    }

    private final OnCheckedChangedListener mListener;
    private final String mVariableName;
    private final ApptimizeContract.Type mType;

    /**
     * The listener is not checked for null here; a null listener fails with a NullPointerException
     * on the first toggle.
     */
    public AbVariableCheckedHandler(final OnCheckedChangedListener listener, final String variableName, final ApptimizeContract.Type type) {
        mListener = listener;
        mVariableName = variableName;
        mType = type;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        mListener.onCheckChange(compoundButton, mVariableName, mType);
        return;
    }

}
