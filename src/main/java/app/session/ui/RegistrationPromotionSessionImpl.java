/*
 * Drives a registration promotion flow with Android dialogs. startSession resolves the container
 * view from the session map. Each prompt method then uses that view's context to show a
 * non-cancelable dialog and returns an unresolved Promise, which a later button or list-item tap
 * resolves with a promotion input. startSession must therefore run before either prompt;
 * endSession does nothing.
 */
package app.session.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.ts.mobile.sdk.AuthenticatorDescription;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.PromotionControlRequest;
import com.ts.mobile.sdk.PromotionInput;
import com.ts.mobile.sdk.UIPromotionSession;

import promise.Promise;
import http2.DefaultUIHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implementation of {@link com.ts.mobile.sdk.UIPromotionSession}
 */
public class RegistrationPromotionSessionImpl
    implements UIPromotionSession {

    /**
     * Set by startSession and dereferenced by both prompts.
     */
    private ViewGroup container;

    @Override
    public Promise<PromotionInput, Void> promptIntroduction(String title, String description, String yesButtonLabel, String noButtonLabel) {

        final Promise<PromotionInput, Void> promise = new Promise<>();

        // Not cancelable, so back and outside taps cannot close the dialog without settling the
        // promise.
        AlertDialog.Builder builder =  new AlertDialog.Builder(container.getContext()).setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(description);
        builder.setPositiveButton(yesButtonLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                promise.resolve(PromotionInput.createControlResponse(PromotionControlRequest.Continue));
            }
        });
        builder.setNegativeButton(noButtonLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                promise.resolve(PromotionInput.createControlResponse(PromotionControlRequest.Skip));
            }
        });
        // The neutral button gives Abort, while the negative button gives Skip.
        builder.setNeutralButton("Never (custom)", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                promise.resolve(PromotionInput.createControlResponse(PromotionControlRequest.Abort));
            }
        });
        builder.show();
        return promise;
    }

    @Override
    public Promise<PromotionInput, Void> setPromotedAuthenticators(List<AuthenticatorDescription> list) {

        final Promise<PromotionInput, Void> promise = new Promise<>();

        AlertDialog.Builder builder =  new AlertDialog.Builder(container.getContext()).setCancelable(false);
        builder.setTitle("Choose authenticator");
        // Here the negative button aborts the policy and the neutral button skips, the reverse of
        // the introduction prompt's roles.
        builder.setNegativeButton("Cancel policy", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                promise.resolve(PromotionInput.createControlResponse(PromotionControlRequest.Abort));
            }
        });
        builder.setNeutralButton("Skip", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                promise.resolve(PromotionInput.createControlResponse(PromotionControlRequest.Skip));
            }
        });

        // lists of the authenticators which are not registered yet, used to populate the dialog
        final List<AuthenticatorDescription> selectable = new ArrayList<>();
        // Filled in step with selectable, so list positions match.
        List<String> selectableNames = new ArrayList<>();

        // authenticators which are already registered
        List<AuthenticatorDescription> unsupported = new ArrayList<>();

        // Each entry goes to exactly one list. For example, [A registered, B, C] yields the items
        // B and C.
        for (int i=0;i < list.size();++i) {
            AuthenticatorDescription description = list.get(i);
            if (description.getRegistered() == true) {
                unsupported.add(description);
            }
            else {
                selectable.add(description);
                selectableNames.add(description.getName());
            }
        }

        if (unsupported.size()>0) {
            // Replaces the earlier title and shows the registered entries through the list's
            // toString.
            builder.setTitle("Unsupported: " + unsupported.toString());
        }

        String [] selectableNamesArray = new String[selectableNames.size()];
        selectableNames.toArray(selectableNamesArray);

        // which is the tapped row index. Because names and descriptions were added in the same
        // order, tapping row 1 in the example resolves with C. If every authenticator is
        // registered, no rows show and only the two buttons can settle the promise.
        builder.setItems(selectableNamesArray, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AuthenticatorDescription selection = selectable.get(which);
                promise.resolve(PromotionInput.createAuthenticatorDescription(selection));
            }
        });
        builder.show();
        return promise;
    }

    @Override
    public void startSession(Map<String, Object> map, PolicyAction policyAction) {
        // Resolves the view whose context all later dialogs use.
        container = DefaultUIHandler.getContextProvider().resolveContext(map);
    }

    @Override
    public void endSession() {

    }
}
