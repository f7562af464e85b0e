/*
 * Catalogue of navigation targets in the login feature. Each entry has a numeric id, a screen name
 * string, the flow it belongs to, and whether navigating to it clears the back stack. The
 * companion builds two lookups: one from the numeric id, filled from every entry when the
 * companion initializes, and one from string form ids to a chosen subset of entries. Callers
 * resolve an incoming id or form id through these and get null for anything unknown.
 */
package com.dralevan.feature_login.util

import com.dralevan.feature_login.util.FragmentDestination.FlowType.*

enum class FragmentDestination(val fragmentId: Int, val fragmentName: String, val flowType: FlowType = LOGIN_FLOW,val willClearBackStack: Boolean = true) {
    // Entries default to LOGIN_FLOW and to clearing the back stack; only SUPPORTED_CARRIERS keeps
    // it. Ids are not in declaration order (UPDATE_PASSWORD is 10 and comes after 14) and have
    // gaps such as 9 and 24, so ordinal and fragmentId differ. fragmentName is not unique either:
    // MFA_SETUP and MFA_RESET both use "MFASetupFragment", and "Dialog" and
    // "ForgotPasswordFragment" repeat, so only fragmentId tells entries apart.
    STANDARD(0, "LoginLandingFragment"),
    PASSCODE(1, "PasscodeInputFragment"),
    BIOMETRICS(2, "BiometricsFragment"),
    BIOMETRICS_ENROLLMENT_INPUT(3, "BiometricsEnrollmentInputFragment", flowType = ENROLLMENT_FLOW),
    PASSCODE_ENROLLMENT_INPUT(4, "PasscodeEnrollmentInputFragment"),
    ENROLLMENT_BIOMETRICS_SETUP(5, "EnrollmentBiometricsSetupFragment", flowType = ENROLLMENT_FLOW),
    ENROLLMENT_PASSCODE_SETUP(6, "EnrollmentPasscodeSetupFragment", flowType = ENROLLMENT_FLOW),
    ENROLLMENT_BIOMETRICS(7, "BiometricsEnrollmentFragment", flowType = ENROLLMENT_FLOW),
    ENROLLMENT_PASSCODE(8, "PasscodeEnrollmentFragment", flowType = ENROLLMENT_FLOW),
    BIOMETRICS_CONFIRMATION(11, "BiometricsConfirmationFragment", flowType = ENROLLMENT_FLOW),
    PASSCODE_CONFIRMATION(12, "PasscodeConfirmationFragment", flowType = ENROLLMENT_FLOW),
    BIOMETRICS_ENABLE(13, "BiometricsEnableFragment", flowType = ENROLLMENT_FLOW),
    PASSCODE_ENABLE(14, "PasscodeEnableFragment", flowType = ENROLLMENT_FLOW),
    UPDATE_PASSWORD(10, "UpdatePasswordFragment"),
    MFA_INFORMATION(15, "MFAInformationFragment", flowType = MFA_FLOW),
    MFA_SETUP(16, "MFASetupFragment", flowType = MFA_FLOW),
    MFA_RESET(17, "MFASetupFragment", flowType = MFA_FLOW),
    MESSAGE_RATES(18, "MessageRateDialog", flowType = MFA_FLOW),
    SUPPORTED_CARRIERS(19, "SupportedCarriersFragment", flowType = MFA_FLOW, willClearBackStack = false),
    MFA_VERIFICATION(20, "MFAVerificationFragment", flowType = MFA_FLOW),
    OPT_INPUT(21, "OTPInputFragment", flowType = MFA_FLOW),
    DEVICE_REGISTER(22, "dialog", flowType = MFA_FLOW),
    VIEW_PICKER(23, "ViewPickerFragment"),
    ALLY_ESIGN(25, "UnhappyPathEsignFragment", flowType = NEW_USER_FLOW),
    ALLY_OBSA(26, "UnhappyPathOBSAFragment", flowType = NEW_USER_FLOW),
    ALLY_AGREEMENT(27, "AgreementFragment", flowType = NEW_USER_FLOW),
    UPDATE_PASSWORD_CONFIRMATION(28, "Dialog"),
    LOGIN_SETTINGS(35, "LoginSettingsActivity", flowType = SETTINGS_FLOW),
    PASSCODE_SETTINGS(40, "LoginSettingsPasscodeFragment", flowType = SETTINGS_FLOW),
    FORGET_PASSWORD(50, "ForgotPasswordFragment", flowType = FORGOT_PASSWORD),
    FORGET_USERNAME(51, "Dialog", flowType = DIALOG),
    RESET_PASSWORD(52, "ForgotPasswordFragment", flowType = FORGOT_PASSWORD),
    MAIN_TAB(85, "DashboardActivity");

