package ally.login.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.support.Logger
import app.event3.Event2 as Event
import app.extensions.fromJsonClass
import app.state.ProgressState
import com.dralevan.MobileBanking.AllyBankApplication
import com.dralevan.MobileBanking.utilities.SecurePreferences
import com.dralevan.feature_login.model.MFAStatusData
import com.dralevan.feature_login.model.StandardFormData
import com.dralevan.feature_login.util.AuthenticatorMethod
import com.dralevan.feature_login.util.FragmentDestination
import com.dralevan.lib_transmit.model.MFAVerificationOptionData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import journey.json.LoginManager
import kotlinx.coroutines.launch

/**
 * ViewModel for Authentication.
 *
 * Holds the state of the authentication flow and communicates with the UI through LiveData.
 */
open class BaseAuthenticationViewModel : ViewModel() {

	var mfaStatusData: MFAStatusData? = null
	var navigationFlag = false
	var formData: StandardFormData? = null
		private set
	var biometricsPrompted = false
	var pdfData: Pair<String, Uri?>? = null
	var mfaOptions = MFAVerificationOptionData()
		private set
	var selection = ""

	private val _fragmentEvent = MutableLiveData<Event<FragmentDestination>>()
	val fragmentEvent: LiveData<Event<FragmentDestination>>
		get() = _fragmentEvent

	private val _fragmentType = MutableLiveData<FragmentDestination>()
	val fragmentType: LiveData<FragmentDestination>
		get() = _fragmentType

	private val _stateEvent = MutableLiveData<Event<ProgressState>>()
	val stateEvent: LiveData<Event<ProgressState>>
		get() = _stateEvent

	private val _loadingState = MutableLiveData(false)
	val loadingState: LiveData<Boolean>
		get() = _loadingState

	private var _changePasscode = false
	val changePasscode: Boolean
		get() = _changePasscode

	/**
	 * Initiates the navigation to the specified fragment type.
	 *
	 * This method triggers the emission of the fragment event with the provided fragment type.
	 * It allows navigation within the UI to be controlled from the ViewModel.
	 *
	 * @param fragmentType The type of fragment to navigate to.
	 */
	fun showFragment(fragmentType: FragmentDestination) {
		_fragmentEvent.value = Event(fragmentType)
	}

	/**
	 * Notifies the ViewModel that the page flow is requesting navigation.
	 *
	 * This method updates the navigation flag and emits a fragment event to trigger the navigation to the
	 * specified fragment destination.
	 * If a fragment destination is provided, it is used as the target for the navigation event.
	 * Otherwise, the last emitted fragment event is used.
	 *
	 * @param fragmentDestination Optional fragment destination to navigate to. If null, navigates to the last emitted fragment event.
	 * @param flag A boolean indicating whether the navigation request should be flagged. Defaults to false.
	 */
	fun navigateToFragmentDelayed(fragmentDestination: FragmentDestination? = null, flag: Boolean = false) {
		// The flag is stored before the event is posted so observers reacting to the event read
		// the new value.
		navigationFlag = flag
		if (fragmentDestination != null) {
			_fragmentEvent.value = Event(fragmentDestination)
		} else _fragmentEvent.value?.peekContent()?.let {
			_fragmentEvent.value = Event(it)
		}
	}

	/**
	 * Sets the fragment type for the view model.
	 *
	 * This method updates the fragment type LiveData with the specified fragment destination.
	 *
	 * @param fragmentType The new fragment destination to set.
	 */
	fun setFragmentType(fragmentType: FragmentDestination) {
		_fragmentType.value = fragmentType
	}

	/**
	 * The method will save the provided input to a shared preference.
	 * Precondition: The input is an instance of [AuthenticatorMethod].
	 *
	 * @param context The application context.
	 * @param input The authenticator method to be persisted.
	 */
	fun setDefaultAuthenticationMethod(context: Context, input: AuthenticatorMethod) {
		// The write runs in a coroutine, so a read made right after this call may still see the
		// previous method.
		viewModelScope.launch {
			val preferences = SecurePreferences.getPreferences(context)
			val sharedEditor = preferences.edit()
			sharedEditor.putInt("LOGIN_DEFAULT_AUTHENTICATION_METHOD", input.authenticatorMethodId)
			// commit() writes synchronously on the coroutine's dispatcher; the result is ignored,
			// so a failed write goes unreported.
			sharedEditor.commit()
		}
	}

