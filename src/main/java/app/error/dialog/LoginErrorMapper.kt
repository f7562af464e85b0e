/*
 * Turns a login error string and a reason code into a DialogDataModel for display. toDialogModel
 * parses the string as a LoginErrorResponse when it starts with a brace, otherwise wraps the raw
 * text in a response. It then tests a fixed sequence of cases, and the first match sets the title
 * and body. A blank body is replaced with TransmitConfig.currentEnvironment, and
 * isWithinLengthLimit keeps very long strings out of the log. isUserNotFoundError checks raw text
 * for two marker words.
 */
package app.error.dialog

import app.account.support.Logger
import com.dralevan.lib_transmit.util.TransmitConfig
import com.dralevan.lib_transmit.util.model.FailureData
import com.dralevan.lib_transmit.util.model.LoginErrorResponse
import com.dralevan.lib_transmit.util.model.SourceData
import com.dralevan.model.DialogDataModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class LoginErrorMapper {
    companion object {
        private val TAG: String = LoginErrorMapper::class.java.simpleName

        private fun isWithinLengthLimit(errorString: String): Boolean {
            return errorString.length < 2048
        }

        fun toDialogModel(errorString: String, reason: String): DialogDataModel {
            // Strings of 2048 characters or more are logged only as a placeholder, with the
            // reason.
            if (isWithinLengthLimit(errorString)) {
                Logger.e(TAG, "ErrorString: $errorString, Reason: $reason")
            } else
                Logger.e(TAG, "Error: HUGH errorString, Reason: $reason")

            // Only the first character is checked, so JSON with leading whitespace takes the
            // plain-text branch, and text that starts with a brace but is not valid JSON makes
            // Gson throw.
            val dialogData: LoginErrorResponse = if (isJsonInput(errorString)) {
                val type = object : TypeToken<LoginErrorResponse>() {}.type
                Gson().fromJson(errorString, type)
            } else {
                LoginErrorResponse(null, 0, errorString)
            }

            // The title starts as "Error"; branches that set only the body, such as assertion code
            // 9 and the last else, keep it.
            val dialogDataModel = DialogDataModel("Error", "", null, 0, null, null, 0, null, null, 0, null, true)

            // The reason parameter is tested before any parsed field, so a reason starting with
            // CIAM_E0 wins even when the JSON carries a server error code.
            if (reason.startsWith("CIAM_E0")) {
                dialogDataModel.dialogTitle = reason
                dialogDataModel.dialogBody = errorString
            } else if (reason == "retryAuthenticator") {
                dialogDataModel.dialogTitle = "CIAM_E01_01_001"
                dialogDataModel.dialogBody = errorString
            } else if (dialogData.server_error_code > 0 && dialogData.server_error_message != null) {
                dialogDataModel.dialogTitle = "Server Error Code: ${dialogData.server_error_code}"
                val message = if (dialogData.server_error_code == 5001)
                    "Please Check Token Value \n ${dialogData.server_error_message}"
                else
                    dialogData.server_error_message
                dialogDataModel.dialogBody = message
            } else if (dialogData.reason != null) {
                // When reason.data has an errorCode, that code becomes both the title and the
                // body.
                if (dialogData.reason?.data?.errorCode != null) {
                    dialogDataModel.dialogTitle = dialogData.reason?.data?.errorCode
                    dialogDataModel.dialogBody = dialogData.reason?.data?.errorCode
                } else {
                    dialogDataModel.dialogTitle = "Error: ${dialogData.reason!!.type}"
                    // The body is the reason parameter; if that is empty, source.policy_id is
                    // used, and if that is also missing, the blank check below fills it.
                    var message = reason
                    if (message == "") {
                        message = dialogData.source?.policy_id ?: ""
                    }
                    dialogDataModel.dialogBody = message
                }
            } else if (dialogData.status != null) {
                dialogDataModel.dialogTitle = dialogData.status
                dialogDataModel.dialogBody = dialogData.body ?: ""
            } else if (dialogData.source != null) {
                val source: SourceData = dialogData.source!!
                dialogDataModel.dialogTitle = "Error"
                // This uses action_type, then policy_id; if both are null, the template produces
                // the text "null", which is not blank, so the environment fallback does not apply.
                dialogDataModel.dialogBody = "${source.action_type?: source.policy_id}"
            } else if (dialogData.failure_data != null) {

                val failureData: FailureData? = dialogData.failure_data
                // With a non-empty reason, the title names it and the body is the failure reason
                // type; otherwise the title uses that type and the body uses the source action
                // type.
                dialogDataModel.dialogTitle = if (reason.isNotEmpty()) {
                    "Error: $reason"
                } else {
                    "Error: ${failureData?.reason?.type}"
                }
                dialogDataModel.dialogBody = if (reason.isNotEmpty()) {
                     failureData?.reason?.type
                } else {
                    "${failureData?.source?.action_type}"
                }
            } else if (dialogData.assertion_error_code != 0) {
                val errorCode: Int = dialogData.assertion_error_code
                // Zero means no assertion code and never reaches here; code 9 keeps the default
                // title, code 5 shows retries left, and any other code is logged as new.
                when (errorCode) {
                    9 -> dialogDataModel.dialogBody = errorString
                    5 -> {
                        dialogDataModel.dialogTitle = "ASSERTION_INVALID"
                        dialogDataModel.dialogBody = "Retries Left: ${dialogData.additional_data?.retries_left}"
                    }
                    else -> {
                        Logger.e(TAG, "New Error code found")
                        dialogDataModel.dialogTitle = "New Error code found"
                        dialogDataModel.dialogBody = errorString
                    }
                }
            } else if (reason.isNotEmpty()) {
                dialogDataModel.dialogTitle = "Error: $reason"
                dialogDataModel.dialogBody = errorString
            } else {
                dialogDataModel.dialogBody = dialogData.body
            }

            // A null, empty or whitespace-only body from any branch is replaced here.
            if (dialogDataModel.dialogBody.isNullOrBlank()) {
                dialogDataModel.dialogBody = TransmitConfig.currentEnvironment
            }
            // The same 2048 limit is applied to the final body before it is logged.
            if (isWithinLengthLimit(dialogDataModel.dialogBody.orEmpty()))
                Logger.e(TAG, "Error: ${dialogDataModel.dialogTitle} : ${dialogDataModel.dialogBody}")
            else
                Logger.e(TAG, "Error: ${dialogDataModel.dialogTitle} : HUGH MESSAGE")


            return dialogDataModel
        }

        fun isJsonInput(input: String): Boolean {
            return input.startsWith("{")
        }

        fun isUserNotFoundError(input: String): Boolean {
            Logger.e(TAG, "Error Check: $input")
            var isUserNotFound = true
            // Returns true if the input contains USER_NOT_FOUND or assertion_rejected, in any
            // case, and false for all other input.
            if (!input.contains("USER_NOT_FOUND", true) && !input.contains("assertion_rejected", true)) {
                // The result of this comparison is not used.
                input == "{\"public_properties\":{}}"
                isUserNotFound = false
            }
            return isUserNotFound
        }


    }
}
