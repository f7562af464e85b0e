/*
 * Runs an authenticator configuration session as a chain of non-cancelable Android dialogs, so
 * each screen is left only through its buttons or list items. startSession and
 * setAuthenticatorsList may arrive in either order: each stores its own part, and the main menu
 * appears once both the container and the authenticator list are set. From the main menu the user
 * opens one authenticator's action dialog, finishes the session, requests a refresh, or picks a
 * new default among the registered authenticators. Register, re-register and unregister requests
 * report a rejection with a toast and then return to that authenticator's action dialog, while the
 * cancel buttons return to the main menu.
 */
package app.session.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ts.mobile.sdk.AuthenticationConfigurationSessionServices;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationResult;
import com.ts.mobile.sdk.AuthenticatorConfigurationAction;
import com.ts.mobile.sdk.AuthenticatorDescription;
import com.ts.mobile.sdk.ConfigurableAuthenticator;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.UIAuthenticationConfigurationSession;

import promise.ResultCallback;
import http2.DefaultUIHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implementation of the {@link com.ts.mobile.sdk.UIAuthenticationConfigurationSession}
 * interface.
 *
 */
public class AuthenticationConfigurationUi implements UIAuthenticationConfigurationSession {

    private static final String TAG = "jg0.b";

    /**
     * Session services object.
     */
    private AuthenticationConfigurationSessionServices sessionServices;

    /**
     * Configurable authenticators provided by the SDK.
     */
    private List<ConfigurableAuthenticator> authenticators;

    /**
     * Session container instance.
     */
    private ViewGroup container;

    /**
     * Starts the session and shows the main menu if the authenticators are already known.
     * @param sessionServices object holding the interface for accessing the session management
     *                        interfaces
     * @param action An object that specifies the policy action associated with the launched
     *               session
     * @param customData custom arguments provided by the application
     */
    @Override
    public void startSession(final AuthenticationConfigurationSessionServices sessionServices,
                             final PolicyAction action, final Map<String, Object> customData) {
        // The container's context backs every dialog and toast. Its non-null value also tells
        // setAuthenticatorsList that the session has started.
        container = DefaultUIHandler.getContextProvider().resolveContext(customData);
        this.sessionServices = sessionServices;

        // If the list has not arrived yet, the menu is shown later from setAuthenticatorsList
        // instead. This way it appears exactly once, whichever call comes first.
        if (authenticators != null) {
            showMainMenu();
        }
    }

    /**
     * Called when the session ends.
     */
    @Override
    public void endSession() {
    }

    /**
     * Stores the list of configurable authenticators and shows the main menu if the session has
     * already started.
     * @param authenticators list of authenticators returned by the authentication SDK
     */
    @Override
    public void setAuthenticatorsList(final List<ConfigurableAuthenticator> authenticators) {

        // The main menu's item click reads this field by position, so a new list also changes
        // which authenticator an index in an open menu refers to.
        this.authenticators = authenticators;

        // Each call made after startSession shows a fresh main menu. Within this class it is the
        // only way the menu comes back after a successful refresh, configuration action or default
        // change, because those success paths show nothing.
        if (container != null) {
            showMainMenu();
        }
    }

    /**
     * Asks the SDK to refresh the authenticators; on failure the main menu is shown again.
     */
    private void refreshAuthenticators() {
        // The Refresh button has already dismissed the main menu. Nothing is on screen until a new
        // list is set or the request is rejected.
        sessionServices.requestRefreshAuthenticators().addCallback(new ResultCallback<Boolean,
                AuthenticationError>() {
            @Override
            public void onComplete(Boolean result) {
            }

            @Override
            public void onReject(AuthenticationError exception) {
                // On rejection the error's string form is shown, and the menu is redrawn from the
                // current, unrefreshed list.
                Context context = container.getContext();
                Toast.makeText(context,
                               "configuration menu refresh failed: " + exception,
                               Toast.LENGTH_LONG).show();

                showMainMenu();
            }
        });
    }

