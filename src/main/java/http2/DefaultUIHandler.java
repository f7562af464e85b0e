/*
 * Implements the SDK's UI callback interface with plain Android dialogs and a set of default
 * authenticator session classes. One lazily created instance owns a single ContextProvider, and
 * every dialog or session gets its Android context from it: either from the per-call client
 * context through resolveContext, or through getContext, which resolves from the provider's own
 * stored client context and otherwise falls back to the running activity. Methods that ask the
 * user build a non-cancelable dialog and return a Promise that a button or list click resolves
 * later. startActivityIndicator and endActivityIndicator share the progressDialog field. The
 * remaining factory methods either wrap the resolved ViewGroup in a default session or throw
 * UnsupportedOperationException.
 */
package http2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ts.mobile.sdk.AudioAcquisitionStepDescription;
import com.ts.mobile.sdk.AudioInputResponse;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationOption;
import com.ts.mobile.sdk.AuthenticatorDescription;
import com.ts.mobile.sdk.AuthenticatorFallbackAction;
import com.ts.mobile.sdk.AuthenticatorSelectionResult;
import com.ts.mobile.sdk.CameraAcquisitionStepDescription;
import com.ts.mobile.sdk.CameraInputResponse;
import com.ts.mobile.sdk.ConfirmationInput;
import com.ts.mobile.sdk.ControlRequest;
import com.ts.mobile.sdk.ControlRequestType;
import com.ts.mobile.sdk.DeviceBiometricsInput;
import com.ts.mobile.sdk.FingerprintInput;
import com.ts.mobile.sdk.FingerprintPromptController;
import com.ts.mobile.sdk.InputResponseType;
import com.ts.mobile.sdk.JsonDataProcessingResult;
import com.ts.mobile.sdk.NativeFaceInput;
import com.ts.mobile.sdk.OtpTarget;
import com.ts.mobile.sdk.PasswordInput;
import com.ts.mobile.sdk.PatternInput;
import com.ts.mobile.sdk.PinInput;
import com.ts.mobile.sdk.PlaceholderInputResponse;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.RedirectInput;
import com.ts.mobile.sdk.RedirectResponseType;
import com.ts.mobile.sdk.RedirectType;
import com.ts.mobile.sdk.ScanQrSession;
import com.ts.mobile.sdk.SecurityQuestionInputResponse;
import com.ts.mobile.sdk.SecurityQuestionStepDescription;
import com.ts.mobile.sdk.StartActivityReason;
import com.ts.mobile.sdk.UIApprovalsSession;
import com.ts.mobile.sdk.UIAuthenticationConfigurationSession;
import com.ts.mobile.sdk.UIAuthenticatorSession;
import com.ts.mobile.sdk.UIAuthenticatorSessionMobileApprove;
import com.ts.mobile.sdk.UIAuthenticatorSessionOtp;
import com.ts.mobile.sdk.UIAuthenticatorSessionTotp;
import com.ts.mobile.sdk.UIDeviceManagementSession;
import com.ts.mobile.sdk.UIFormSession;
import com.ts.mobile.sdk.UIHandler;
import com.ts.mobile.sdk.UIMultiInputAuthenticationSession;
import com.ts.mobile.sdk.UIPromotionSession;
import com.ts.mobile.sdk.UITicketWaitSession;
import com.ts.mobile.sdk.UITotpGenerationSession;
import com.ts.mobile.sdk.UnregistrationInput;
import com.ts.mobile.sdk.util.defaults.authsessions.BiometricsAuthSession;
import com.ts.mobile.sdk.util.defaults.authsessions.CameraAuthSession;
import com.ts.mobile.sdk.util.defaults.authsessions.FingerprintAuthSession;
import com.ts.mobile.sdk.util.defaults.authsessions.FingerprintPromptDialog;
import com.ts.mobile.sdk.util.defaults.authsessions.OtpAuthSession;
import com.ts.mobile.sdk.util.defaults.authsessions.PasswordAuthSession;
import com.ts.mobile.sdk.util.defaults.authsessions.PatternAuthSession;
import com.ts.mobile.sdk.util.defaults.authsessions.PinAuthSession;
import com.ts.mobile.sdk.util.defaults.authsessions.SecurityQuestionSession;
import com.ts.mobile.sdk.util.defaults.authsessions.TotpSession;
import com.ts.mobile.sdk.util.defaults.authsessions.AudioSession;

