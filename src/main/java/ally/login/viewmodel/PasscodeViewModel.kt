package ally.login.viewmodel

import androidx.lifecycle.ViewModel
import com.dralevan.feature_login.model.StandardFormData
import com.dralevan.feature_login.util.DeviceSecurityUtils
import journey.json.LoginManager

class PasscodeViewModel : ViewModel() {
	var passcode = ""
	private var regex = ""
	var regexDisabled = false

	val savedUsername: String
		get() = DeviceSecurityUtils.maskUsername(
			LoginManager.getCurrentUsername()
		)

	fun loadRegex(formData: StandardFormData) {
		// A missing regex becomes an empty string, which turns validation off in
		// isPasscodeInvalid.
		regex = formData.passcodeData?.regex ?: "";
	}


	/**
	 * Validates the entered passcode against the loaded regex pattern.
	 *
	 * - Returns `true` if a regex is loaded, the entered passcode does not match it and regex checking is not disabled.
	 * - Returns `false` otherwise.
	 */
	fun isPasscodeInvalid(input: String): Boolean {
		// The regex is compiled on every call; an invalid pattern throws PatternSyntaxException
		// here.
		if (regex.isNotEmpty()) {
			val regexValid = input.matches(regex.toRegex())
			if (!regexValid && !regexDisabled) return true
		}
		return false
	}

}