	/**
	 * Parses the given JSON string into [StandardFormData] and stores it in [formData].
	 *
	 * If parsing fails, the error is logged and [formData] is set to null.
	 *
	 * @param payloadString A JSON string that represents the payload to be processed.
	 */
	fun setFormPayload(payloadString: String) {
		try {
			// On malformed JSON the exception is caught and logged, and formData becomes null
			// instead of keeping its earlier value.
			formData = Gson().fromJson(payloadString, object : TypeToken<StandardFormData>() {}.type)
		} catch (e: Exception) {
			Logger.e(TAG, "setFormPayload Error: $e")
			formData = null
		}
	}

	/**
	 * Emit a LiveData event that consists of the provided [ProgressState].
	 *
	 * @param state An object representing the current progress state.
	 */
	fun setStateEvent(state: ProgressState) {
		_stateEvent.value = Event(state)
	}

	/**
	 * Sets the change-passcode flag.
	 *
	 * @param value The new flag value. Defaults to `false`.
	 */
	fun setIsChangePasscode(value: Boolean = false) {
		_changePasscode = value
	}

	/**
	 * Sets the multi-factor authentication options based on the provided JSON string.
	 *
	 * This function takes a JSON string as input, parses it into an `MFAVerificationOptionData` object, and
	 * assigns it to the `mfaOptions` property.
	 *
	 * @param optionsString A JSON string containing the multi-factor authentication options.
	 */
	fun setMfaOptions(optionsString: String) {
		// Unlike setFormPayload, parse errors are not caught here and reach the caller.
		mfaOptions = optionsString.fromJsonClass(MFAVerificationOptionData::class.java)
	}

	fun setLoadingState(value: Boolean) {
		_loadingState.value = value
	}

	/**
	 * Update the saved username state in the secure preferences.
	 * The preferences will be updated within the coroutine scope
	 *
	 * @param context The application context.
	 * @param value Whether the username is saved.
	 */
	fun setSavedUsernameState(context: Context, value: Boolean = true) {
		viewModelScope.launch {
			val preferences = SecurePreferences.getPreferences(context)
			val sharedEditor = preferences.edit()
			sharedEditor.putBoolean("TRANSMIT_USERNAME_SAVED", value)
			sharedEditor.commit()
			savedUsername.postValue(isUsernameSaved(context))
		}
	}


	/**
	 * Updates the saved default authentication method based on the provided payload data.
	 *
	 * This function compares the current default method with the biometrics and passcode enrollment state in
	 * [StandardFormData] and switches the default to an enrolled method, or to [AuthenticatorMethod.UNSET]
	 * when the current default is no longer enrolled.
	 *
	 * @param data The payload data containing biometric and passcode status.
	 */
	fun routeToNextAuthStep(context: Context, data: StandardFormData?) {
		// A saved PASSCODE default is kept only while passcode is both enrolled and enabled;
		// enrollment alone is not enough. A null data argument behaves as "nothing enrolled".
		when (getDefaultAuthenticationMethod(context)) {
			AuthenticatorMethod.PASSCODE -> {
				// If passcode is enrolled and enabled, keep the default as passcode
				if (data?.passcodeData?.isEnrolled == true && (data.passcodeData?.isEnabled == true)) return

				// If biometrics are enrolled and passcode is not
				if (data?.biometricsData?.isEnrolled == true) setDefaultAuthenticationMethod(
					context,
					AuthenticatorMethod.BIOMETRICS
				)
				// If neither biometrics nor passcode are enrolled
				else setDefaultAuthenticationMethod(context, AuthenticatorMethod.UNSET)
			}

			// Biometrics need only be enrolled to stay the default, while a fallback to passcode
			// still requires it to be enrolled and enabled.
			AuthenticatorMethod.BIOMETRICS -> {
				// If biometrics are enrolled, keep default as biometrics
				if (data?.biometricsData?.isEnrolled == true) return

				// If passcode is enrolled and enabled, set default as passcode
				if (data?.passcodeData?.isEnrolled == true && (data.passcodeData?.isEnabled == true)) setDefaultAuthenticationMethod(
					context,
					AuthenticatorMethod.PASSCODE
				)
				// If neither biometrics nor passcode are enrolled
				else setDefaultAuthenticationMethod(context, AuthenticatorMethod.UNSET)
			}

			else ->
				// If biometrics are enrolled, set the default as biometrics
				if (data?.biometricsData?.isEnrolled == true) setDefaultAuthenticationMethod(
					context,
					AuthenticatorMethod.BIOMETRICS
				)
				// If only passcode is enrolled
				else if (data?.passcodeData?.isEnrolled == true && (data.passcodeData?.isEnabled == true)) setDefaultAuthenticationMethod(
					context,
					AuthenticatorMethod.PASSCODE
				)
		}
	}