import instrumentation.ViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.session.ui.RegistrationPromotionSessionImpl;
import app.session.ui.ScanQrSessionImpl;
import app.session.ui.ApprovalsSessionImpl;
import app.session.ui.AuthenticationConfigurationUi;
import app.session.ui.DeviceManagementUi;
import app.session.ui.TotpGenerationSessionImpl;

import promise.Promise;

import org.json.JSONObject;

/**
 *
 * Default implementation of {@link UIHandler}
 *
 */
@Deprecated
public class DefaultUIHandler implements UIHandler {

    /**
     * Shared instance returned by getInstance; it is created on the first call and reused after
     * that.
     */
    private static DefaultUIHandler instance;
    /**
     * Progress dialog last shown by startActivityIndicator; endActivityIndicator dismisses it but
     * leaves the reference set, so later checks rely on isShowing() rather than on null.
     */
    private ProgressDialog progressDialog;
    /**
     * Source of the Android context for every dialog and session this handler creates; the static
     * getContextProvider exposes the same object.
     */
    protected final ContextProvider contextProvider;

    /**
     * Protected so that subclasses can extend the handler, while other callers go through
     * getInstance.
     */
    protected DefaultUIHandler() {
        contextProvider = new ContextProvider();
    }

    /**
     * Lazy creation: the first call builds the handler, and each later call returns that same
     * object, so all callers share one provider and one progress dialog.
     */
    public static DefaultUIHandler getInstance() {
        if(instance == null) {
            instance = new DefaultUIHandler();
        }
        return instance;
    }

    /**
     * Goes through getInstance, so calling it creates the shared handler if no call has done so
     * yet.
     */
    @Deprecated
    public static ContextProvider getContextProvider() {
        return getInstance().contextProvider;
    }

    /**
     * Callback used by showAuthenticatorChoices; exactly one of the two methods runs per dialog,
     * once the user taps either an option or cancel.
     */
    private interface AuthenticatorChoiceListener {
        void onAbort();
        void onSelect(AuthenticatorDescription authenticatorDescription);
    }