    // Groups destinations into flows. flowId and flowName are plain labels, and no lookup by them
    // is defined here.
    enum class FlowType(val flowId: Int, val flowName: String) {
        LOGIN_FLOW(0, "Login"),
        ENROLLMENT_FLOW(1, "Enrollment"),
        NEW_USER_FLOW(2, "New User"),
        MFA_FLOW(3, "MFA"),
        FORGOT_PASSWORD(4, "Forgot Password"),
        DIALOG(5, "Dialog Only"),
        SETTINGS_FLOW(6, "Settings");
    }

    companion object {
        /**
         * Filled from every entry by the init block below. All fragmentIds are distinct, so each
         * id maps to exactly one entry and none is overwritten.
         */
        private val valuesMap: HashMap<Int, FragmentDestination> = HashMap()
        const private val BIOMETRICS_ENROLLMENT_FORM_ID = "biometricsEnroll"
        const private val PASSCODE_ENROLLMENT_FORM_ID = "passcodeEnroll"
        const private val PASSCODE_INPUT_FORM_ID = "passcodeInput"
        const private val BIOMETRICS_CONFIRMATION_FORM_ID = "biometricsConfirmation"
        const private val PASSCODE_CONFIRMATION_FORM_ID = "passcodeConfirmation"
        const private val BIOMETRICS_ENABLE_FORM_ID = "biometricsEnable"
        const private val PASSCODE_ENABLE_FORM_ID = "passcodeEnable"
        const private val PASSWORD_UPDATE_FORM_ID ="changePassword"
        const private val PASSWORD_UPDATE_CONFIRMATION_FORM_ID ="passwordConfirmation"
        const private val ALLY_ESIGN_FORM_ID = "allyESIGN"
        const private val ALLY_OBSA_FORM_ID = "allyOBSA"
        const private val MFA_SETUP_FORM_ID = "mfaSetup"
        const private val MFA_RESET_FORM_ID = "mfaReset"
        const private val MFA_VERIFICATION_FORM_ID = "mfaVerification"
        const private val OTP_INPUT_ID = "OPT_INPUT_ID"
        const private val RSA_REGISTER_DEVIE_FORM_ID = "deviceRegisterRSA"


        /**
         * Keys are matched exactly, including case. A form id does not always lead to the entry
         * with the matching name: "mfaSetup" leads to MFA_INFORMATION rather than MFA_SETUP, and
         * "passcodeInput" leads to PASSCODE_ENROLLMENT_INPUT.
         */
        private val formIdMap: HashMap<String, FragmentDestination> = hashMapOf(
                BIOMETRICS_ENROLLMENT_FORM_ID to ENROLLMENT_BIOMETRICS_SETUP,
                PASSCODE_ENROLLMENT_FORM_ID to ENROLLMENT_PASSCODE,
                PASSCODE_INPUT_FORM_ID to PASSCODE_ENROLLMENT_INPUT,
                BIOMETRICS_CONFIRMATION_FORM_ID to BIOMETRICS_CONFIRMATION,
                PASSCODE_CONFIRMATION_FORM_ID to PASSCODE_CONFIRMATION,
                BIOMETRICS_ENABLE_FORM_ID to BIOMETRICS_ENABLE,
                PASSCODE_ENABLE_FORM_ID to PASSCODE_ENABLE,
                PASSWORD_UPDATE_FORM_ID to UPDATE_PASSWORD,
                ALLY_ESIGN_FORM_ID to ALLY_ESIGN,
                ALLY_OBSA_FORM_ID to ALLY_OBSA,
                MFA_SETUP_FORM_ID to MFA_INFORMATION,
                MFA_RESET_FORM_ID to MFA_RESET,
                MFA_VERIFICATION_FORM_ID to MFA_VERIFICATION,
                OTP_INPUT_ID to OPT_INPUT,
                RSA_REGISTER_DEVIE_FORM_ID to DEVICE_REGISTER,
                PASSWORD_UPDATE_CONFIRMATION_FORM_ID to UPDATE_PASSWORD_CONFIRMATION
        )
        /**
         * Returns null for any form id that is not one of the sixteen keys above.
         */
        fun findByFormId(input: String): FragmentDestination? {
            return formIdMap[input]
        }


        init {
            // Runs when the companion initializes, after all enum entries exist. valuesMap is
            // declared above this block, so it is ready to receive them.
            values().forEach { valuesMap[it.fragmentId] = it }
        }

        fun findByFragmentId(id: Int): FragmentDestination? {
            // Values stored in the map are never null, so this behaves like a plain get, and
            // unknown ids such as 9 or 24 give null.
            return if (valuesMap.containsKey(id)) {
                valuesMap[id]
            } else {
                null
            }
        }

        private val TAG: String? = FragmentDestination::class.java.simpleName
    }
}
