/*
 * Gives the common AuthSessionBase behaviour to multi-input sessions, leaving the step and input
 * methods of the interface to subclasses.
 */
package com.ts.mobile.sdk.util.defaults.authsessions;

import android.view.ViewGroup;

import com.ts.mobile.sdk.InputResponseType;
import com.ts.mobile.sdk.MultiInputStepDescription;
import com.ts.mobile.sdk.UIMultiInputAuthenticationSession;

public abstract class MultiInputSessionBase<I extends InputResponseType, S extends MultiInputStepDescription> extends AuthSessionBase<I> implements UIMultiInputAuthenticationSession<I, S> {

    public MultiInputSessionBase(final ViewGroup container) {
        super(container);
    }

}
