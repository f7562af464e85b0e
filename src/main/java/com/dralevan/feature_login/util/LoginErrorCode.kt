/*
 * Ties each login error code name to string resources for a dialog's title, body and button
 * labels, plus an error-styling flag, an optional progress state and a redirect-to-login flag.
 * fromName turns a received name into an entry, falling back to SYSTEM_UNAVAILABLE.
 * showErrorDialog builds a DialogDataModel from the entry and attaches click handlers chosen from
 * each button's label id. Only the call-us and reset-password labels get handlers; every other
 * button receives null. preState and abortAndRedirectToLogin are carried as data but never read
 * inside this enum.
 */
package com.dralevan.feature_login.util

import android.content.Context
import ally.login.viewmodel.AuthenticationViewModel
import app.intent.IntentFactory
import app.state.ProgressState
import com.dralevan.feature_login.R
import com.dralevan.model.DialogDataModel

/*
 * Enum to Map error codes to error messages.
 *
 * The Enum is then extended to have helper functions to create dialogs for the error codes.
 * */

enum class LoginErrorCode(val titleId: Int,
                          val bodyId: Int,
                          val isError: Boolean = true,
                          val postiveActionId: Int = 0,
                          val negativeActionId: Int = R.string.cancel,
                          val neutralActionId: Int = 0,
                          val preState: ProgressState? = null,
                          val abortAndRedirectToLogin: Boolean = false) {
    /**
     * Entry names must match the incoming code text exactly, because fromName looks them up with
     * valueOf; renaming an entry changes which code resolves to it.
     */
    CIAM_E01_01_001(
        titleId = R.string.invalid_credentials_title,
        bodyId = R.string.invalid_credentials_description,
        isError = false,
        postiveActionId = R.string.login_call_us,
        negativeActionId = R.string.ok,
        preState = ProgressState.CANCELLED_PROMPT),
    /**
     * Identical resources and labels to CIAM_E01_01_003; each name still resolves to its own
     * entry.
     */
    CIAM_E01_01_002(
        titleId = R.string.temporary_blocked_online_access_title,
        bodyId = R.string.temporary_blocked_online_access_discription,
        isError = false,
        postiveActionId = R.string.reset_password_dialog_button,
        negativeActionId = R.string.login_call_us,
        neutralActionId = R.string.ok,),
    CIAM_E01_01_003(
        titleId = R.string.temporary_blocked_online_access_title,
        bodyId = R.string.temporary_blocked_online_access_discription,
        isError = false,
        postiveActionId = R.string.reset_password_dialog_button,
        negativeActionId = R.string.login_call_us,
        neutralActionId = R.string.ok),
    CIAM_E01_01_004(
        titleId = R.string.account_locked_error_title,
        bodyId = R.string.account_locked_error_description,
        isError = false,
        postiveActionId = R.string.login_call_us,
        negativeActionId = R.string.ok
    ),
    CIAM_E01_01_005(
        titleId = R.string.temporary_blocked_online_access_title,
        bodyId = R.string.online_access_is_temporarily_blocked_body,
        isError = false,
        postiveActionId = R.string.login_call_us,
        negativeActionId = R.string.ok,
        preState = ProgressState.RESET
    ),
    CIAM_E01_01_006(
        titleId = R.string.user_blocked_title,
        bodyId = R.string.user_blocked_description,
        isError = false,
        postiveActionId = R.string.login_call_us,
        negativeActionId = R.string.ok
    ),
    /**
     * Relies on the defaults: error styling, no positive or neutral button, and Cancel as the
     * negative label, which gets no handler.
     */
    CIAM_E01_02_012(
        titleId = R.string.error,
        bodyId = R.string.update_password_validation_error_used
    ),
    CIAM_E01_01_008(
        titleId = R.string.account_locked_error_title,
        bodyId = R.string.account_locked_error_description,
        isError = false,
        postiveActionId = R.string.login_call_us,
        negativeActionId = R.string.ok
    ),
    CIAM_E01_02_001(
        titleId = R.string.error,
        bodyId = R.string.biometrics_cant_recognize_submitted_info,
        preState = ProgressState.CANCELLED_PROMPT),
    CIAM_E01_02_004(
        titleId = R.string.error,
        bodyId = R.string.login_passcode_locked_out,
        isError = false,
        postiveActionId = R.string.login_call_us,
        negativeActionId = R.string.ok,
        preState = ProgressState.CANCELLED_PROMPT),
    CIAM_E01_02_005(
        titleId = R.string.error,
        bodyId = R.string.biometrics_cant_recognize_submitted_info_locked_out,
        preState = ProgressState.CANCELLED_PROMPT),
    CIAM_E01_03_001(
        titleId = R.string.error,
        bodyId = R.string.username_ssn_mismatch),
    CIAM_E01_03_002(
        titleId = R.string.user_blocked_title,
        bodyId = R.string.user_blocked_description,
        isError = false,
        postiveActionId = R.string.login_call_us,
        negativeActionId = R.string.ok),
    CIAM_E01_03_004(
        titleId = R.string.temp_password_email_hint_title,
        bodyId = R.string.temp_password_email_hint_description,
        isError = false,
        postiveActionId = R.string.login_call_us,
        negativeActionId = R.string.ok),
    CIAM_E01_03_006(
        titleId = R.string.mfa_status_not_challenge_error_title,
        bodyId = R.string.mfa_status_not_challenge_error_description,
        isError = false,
        postiveActionId = R.string.login_call_us,
        negativeActionId = R.string.ok,
    ),
    CIAM_E01_03_007(
        titleId = R.string.error,
        bodyId = R.string.system_unavailable_description
    ),
    CIAM_E01_03_009(
        titleId = R.string.password_hint_success_title,
        bodyId = R.string.password_hint_success_message,
        isError = false
    ),
    /**
     * The only entry that sets abortAndRedirectToLogin.
     */
    CIAM_E02_00_003(
        titleId = R.string.online_access_is_temporarily_blocked_title,
        bodyId = R.string.online_access_is_temporarily_blocked_body,
        isError = false,
        postiveActionId = R.string.login_call_us,
        negativeActionId = R.string.ok,
        abortAndRedirectToLogin = true
    ),
    /**
     * Title and body both use the same generic error string.
     */
    CIAM_E02_00_002(
        titleId = R.string.error,
        bodyId = R.string.error
    ),
    CIAM_E02_01_001(
        titleId = R.string.otp_incorrect_dialog_title,
        bodyId = R.string.otp_incorrect_dialog_body
    ),
    /**
     * Fallback returned by fromName for any name that matches no entry.
     */
    SYSTEM_UNAVAILABLE(
        titleId = R.string.system_unavailable_title,
        bodyId = R.string.system_unavailable_description
    );

    companion object {
        /**
         * Picks the click handler from the label resource id alone, so a given label behaves the
         * same in every entry that uses it. It returns null for 0 (no button), for OK, for Cancel
         * and for any other label.
         */
        private fun createAction(
            context: Context,
            resId: Int,
            viewModel: AuthenticationViewModel,
        ): (() -> Unit)? {
            return when (resId) {
                R.string.login_call_us -> {
                    {
                        // LOADING is set before the intent is requested; if getCallUsIntent
                        // returns null, no activity starts, but the state change has already
                        // happened.
                        viewModel.setStateEvent(
                                ProgressState.LOADING)
                        IntentFactory.getCallUsIntent(false)
                            ?.let {
                                context.startActivity(it)
                            }
                    }
                }
                R.string.reset_password_dialog_button -> {
                    {
                        // Navigation to the reset-password screen goes through the view model
                        // rather than starting an activity.
                        viewModel.showFragment(FragmentDestination.RESET_PASSWORD)
                    }
                }
                else -> {
                    null
                }
            }
        }

        /**
         * Builds and shows the dialog for one code at once; fresh handlers are created for all
         * three label ids on every call.
         */
        fun showErrorDialog(
            context: Context,
            viewModel: AuthenticationViewModel,
            errorCode: LoginErrorCode,
        ) {
            // Handlers are passed in positive, negative, neutral order, matching the label ids
            // stored in the model by createDialogDataModel.
            errorCode.createDialogDataModel(context).createAlertDialog(
                context,
                createAction(
                    context,
                    errorCode.postiveActionId,
                    viewModel
                ),
                createAction(
                    context,
                    errorCode.negativeActionId,
                    viewModel
                ),
                createAction(
                    context,
                    errorCode.neutralActionId,
                    viewModel
                )
            ).show()
        }

        /**
         * Resolves a code name received as text. For example, "CIAM_E01_01_004" gives that entry,
         * while "UNKNOWN" makes valueOf throw IllegalArgumentException and yields
         * SYSTEM_UNAVAILABLE.
         */
        fun fromName(name: String?): LoginErrorCode {
            return try {
                valueOf(name!!)
            } catch (e: IllegalArgumentException) {
                SYSTEM_UNAVAILABLE
            }
        }
    }

    /**
     * Title and body are resolved to text here with the given context. Button labels stay as
     * resource ids for the dialog to resolve, and preState is not copied into the model.
     */
    fun createDialogDataModel(context: Context): DialogDataModel {
        return DialogDataModel(
            dialogTitle = context.getString(this.titleId),
            dialogBody = context.getString(this.bodyId),
            isErrorDialog = this.isError,
            dialogPositiveActionLabelId = this.postiveActionId,
            dialogNegativeActionLabelId = this.negativeActionId,
            dailogNeutralActionLabelId = this.neutralActionId
        )
    }
}