    /**
     * Shows one list entry per option, in the order given, and reports the tapped entry's
     * authenticator by its index in options.
     */
    private void showAuthenticatorChoices(final List<AuthenticationOption> options,
                                          final AuthenticatorChoiceListener listener) {
        // Labels match options by index, so the click index can be mapped straight back to
        // options.get(which).
        CharSequence[] methods = new CharSequence[options.size()];
        for (int i = 0; i < options.size(); i++) {
            AuthenticatorDescription desc = options.get(i).getAuthenticator();
            String method = ""; // display default method if any
            if (desc.getDefaultAuthenticator()) {
                method = "* ";
            }
            // Label format is [*] id [ status(, locked)(, expired) ]; e.g. a default, locked
            // authenticator with id "pin" and status name S becomes "* pin [ S, locked ]".
            method += desc.getAuthenticatorId() + " [ ";

            // The status is shown by its enum constant name, so the label changes if that constant
            // is renamed.
            method += desc.getRegistrationStatus().name();
            if (desc.getLocked()) { method += ", locked"; }
            if (desc.getExpired()) { method += ", expired"; }
            method += " ]";

            methods[i] = method;
        }

        // Uses getContext() rather than resolveContext because no client context reaches this
        // method; the dialog is non-cancelable, so only an item or the cancel button closes it.
        new AlertDialog.Builder(contextProvider.getContext().getContext())
                .setItems(methods, new DialogInterface.OnClickListener() { // choice
                    // which is the position in the items array, which equals the index in options.
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onSelect(options.get(which).getAuthenticator());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel button maps to the listener's abort path.
                        listener.onAbort();
                    }
                }).setCancelable(false)
                .show();
    }

    /**
     * Lets the user pick how a cancelled authenticator session should continue, returning a
     * promise that resolves to the chosen ControlRequest.
     */
    private Promise<ControlRequest, Void> showCancellationOptions(final List<ControlRequestType> availableCancellationTypes) {

        final Promise<ControlRequest, Void> controlRequestPromise = new Promise<>();
        // Stays null if context resolution throws, which selects the no-UI path below.
        Context context = null;

        // A ContextException from resolving the running activity is swallowed here on purpose, so
        // cancellation still produces a result.
        try {
            context = contextProvider.getContext().getContext();
        } catch (ContextProvider.ContextException exception) {}

        // Without a context no dialog can be shown, so the request resolves at once to
        // AbortAuthentication, whatever types were offered.
        if (null == context) {
            ControlRequestType defaultRequestType = ControlRequestType.AbortAuthentication;
            controlRequestPromise.resolve(ControlRequest.create(defaultRequestType));
            return controlRequestPromise;
        }

        // Each entry pairs the label shown, the enum constant name, with the request type sent
        // back on click.
        final List<Pair<String, ControlRequestType>> items = new ArrayList<>();
        Pair<String, ControlRequestType> selectMethodItem = null;
        Pair<String, ControlRequestType> changeMethodItem = null;
        // SelectMethod and ChangeMethod are held back and not added in the loop; if either appears
        // more than once, the last one seen is kept.
        for (ControlRequestType requestType : availableCancellationTypes) {
            String name = requestType.name();
            Pair<String, ControlRequestType> item = new Pair<>(name, requestType);
            switch (requestType) {
                case SelectMethod:
                    selectMethodItem = item;
                    break;
                case ChangeMethod:
                    changeMethodItem = item;
                    break;
                default:
                    items.add(item);
                    break;
            }
        }
        // At most one method-switch entry is added, SelectMethod taking precedence, and it goes
        // last; e.g. [SelectMethod, AbortAuthentication, ChangeMethod] gives [AbortAuthentication,
        // SelectMethod].
        if (null != selectMethodItem) {
            items.add(selectMethodItem);
        } else if (null != changeMethodItem) {
            items.add(changeMethodItem);
        }

        // The list is a view of its own inside the dialog rather than builder items, so clicks are
        // handled by an item-click listener.
        final ListView listView = new ListView(context);

        // Adapter over items; position is both the row id and the index used on click.
        BaseAdapter baseAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }
            @Override
            public Object getItem(int position) {
                return items.get(position);
            }
            @Override
            public long getItemId(int position) {
                return position;
            }
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when the list supplies one and inflates the platform
                // one-line layout only when it does not.
                if (null == convertView) {
                    convertView = LayoutInflater.from(listView.getContext())
                            .inflate(android.R.layout.simple_list_item_1, parent, false);
                }

                // simple_list_item_1 holds its text in android.R.id.text1, which shows the pair's
                // label.
                TextView text = (TextView)convertView.findViewById(android.R.id.text1);
                text.setText(items.get(position).first);
                return convertView;
            }
        };

        listView.setAdapter(baseAdapter);

        // Non-cancelable with no buttons, so the dialog closes only through an item click below.
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle("Authenticator canceled")
                .setView(listView)
                .setCancelable(false)
                .show();

        // The click handler is attached after show() because it captures the final dialog variable
        // to dismiss it, so the dialog must exist first.
        ViewHelper.setOnItemClickListener(listView, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Resolves with the type paired with the tapped row, then closes the dialog.
                controlRequestPromise.resolve(ControlRequest.create(items.get(position).second));
                dialog.dismiss();
            }
        });

        return controlRequestPromise;
    }

    /**
     * Throws {@link UnsupportedOperationException}
     * @throws UnsupportedOperationException
     */
    @Override
    public UIFormSession createFormSession(String flowName, JSONObject formElements) {
        throw new UnsupportedOperationException("Not supported in Default UIHandler");
    }

    @Override
    public void endActivityIndicator(PolicyAction policyAction, Map<String, Object> clientContext) {
        // Dismisses only a dialog that is currently visible, so calling it with no indicator, or
        // twice, does nothing.
        if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public void startActivityIndicator(PolicyAction policyAction, Map<String, Object> clientContext) {
        // Keeps nested start calls from stacking several progress dialogs; only the first visible
        // one is kept.
        if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
            return;
        }

        // Any failure, including context resolution errors, is swallowed, so the flow goes on with
        // no indicator shown; the dialog has no title, indeterminate false and cancelable false.
        try {
            this.progressDialog = ProgressDialog.show(contextProvider.resolveContext(clientContext).getContext(), null, "Authenticating...", false, false);
        } catch (Throwable e) {}
    }

    @Override
    public Promise<Boolean, Void> localAuthenticatorInvalidated(final AuthenticatorDescription authenticatorDescription, Map<String, Object> clientContext) {
        // No UI: the promise resolves to true immediately.
        Promise<Boolean, Void> promise = new Promise<>();
        promise.resolve(true);
        return promise;
    }

    @Override
    public Promise<ConfirmationInput, Void> getConfirmationInput(String title, String message, String positiveLabel, final String negativeLabel, PolicyAction policyAction, Map<String, Object> clientContext) {
        final Promise<ConfirmationInput, Void> promise = new Promise<>();
        // Context comes from the passed client context first, via resolveContext, and from the
        // running activity otherwise.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.contextProvider.resolveContext(clientContext).getContext());

        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The positive button answers 0 and the negative button answers 1.
                promise.resolve(ConfirmationInput.create(0));
            }
        });
        builder.setNegativeButton(negativeLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                promise.resolve(ConfirmationInput.create(1));
            }
        });

        builder.setCancelable(false);
        builder.show();
        return promise;
    }

    @Override
    public Promise<ConfirmationInput, Void> getInformationResponse(String title, String message, String positiveLabel, PolicyAction policyAction, Map<String, Object> clientContext) {
        final Promise<ConfirmationInput, Void> promise = new Promise<>();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.contextProvider.resolveContext(clientContext).getContext());

        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The single button answers -1, a value neither button of getConfirmationInput
                // uses.
                promise.resolve(ConfirmationInput.create(-1));
            }
        });

        builder.setCancelable(false);
        builder.show();
        return promise;
    }

    /**
     * @see UIHandler#handlePolicyRejection(String, String, String, JSONObject, PolicyAction, Map)
     */
    @Override
    public Promise<ConfirmationInput, Void> handlePolicyRejection(String policyName, String processId, String rejectionOutcome,
            JSONObject rejectionDetails, PolicyAction policyAction, Map<String, Object> clientContext) {
        // No UI: the rejection is acknowledged at once with -1, the same answer
        // getInformationResponse gives.
        final Promise<ConfirmationInput, Void> promise = new Promise<>();
        promise.resolve(ConfirmationInput.create(-1));
        return promise;
    }

    @Override
    public Promise<UnregistrationInput, Void> handleAuthenticatorUnregistration(AuthenticatorDescription authenticatorDescription, Boolean authenticatorUsedByPendingAuthentication, PolicyAction policyAction, Map<String, Object> clientContext) {
        // Title is the authenticator id and the dialog is non-cancelable, so only the two buttons
        // resolve the promise.
        final Promise<UnregistrationInput, Void> promise = new Promise<>();
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this.contextProvider.resolveContext(clientContext).getContext());
        dialog.setCancelable(false);
        dialog.setTitle(authenticatorDescription.getAuthenticatorId());
        dialog.setPositiveButton("Unregister", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The "Unregister" button answers 0 and "cancel" answers 1.
                promise.resolve(UnregistrationInput.create(0));
            }
        });
        dialog.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                promise.resolve(UnregistrationInput.create(1));
            }
        });

        dialog.show();
        return promise;
    }

    /**
     * Handle redirect nodes in policies. This handler simply lets the user choose the outcome from a list of
     * outcome values.
     */
    @Override
    public Promise<RedirectInput, Void> handlePolicyRedirect(RedirectType redirectType,
                                                             String clientName,
                                                             String primaryUserId,
                                                             JSONObject requestData,
                                                             Map<String, Object> clientContext)
    {
        // Resolved once, when the user taps one of the listed response types.
        final Promise<RedirectInput, Void> promise = new Promise<>();

        // Generate context
        final Context context = this.contextProvider.resolveContext(clientContext).getContext();

        // Create an AlertDialog Builder
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);

        // e.g. redirect type name R and user "u1" give the title "Redirect 'R' with user 'u1'".
        builder.setTitle(String.format("Redirect '%s' with user '%s'",
                                       redirectType.name(),
                                       primaryUserId));
        // Non-cancelable, so the promise resolves only through a list click.
        builder.setCancelable(false);

        // First, define possible responses, then make a list in the Adapter
        final RedirectResponseType[] responseTypes = RedirectResponseType.values();

        // Lists every RedirectResponseType constant, so the click index which maps directly to
        // responseTypes[which].
        builder.setAdapter(
                new BaseAdapter() {

                    @Override
                    public int getCount() {
                        return responseTypes.length;
                    }

                    @Override
                    public Object getItem(int position) {
                        return responseTypes[position];
                    }

                    @Override
                    public long getItemId(int position) {
                        return position;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {

                        // Either use the old view if supplied or create a new View
                        TextView view;

                        // The cast relies on simple_list_item_1 having a TextView as its root
                        // view.
                        if (convertView != null) {
                            view = (TextView) convertView;
                        } else {
                            view = (TextView) LayoutInflater.from(parent.getContext())
                                                            .inflate(android.R.layout.simple_list_item_1,
                                                                     parent,
                                                                     false);
                        }

                        // values() returns the constants in declaration order on each call, so
                        // this label matches responseTypes[position].
                        view.setText(RedirectResponseType.values()[position].name());

                        return view;
                    }
                },
                new DialogInterface.OnClickListener() {

                    // Resolves with the tapped type, then dismisses the dialog.
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {

                        // Send response
                        promise.resolve(RedirectInput.create(responseTypes[which]));

                        // Dismiss alert
                        dialog.dismiss();
                    }
                });

        // create() then show(); the promise is returned before any choice is made.
        builder.create().
                show();
        
        return promise;
    }

    @Override
    public Promise<AuthenticatorSelectionResult, Void> selectAuthenticator(final List<AuthenticationOption> options, PolicyAction policyAction, Map<String, Object> clientContext) {
        final Promise<AuthenticatorSelectionResult, Void> promise = new Promise<>();

        // Maps the dialog listener to the promise: cancel becomes an abort request and a tap
        // becomes a selection of that authenticator.
        showAuthenticatorChoices(options, new AuthenticatorChoiceListener() {
            @Override
            public void onAbort() {
                promise.resolve(AuthenticatorSelectionResult.createAbortRequest());
            }

            @Override
            public void onSelect(AuthenticatorDescription authenticatorDescription) {
                promise.resolve(AuthenticatorSelectionResult.createSelectionRequest(authenticatorDescription));
            }
        });
        return promise;
    }

    /**
     * Offers the fallback actions by enum name and resolves with the one tapped.
     */
    private Promise<AuthenticatorFallbackAction, Void> showFallbackOptions(final List<AuthenticatorFallbackAction> fallbackOptions, AuthenticatorDescription fallbackAuthenticator) {
        final Promise<AuthenticatorFallbackAction, Void> promise = new Promise<>();

        // Labels keep the order of fallbackOptions, so which indexes fallbackOptions directly.
        CharSequence[] methods = new CharSequence[fallbackOptions.size()];
        for (int i = 0; i < fallbackOptions.size(); i++) {
            methods[i] = fallbackOptions.get(i).name();
        }

        // e.g. an authenticator named N gives "Fallback to: N"; with no authenticator the title
        // stays "Fallback".
        String title = "Fallback";
        if (fallbackAuthenticator != null) {
            title = title + " to: " + fallbackAuthenticator.getName();
        }

        // Non-cancelable with no negative button, so the promise resolves only when an action is
        // tapped.
        new AlertDialog.Builder(contextProvider.getContext().getContext())
                .setTitle(title)
                .setItems(methods, new DialogInterface.OnClickListener() { // choice
                    public void onClick(DialogInterface dialog, int which) {
                        promise.resolve(fallbackOptions.get(which));
                    }
                }).setCancelable(false)
                .show();

        return promise;
    }

    /**
     * @see UIHandler#selectAuthenticatorFallbackAction(java.util.List, com.ts.mobile.sdk.AuthenticatorDescription, com.ts.mobile.sdk.UIAuthenticatorSession, com.ts.mobile.sdk.PolicyAction, java.util.Map)
     */
    @Override
    public Promise<AuthenticatorFallbackAction, Void> selectAuthenticatorFallbackAction(
            List<AuthenticatorFallbackAction> fallbackActions,
            AuthenticatorDescription fallbackAuthenticator,
            UIAuthenticatorSession<InputResponseType> originalUISession,
            PolicyAction policyAction,
            Map<String,Object> clientContext) {

        // The session, policy action and client context are not used; only the action list and the
        // fallback authenticator reach the dialog.
        return showFallbackOptions(fallbackActions, fallbackAuthenticator);
    }

    /**
     * @see UIHandler#shouldIncludeDisabledAuthenticatorsInMenu(com.ts.mobile.sdk.PolicyAction, java.util.Map)
     */
    @Override
    public Boolean shouldIncludeDisabledAuthenticatorsInMenu(PolicyAction policyAction,
                                                             Map<String, Object> clientContext) {

        // Don't show disabled authenticators
        return Boolean.FALSE;
    }

    @Override
    public void controlFlowStarting(Map<String, Object> clientContext) {
        // Noop
    }

    @Override
    public void controlFlowCancelled(Map<String, Object> clientContext) {
        // Informational only: the OK button has no listener and only closes the dialog, and
        // nothing is reported back to the caller.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.contextProvider.resolveContext(clientContext).getContext());
        alertDialogBuilder.setTitle("Authentication canceled");
        alertDialogBuilder
                .setMessage("The current authentication session was canceled")
                .setPositiveButton(android.R.string.ok, null)
                .setCancelable(false)
                .show();
    }

    @Override
    public void controlFlowEnded(AuthenticationError error, Map<String, Object> clientContext) {
        // Noop
    }

    @Override
    public void controlFlowActionStarting(PolicyAction policyAction, Map<String, Object> clientContext) {
        // Noop
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Promise<ControlRequest, Void>
    controlOptionForCancellationRequestInSession(List<ControlRequestType> availableCancellationTypes,
                                                                     UIAuthenticatorSession<InputResponseType> session)
    {
        // The session argument is ignored; the choice depends only on the offered cancellation
        // types.
        return showCancellationOptions(availableCancellationTypes);
    }

    @Override
    public void controlFlowActionEnded(AuthenticationError error, PolicyAction policyAction, Map<String, Object> clientContext) {
        //noop
    }

    @Override
    public UITotpGenerationSession createTotpGenerationSession(String authenticatorId, String deviceName) {
        // Session factories from here on receive the ViewGroup from getContext(), so they do not
        // see any client context.
        return new TotpGenerationSessionImpl(contextProvider.getContext());
    }

    @Override
    public UIAuthenticatorSession<PasswordInput> createPasswordAuthSession(String authenticatorId, String deviceName) {
        return new PasswordAuthSession(contextProvider.getContext());
    }

    @Override
    public FingerprintPromptController createFingerprintPromptController(UIAuthenticatorSession<FingerprintInput> uiAuthSession) {
        // Unlike the other factories, the prompt dialog gets the Context of the ViewGroup rather
        // than the ViewGroup.
        return new FingerprintPromptDialog(contextProvider.getContext().getContext());
    }

    /**
     * @see UIHandler#createRegistrationPromotionSession(String, PolicyAction)
     */
    @Override
    public UIPromotionSession createRegistrationPromotionSession(String authenticatorId, PolicyAction promotionPolicyPendingAction) {
        return new RegistrationPromotionSessionImpl();
    }

    @Override
    public UIAuthenticatorSessionOtp createOtpAuthSession(String authenticatorId, String unblockCode, List<OtpTarget> otpTargets, OtpTarget selectedOtpTarget) {
        // Only the target list is passed on; the authenticator id, unblock code and preselected
        // target are not used.
        return new OtpAuthSession(contextProvider.getContext(), otpTargets);
    }

    /**
     * @see UIHandler#createMobileApproveAuthSession(String, String, String)
     */
    @Override
    public UIAuthenticatorSessionMobileApprove createMobileApproveAuthSession(String deviceName, String displayText, String approveButtonLabel) {
        throw new UnsupportedOperationException("Not supported yet");
    }

    @Override
    public UIDeviceManagementSession createDeviceManagementSession(String authenticatorId) {
        return new DeviceManagementUi();
    }

    @Override
    public UIAuthenticatorSession<PinInput> createPinAuthSession(String authenticatorId, String authMessage, Integer remainAttempts) {
        // The remaining-attempts count is passed on, while the auth message is not used.
        return new PinAuthSession(contextProvider.getContext(), remainAttempts);
    }

    /**
     * Throws {@link UnsupportedOperationException}
     * @throws UnsupportedOperationException
     */
    @Override
    public UITicketWaitSession createTicketWaitSession(PolicyAction ticketCollectionPolicyPendingAction, Map<String, Object> transmitFields) {
        throw new UnsupportedOperationException("Not supported on mobile");
    }

    @Override
    public ScanQrSession createScanQrSession(PolicyAction scanQrCodePolicyPendingAction, Map<String, Object> clientContext) {
        return new ScanQrSessionImpl();
    }

    /**
     * Throws {@link UnsupportedOperationException}
     * @throws UnsupportedOperationException
     */
    @Override
    public UIAuthenticatorSession<NativeFaceInput> createNativeFaceAuthSession(String authenticatorName, String authenticatorId) {
        throw new UnsupportedOperationException("Not supported on Android");
    }

    @Override
    public UIAuthenticatorSession<DeviceBiometricsInput> createDeviceBiometricsAuthSession(String authenticatorId, String authMessage) {
        return new BiometricsAuthSession(contextProvider.getContext());
    }

    /**
     * @see UIHandler#createPlaceholderAuthSession(String, String, String, String, String, String)
     */
    @Override
    public UIAuthenticatorSession<PlaceholderInputResponse> createPlaceholderAuthSession(
            String authenticatorName, String authenticatorId, String authMeans, String unlockCode, String authMessage, String additionalData) {

        throw new UnsupportedOperationException("Not supported in Default UIHandler");
    }

    @Override
    public void startActivity(Intent intent, StartActivityReason reason, PolicyAction policyAction, Map<String, Object> clientContext) {
        // Starts the intent from the context returned by getContext(); reason, policy action and
        // the passed client context do not affect it.
        this.contextProvider.getContext().getContext().startActivity(intent);
    }

    @Override
    public Promise<JsonDataProcessingResult, Void> processJsonData(JSONObject jsonObject, PolicyAction policyAction, Map<String, Object> clientContext) {
        throw new UnsupportedOperationException("Not supported in Default UIHandler");
    }

    @Override
    public UIAuthenticatorSession<FingerprintInput> createFingerprintAuthSession(String authenticatorId, String authMessage) {
        return new FingerprintAuthSession(contextProvider.getContext());
    }

    @Override
    public UIApprovalsSession createApprovalsSession(String authenticatorId) {
        return new ApprovalsSessionImpl();
    }

    @Override
    public UIMultiInputAuthenticationSession<CameraInputResponse, CameraAcquisitionStepDescription> createFaceAuthSession(String authenticatorId, String deviceName) {
        return new CameraAuthSession(contextProvider.getContext());
    }

    @Override
    public UIMultiInputAuthenticationSession<AudioInputResponse, AudioAcquisitionStepDescription> createVoiceAuthSession(String authenticatorId, String authMessage) {
        return new AudioSession(contextProvider.getContext());
    }

    @Override
    public UIMultiInputAuthenticationSession<SecurityQuestionInputResponse, SecurityQuestionStepDescription> createSecurityQuestionAuthSession(String authenticatorId, String authMessage) {
        return new SecurityQuestionSession(contextProvider.getContext());
    }

    @Override
    public UIAuthenticatorSessionTotp createTotpAuthSession(String authenticatorId, String remainingAttemptsMessage) {
        return new TotpSession(contextProvider.getContext());
    }

    /**
     * @see UIHandler#createPatternAuthSession(String, String, Integer, Integer)
     */
    @Override
    public UIAuthenticatorSession<PatternInput> createPatternAuthSession(final String authenticatorId, final String authenticatorName, Integer minNodes, Integer maxNodes) {
        // The pattern session gets the node limits as given, which may be null.
        return new PatternAuthSession(contextProvider.getContext(), minNodes, maxNodes);
    }

    @Override
    public UIAuthenticationConfigurationSession createAuthenticationConfigurationSession(String mode) {
        return new AuthenticationConfigurationUi();
    }
}
