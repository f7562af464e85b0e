/*
 * Presents a pattern-drawing view inside the session container and turns a finished pattern or a
 * cancel tap into the response for the promise from promiseInput. The constructor inflates the
 * layout and wires the cancel button. startSession adds the layout to the container, then
 * configures and starts the pattern view with this class as its listener, and endSession removes
 * the layout. promiseInput only stores a new pending promise, and completeInput resolves it at
 * most once, clearing the field first so later completions are logged and ignored. An InvalidInput
 * error marks the pattern wrong and resolves with the recommended recovery without showing a
 * dialog.
 */
package com.ts.mobile.sdk.util.defaults.authsessions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationErrorCode;
import com.ts.mobile.sdk.AuthenticationErrorRecovery;
import com.ts.mobile.sdk.AuthenticatorDescription;
import com.ts.mobile.sdk.AuthenticatorSessionMode;
import com.ts.mobile.sdk.ControlRequest;
import com.ts.mobile.sdk.ControlRequestType;
import com.ts.mobile.sdk.InputOrControlResponse;
import com.ts.mobile.sdk.PatternInput;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.control.PatternInputView;
import com.ts.sdk.R;

import java.util.List;
import java.util.Map;

import transmit.log.Logger;
import promise.Promise;
import instrumentation.ViewHelper;

/**
 * <p>Default implementation for pattern authenticator.</p>
 */
public class PatternAuthSession
        extends AuthSessionBase<PatternInput>
        implements PatternInputView.PatternListener {

    private static final String TAG = "com.ts.mobile.sdk.util.defaults.authsessions.m";

    /**
     * The maximum and minimum lengths are passed to the pattern view in startSession and also fill
     * the accessibility description.
     */
    private Integer maxLength;
    private Integer minLength;
    private PatternInputView patternInputView;
    private View patternContainer;
    /**
     * Null until promiseInput runs, and null again once completeInput has consumed it.
     */
    private Promise<InputOrControlResponse<PatternInput>, Void> promise;

    /**
     * Initializes the authenticator instance.
     *
     * @param container view representing the current authentication container
     */
    public PatternAuthSession(final ViewGroup container,
                              final Integer minLength,
                              final Integer maxLength) {
        super(container);
        this.maxLength = maxLength;
        this.minLength = minLength;
        // The layout is inflated without a parent so that startSession can add it to the
        // container.
        this.patternContainer = LayoutInflater.from(container.getContext()).inflate(
                R.layout.uihandler_pattern_auth, null);
        this.patternInputView = (PatternInputView) this.patternContainer.findViewById(R.id.pattern_input_view);

        ViewHelper.setOnClickListener(this.patternContainer.findViewById(R.id.cancel_btn), new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                completeInput(InputOrControlResponse.<PatternInput>createControlResponse(ControlRequest.create(ControlRequestType.CancelAuthenticator)));
            }
        });

        final LinearLayout patternLayoutContainer = (LinearLayout) patternContainer.findViewById(R.id.pattern_container_view);
        if (patternLayoutContainer != null) {
            // maxLength is passed as the first format argument and minLength as the second, so the
            // string resource's placeholders must take them in that order.
            String description = container.getContext().getString(R.string.ts_authenticator_pattern_accessibility_description, maxLength, minLength);
            patternLayoutContainer.setContentDescription(description);
        }
    }

    @Override
    public void endSession() {
        super.endSession();
        // The view is removed only if it is attached, so ending a session that never started, or
        // ending it twice, does not touch the container.
        if (patternContainer.getParent() != null) {
            getContainer().removeView(patternContainer);
        }
    }

    /**
     * Try to complete operation with a given response.
     *
     * @param response response that will be returned by the SDK
     * @return true if operation went successful
     */
    private boolean completeInput(final InputOrControlResponse<PatternInput> response) {
        // The pending promise is copied and the field cleared before resolving. A second
        // completion, such as a cancel tap after a pattern, therefore finds null and returns false
        // instead of resolving again.
        final Promise<InputOrControlResponse<PatternInput>, Void> current = promise;
        if (current != null) {
            promise = null;
            // Resolution is posted to the view's message queue, so it runs on a later pass after
            // the current callback returns rather than inside it.
            patternContainer.post(new Runnable() {
                @Override
                public void run() {
                    current.resolve(response);
                }
            });
            return true;
        } else {
            Logger.warn(TAG, "complete() stopped due to promise being null.");
            return false;
        }
    }

    @Override
    public void onPatternComplete(final PatternInputView view, final PatternInputView.PatternResult result) {
        // Correct feedback is shown only when a pending promise accepted the pattern. A pattern
        // drawn with no pending promise gets no feedback.
        if (completeInput(InputOrControlResponse.<PatternInput>createInputResponse(PatternInput.create(result.getPattern())))) {
            patternInputView.setFeedback(PatternInputView.PatternFeedback.Correct);
        }
    }

    @Override
    public Promise<InputOrControlResponse<PatternInput>, Void> promiseInput() {
        // This replaces any earlier promise that is still unresolved, and this class then never
        // resolves that earlier promise.
        promise = new Promise<>();
        return promise;
    }

    @Override
    public Promise<AuthenticationErrorRecovery, Void> promiseRecoveryForError(
            final AuthenticationError error,
            final List<AuthenticationErrorRecovery> recoveries,
            final AuthenticationErrorRecovery recommendedRecovery
    ) {

        // InvalidInput shows wrong-pattern feedback and returns an already resolved
        // recommendedRecovery. Every other error code goes to the base class.
        if (error.getErrorCode() == AuthenticationErrorCode.InvalidInput) {
            final Promise<AuthenticationErrorRecovery, Void> promise = new Promise<>();
            patternInputView.setFeedback(PatternInputView.PatternFeedback.Wrong);
            promise.resolve(recommendedRecovery);
            return promise;
        }
        return super.promiseRecoveryForError(error, recoveries, recommendedRecovery);
    }

    @Override
    public void startSession(
            final AuthenticatorDescription description,
            final AuthenticatorSessionMode mode,
            final PolicyAction action,
            final Map<String, Object> attributes) {
        super.startSession(description, mode, action, attributes);

        // This adds the view inflated in the constructor, and endSession's removal undoes it.
        getContainer().addView(patternContainer);

        // The length limits and the listener are applied before start() so that the first drawn
        // pattern already uses them.
        patternInputView.setMaxLength(maxLength);
        patternInputView.setMinLength(minLength);
        patternInputView.setPatternListener(this);
        patternInputView.start();
    }

    /**
     * No action is taken when drawing begins; only onPatternComplete affects the promise.
     */
    @Override
    public void onPatternStarted(final PatternInputView view) {
    }
}