    /**
     * Shows an action menu for the given authenticator
     * @param authenticator authenticator to perform action on
     */
    private void showAuthenticatorActions(final ConfigurableAuthenticator authenticator) {
        // The available actions decide which buttons the dialog gets. The description supplies the
        // title.
        final AuthenticatorDescription authenticatorDescription = authenticator.getDescription();
        final List<AuthenticatorConfigurationAction> actions = authenticator.getAvailableActions();
        AlertDialog.Builder builder = new AlertDialog.Builder(container.getContext())
                .setCancelable(false)
                .setTitle(authenticatorDescription.getAuthenticatorId())
                .setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    // Cancel leads back to the main menu, so the user is never left without a
                    // dialog.
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int i) {
                        showMainMenu();
                    }
                });
        // An AlertDialog has one positive and one negative slot. Register and Re-register both use
        // the positive slot, so if both were listed, the later one would replace the earlier. For
        // example, actions [Register, Unregister] give a positive Register button and a negative
        // Unregister button, and other actions are ignored.
        for (int i = 0; i < actions.size(); i++) {
            final AuthenticatorConfigurationAction action = actions.get(i);
            switch (action) {
                case Register:
                    builder.setPositiveButton("Register", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            registerAuthenticator(authenticator);
                        }
                    });
                  break;
                case Reregister:
                    builder.setPositiveButton("Re-register",
                                              new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            reregisterAuthenticator(authenticator);
                        }
                    });
                    break;
                case Unregister:
                    builder.setNegativeButton("Unregister", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            unregisterAuthenticator(authenticator);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
        // If no action matches, the dialog shows only Cancel.
        builder.show();
    }

    /**
     * Shows the list of authenticators with their status, together with controls to finish the
     * session, refresh the list and change the default authenticator.
     */
    private void showMainMenu() {
        // Labels are built in the same order as the authenticators list, so a clicked index maps
        // straight back to an authenticator. A default authenticator with id "pin", locked but not
        // expired, is labelled "* pin [ STATUS, locked ]", where STATUS is the name of its
        // registration status.
        CharSequence[] names = new CharSequence[authenticators.size()];
        for (int i = 0; i < authenticators.size(); i++) {
            AuthenticatorDescription description = authenticators.get(i).getDescription();
            String name = description.getDefaultAuthenticator() ? "* " : "";
            name += description.getAuthenticatorId() + " [ ";
            name += description.getRegistrationStatus().name();
            if (description.getLocked()) {
                name += ", locked";
            }

            if (description.getExpired()) {
                name += ", expired";
            }
            name += " ]";
            names[i] = name;
        }
        new AlertDialog.Builder(container.getContext())
                .setTitle("Configuration")
                .setItems(names, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int which) {
                        // The index is valid only while the list is the one this menu was built
                        // from.
                        ConfigurableAuthenticator authenticator = authenticators.get(which);
                        showAuthenticatorActions(authenticator);
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // OK is the only way out of the main menu that ends the session.
                        sessionServices.finishSession();
                    }
                })
                .setNeutralButton("Refresh", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // The refresh outcome, not this click, decides what is shown next.
                        refreshAuthenticators();
                    }
                })
                .setNegativeButton("Change Default", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // The main menu is replaced by the default-selection dialog, and only its
                        // Cancel button brings the menu back.
                        showDefaultAuthenticatorDialog();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Shows a selection dialog of the registered authenticators. The selection is used to set
     * the default authenticator.
     */
    private void showDefaultAuthenticatorDialog() {
        // Only registered authenticators can become the default. The dialog indexes into this
        // filtered list, not into authenticators.
        final List<ConfigurableAuthenticator> registered = new ArrayList<>();
        for (ConfigurableAuthenticator authenticator : authenticators) {
            if (authenticator.getDescription().getRegistered()) {
                registered.add(authenticator);
            }
        }

        // A leading "* " marks the current default. If nothing is registered, the dialog shows
        // only its title and Cancel.
        CharSequence[] names = new CharSequence[registered.size()];
        for (int i = 0; i < registered.size(); i++) {
            AuthenticatorDescription description = registered.get(i).getDescription();
            String name = description.getDefaultAuthenticator() ? "* " : "";
            name += description.getAuthenticatorId();
            names[i] = name;
        }
        new AlertDialog.Builder(container.getContext())
                .setTitle("Choose Default Authenticator")
                .setItems(names, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int which) {
                        // No dialog follows this choice. The menu reappears only when the SDK sets
                        // a new authenticator list.
                        sessionServices.setDefaultAuthenticator(registered.get(which));
                    }
                })
                .setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        showMainMenu();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * The request is made through the session services. Success shows nothing here, and a
     * rejection shows the error message and reopens this authenticator's action dialog so the user
     * can retry or cancel.
     */
    private void registerAuthenticator(final ConfigurableAuthenticator authenticator) {
        sessionServices.registerAuthenticator(authenticator, null).addCallback(
                new ResultCallback<AuthenticationResult, AuthenticationError>() {
            @Override
            public void onComplete(final AuthenticationResult value) {
            }

            @Override
            public void onReject(final AuthenticationError throwable) {
                Context context = container.getContext();
                Toast.makeText(context,
                               "Register failed: " + throwable.getMessage(),
                               Toast.LENGTH_LONG).show();

                // The action dialog is rebuilt from the authenticator's current available actions.
                showAuthenticatorActions(authenticator);
            }
        });
    }

    /**
     * Works like registerAuthenticator but calls the re-register service. A rejection reopens the
     * same action dialog.
     */
    private void reregisterAuthenticator(final ConfigurableAuthenticator authenticator) {
        sessionServices.reregisterAuthenticator(authenticator, null).addCallback(
                new ResultCallback<AuthenticationResult, AuthenticationError>() {
                    @Override
                    public void onComplete(final AuthenticationResult value) {
                    }

                    @Override
                    public void onReject(final AuthenticationError throwable) {
                        Context context = container.getContext();
                        Toast.makeText(context,
                                "Re-register failed: " + throwable.getMessage(),
                                Toast.LENGTH_LONG).show();

                        showAuthenticatorActions(authenticator);
                    }
                });
    }

    /**
     * Works like registerAuthenticator but calls the unregister service. The toast shows the whole
     * error's string form rather than only its message.
     */
    private void unregisterAuthenticator(final ConfigurableAuthenticator authenticator) {
        sessionServices.unregisterAuthenticator(authenticator, null).addCallback(
                new ResultCallback<Boolean, AuthenticationError>() {
                    @Override
                    public void onComplete(final Boolean value) {
                    }

                    @Override
                    public void onReject(final AuthenticationError throwable) {
                        Context context = container.getContext();
                        Toast.makeText(context,
                                       "Unregister failed: " + throwable,
                                       Toast.LENGTH_LONG).show();

                        // Reopening the action dialog lets the user retry or cancel back to the
                        // main menu.
                        showAuthenticatorActions(authenticator);
                    }
                });
    }
}