	/**
	 * Retrieve the boolean value indicating whether the
	 * username flag has been set in the secure preferences.
	 *
	 * @return A boolean indicating if the username flag is set.
	 */
	fun isUsernameSaved(context: Context): Boolean {
		// The saved flag counts only when a bound user id exists, so a stale true flag without a
		// binding reads as false.
		val hasGuid = LoginManager.getBoundUserId().isNotEmpty()
		return hasGuid && SecurePreferences.getPreferences(context).getBoolean("TRANSMIT_USERNAME_SAVED", false)
	}

	/**
	 * Retrieves the default authentication method from the secure preferences.
	 *
	 * @return The [AuthenticatorMethod] representing the default authentication method, or [AuthenticatorMethod.UNSET] if none is found.
	 */
	fun getDefaultAuthenticationMethod(context: Context, ignoreSaved: Boolean = false): AuthenticatorMethod {
		// Without a bound user the stored method is ignored and UNSET returned, unless ignoreSaved
		// forces reading the stored value.
		if (!ignoreSaved && LoginManager.getBoundUserId().isEmpty()) return AuthenticatorMethod.UNSET
		val savedMethod = SecurePreferences.getPreferences(context).getInt(
			"LOGIN_DEFAULT_AUTHENTICATION_METHOD",
			AuthenticatorMethod.UNSET.authenticatorMethodId
		)
		return AuthenticatorMethod.fromId(savedMethod)
	}

	/**
	 * The flow step (enrollment, new user, forgot password) that the log-in screen is in: the destination that
	 * its shared screens read as [fragmentType].
	 */
	fun getCurrentFlow(): LiveData<FragmentDestination> = _fragmentType

	fun setCurrentFlow(flow: FragmentDestination) {
		_fragmentType.value = flow
	}

	private var flowActive = false
	/** Set when the log-in service asks for a one-time passcode before MFA verification. */
	var otpRequiredState = false
		private set
	/** Set when the log-in service reports that the enrolled fingerprints changed. */
	var fingerprintResetState = false
		private set

	/**
	 * True while a screen has asked, through [navigateToFragmentDelayed] with the flag set, to go
	 * on to the main tab; the log-in screen then ignores other screens.
	 */
	fun isNavigatingToMainTab(): Boolean = navigationFlag

	/** Ends the pending navigation and asks the log-in screen for the main tab. */
	fun openMainTab(isAnimated: Boolean = true) {
		navigationFlag = false
		_fragmentEvent.value = Event(FragmentDestination.MAIN_TAB)
	}

	fun setFlowActive(active: Boolean) {
		flowActive = active
	}

	fun setOtpRequired(required: Boolean) {
		otpRequiredState = required
	}

	fun setFingerprintReset(reset: Boolean) {
		fingerprintResetState = reset
	}

	fun setMfaStatus(status: MFAStatusData) {
		mfaStatusData = status
	}

	/** The MFA verification options payload of the Transmit prompt. */
	fun setMfaResponse(response: String) = setMfaOptions(response)

	/** An MFA prompt that is not a status payload carries the verification options. */
	fun updateMfaState(response: String) = setMfaOptions(response)

	/** The form payload of the current Transmit prompt. */
	fun setPromptData(payload: String) = setFormPayload(payload)

	fun getStandardFormData(): StandardFormData? = formData

	fun hasSavedUsername(context: Context): Boolean = isUsernameSaved(context)

	/** Whether a user name is saved: read from the secure preferences when observed, updated by setSavedUsernameState. */
	private val savedUsername = object : MutableLiveData<Boolean>() {
		override fun onActive() {
			value = isUsernameSaved(AllyBankApplication.getAppContext())
		}
	}

	fun hasSavedUsername(): LiveData<Boolean> = savedUsername

	fun setProgressState(state: ProgressState) = setStateEvent(state)

	fun updateProgressState(state: ProgressState) = setStateEvent(state)

	fun getProgressEvent(): LiveData<Event<ProgressState>> = stateEvent

	fun getProgressEvents(): LiveData<Event<ProgressState>> = stateEvent

	fun getFragmentEvents(): LiveData<Event<FragmentDestination>> = fragmentEvent

	fun navigateTo(fragmentType: FragmentDestination) = showFragment(fragmentType)

	fun showFragmentAndSetFlag(fragmentType: FragmentDestination, flag: Boolean) =
		navigateToFragmentDelayed(fragmentType, flag)

	fun setChangePasscode(value: Boolean = false) = setIsChangePasscode(value)

	/** Clears the saved default authentication method. */
	fun resetDefaultAuthenticationMethod(context: Context) =
		setDefaultAuthenticationMethod(context, AuthenticatorMethod.UNSET)

	companion object {
		private val TAG: String = BaseAuthenticationViewModel::class.java.simpleName
	}
}
