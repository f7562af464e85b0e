/*
 * Joins the question-dialog building of QuestionsSessionBase with the multi-input session
 * interface, leaving input and step handling to subclasses.
 */
package com.ts.mobile.sdk.util.defaults.authsessions;

import android.view.ViewGroup;

import com.ts.mobile.sdk.InputResponseType;
import com.ts.mobile.sdk.MultiInputStepDescription;
import com.ts.mobile.sdk.UIMultiInputAuthenticationSession;

public abstract class MultiInputQuestionsSession<I extends InputResponseType, S extends MultiInputStepDescription> extends QuestionsSessionBase<I> implements UIMultiInputAuthenticationSession<I, S> {

    public MultiInputQuestionsSession(final ViewGroup container) {
        super(container);
    }

}
