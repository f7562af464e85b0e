/*
 * Holds the typed username and password and, after each change, republishes validity: true only
 * while the username has 4 to 28 characters and the password 8 to 32.
 */
package ally.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.regex.Pattern

class CredentialsViewModel : ViewModel() {

	private var originalValue: String? = null
	private var masked = false
	private val _validity = MutableLiveData(false)
	val validity: LiveData<Boolean>
		get() = _validity

	private var _username = ""
	val username: String
		get() = _username ?: ""

	private var _password = ""
	val password: String
		get() = _password ?: ""

	val isMasked: Boolean
		get() = masked

	fun setOriginalValue(value: String?) {
		originalValue = value
	}

	fun setUsername(value: String) {
		_username = value
		// Any username containing six asterisks counts as masked.
		masked = value.contains("******", true)
		validateInputs()
	}

	fun setPassword(value: String) {
		_password = value
		validateInputs()
	}

	fun isUnchanged(): Boolean {
		// A null original value never matches, since the username is never null.
		return originalValue == _username
	}

	private fun validateInputs() {
		val uRegex = Pattern.compile("^.{4,28}$")
		val pRegex = Pattern.compile("^.{8,32}$")
		val usernameMatch = uRegex.matcher(_username).matches()
		val passwordMatch = pRegex.matcher(_password).matches()

		_validity.value = usernameMatch && passwordMatch
	}
}
