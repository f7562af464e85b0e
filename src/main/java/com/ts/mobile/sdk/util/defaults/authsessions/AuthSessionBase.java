/*
 * Base for the UI authenticator sessions. It stores the state passed to startSession (mode,
 * authenticator description, params) and the container whose context every dialog is built with.
 * When the SDK asks how to recover from an error, a non-internal error whose default is Fail or
 * RetryAuthenticator resolves at once. Any other case gets a non-cancelable list dialog of the
 * offered recoveries, and the tapped row resolves the promise. endSession dismisses only the
 * dialog held in the dialog field. sessionMode stays null until startSession or
 * changeSessionModeToRegistrationAfterExpiration sets it.
 */
package com.ts.mobile.sdk.util.defaults.authsessions;

import android.app.AlertDialog;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationErrorCode;
import com.ts.mobile.sdk.AuthenticationErrorRecovery;
import com.ts.mobile.sdk.AuthenticatorDescription;
import com.ts.mobile.sdk.AuthenticatorSessionMode;
import com.ts.mobile.sdk.InputResponseType;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.UIAuthenticatorSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import instrumentation.ViewHelper;

public abstract class AuthSessionBase<T extends InputResponseType> implements UIAuthenticatorSession<T> {

    protected ViewGroup container;
    /**
     * The dialog a subclass has shown, set through setDialog or assigned directly. The recovery
     * list built in buildErrorRecoveryPromise is never stored here, so endSession does not close
     * it.
     */
    protected AlertDialog dialog;
    protected AuthenticatorSessionMode sessionMode;
    protected AuthenticatorDescription authenticatorDescription;
    protected Map<String, Object> sessionParams;

    public AuthSessionBase(final ViewGroup container) {
        this.container = container;
    }

    @Override
    public void changeSessionModeToRegistrationAfterExpiration() {
        // Replaces the mode that startSession stored, so dialog titles built later from
        // getSessionMode().name() read Registration.
        sessionMode = AuthenticatorSessionMode.Registration;
    }

    @Override
    public void endSession() {
        // The isShowing check makes endSession a no-op when no dialog was stored or it is already
        // closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected AuthenticatorSessionMode getSessionMode() {
        return sessionMode;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setDialog(AlertDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public promise.Promise<AuthenticationErrorRecovery, Void> promiseRecoveryForError(final AuthenticationError error,
                                                                                  final List<AuthenticationErrorRecovery> recovery,
                                                                                  final AuthenticationErrorRecovery defaultRecovery) {
        return buildErrorRecoveryPromise(error, recovery, defaultRecovery);
    }

    private promise.Promise<AuthenticationErrorRecovery, Void> buildErrorRecoveryPromise(final AuthenticationError error,
                                                                                      final List<AuthenticationErrorRecovery> recoveries,
                                                                                      final AuthenticationErrorRecovery defaultRecovery) {
        final promise.Promise<AuthenticationErrorRecovery, Void> resultPromise = new promise.Promise<>();

        // Internal errors skip both shortcuts below and always reach the list dialog, even when
        // the default is Fail or RetryAuthenticator.
        if (error.getErrorCode() != AuthenticationErrorCode.Internal) {
            if (defaultRecovery == AuthenticationErrorRecovery.Fail) {
                resultPromise.resolve(defaultRecovery);
                return resultPromise;
            } else if (defaultRecovery == AuthenticationErrorRecovery.RetryAuthenticator) {
                resultPromise.resolve(defaultRecovery);
                // The promise is already resolved at this point, so the toast only informs the
                // user and does not wait for them.
                Toast.makeText(getContainer().getContext(), error.getMessage()+"\nRetrying authenticator", Toast.LENGTH_LONG).show();
                return resultPromise;
            }
        }

        final List<Pair<String, AuthenticationErrorRecovery>> items = new ArrayList<>();
        Pair<String, AuthenticationErrorRecovery> authenticatorChange = null;
        Pair<String, AuthenticationErrorRecovery> authenticatorSelect= null;
        for (AuthenticationErrorRecovery recovery : recoveries) {
            // The default recovery is marked with a leading star, for example "*Fail", so the user
            // can see which one the SDK suggests.
            final String name = ((recovery == defaultRecovery) ? "*" : "") + recovery.name();

            // ChangeAuthenticator and SelectAuthenticator are held aside, and at most one of them
            // is appended last, with Select preferred. For example, [ChangeAuthenticator, Fail,
            // SelectAuthenticator] becomes the rows [Fail, SelectAuthenticator].
            switch (recovery) {
                case ChangeAuthenticator:
                    authenticatorChange = new Pair<>(name, recovery);
                    break;
                case SelectAuthenticator:
                    authenticatorSelect = new Pair<>(name, recovery);
                    break;
                default:
                    items.add(new Pair<>(name, recovery));
                    break;
            }
        }
        if (authenticatorSelect != null) {
            items.add(authenticatorSelect);
        } else if (authenticatorChange != null) {
            items.add(authenticatorChange);
        }

        final ListView lv  = new ListView(getContainer().getContext());
        BaseAdapter adapter = new BaseAdapter() {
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
                View v = convertView;
                if (v == null) {
                    // convertView is reused when the list recycles a row, so a new row is inflated
                    // only when none is handed in.
                    v = LayoutInflater.from(getContainer().getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
                }

                TextView textView = (TextView) v.findViewById(android.R.id.text1);
                textView.setText(items.get(position).first);

                return v;
            }
        };
        lv.setAdapter(adapter);
        // Both lock codes get a lock title. Every other code shows its enum name and message.
        String title = ((error.getErrorCode() == AuthenticationErrorCode.AuthenticatorLocked) ||
                (error.getErrorCode() == AuthenticationErrorCode.AllAuthenticatorsLocked))
                ? String.format("Authenticator locked!\n%s", error.getMessage())
                : String.format("Authentication failed: %s\n%s", error.getErrorCode().name(), error.getMessage());

        // The dialog is not cancelable, so it closes only from a row tap in the listener below.
        // With an empty recoveries list it shows no rows.
        final AlertDialog alert = new AlertDialog.Builder(getContainer().getContext())
                .setTitle(title)
                .setView(lv)
                .setCancelable(false)
                .create();
        ViewHelper.setOnItemClickListener(lv, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes items in the same order the adapter displays them, so the
                // tapped row's enum is the recovery returned.
                resultPromise.resolve(items.get(position).second);
                alert.dismiss();
            }
        });
        alert.show();

        return resultPromise;
    }

    @Override
    public void startSession(AuthenticatorDescription authenticatorDescription,
                             AuthenticatorSessionMode sessionMode,
                             PolicyAction action,
                             Map<String, Object> sessionParams) {
        // These fields are read later by subclasses, for example as the dialog title through
        // getSessionMode, so startSession has to run before any dialog is built.
        this.sessionMode = sessionMode;
        this.authenticatorDescription = authenticatorDescription;
        this.sessionParams = sessionParams;
    }
}
