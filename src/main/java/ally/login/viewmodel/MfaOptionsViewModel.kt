package ally.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dralevan.feature_login.model.MFAStatusData
import otp.OtpTargetMapper

/**
 * Holds the MFA delivery options of the user.
 *
 * [mfaStatus] keeps the current MFA status of the user, and [options] holds six key-value pairs of
 * MFA delivery options. Each initial pair is empty.
 *
 * The [loadOptionsFrom] method is used to populate the [options] list with the payload data.
 * The [updateOption] method is used to update the first empty option with the given parameters.
 * The [removeOption] method will delete the option at the specified index and append an empty one.
 *
 * The [buildMfaStatus] method is used to get the payload when submitting the selected MFA options.
 * The [hasValidOption] method tells whether at least one option has content.
 */
class MfaOptionsViewModel : ViewModel() {
	private var mfaStatus: String? = ""
	/**
	 * Always exactly six entries; buildMfaStatus indexes 0 to 5 and relies on that size.
	 */
	private val _options = MutableLiveData(List(6) { EMPTY_OPTION })
	val options: LiveData<List<Pair<String, String>>>
		get() = _options

	/**
	 * Replace the first empty option with the given option.
	 *
	 * @param newOption - The selected option
	 */
	fun updateOption(newOption: Pair<String, String>) {
		// Only the first empty slot is filled and the method returns right away; when all six are
		// filled the option is silently dropped.
		_options.value?.forEachIndexed { i, option ->
			if (option != EMPTY_OPTION) return@forEachIndexed
			_options.value?.toMutableList()?.apply {
				this[i] = newOption
				_options.value = this
				return
			}
		}
	}

	/**
	 * Build the MFA status payload from the given [valuePairs].
	 *
	 * @param valuePairs The [valuePairs] represents a list of key-value pairs filled with the selected MFA delivery options.
	 * @return MFAStatusData
	 */
	fun buildMfaStatus(valuePairs: List<Pair<String, String>> = options.value ?: listOf()) =
		MFAStatusData(
			mfaStatus,
			valuePairs[0].first,
			valuePairs[0].second,
			valuePairs[1].first,
			valuePairs[1].second,
			valuePairs[2].first,
			valuePairs[2].second,
			valuePairs[3].first,
			valuePairs[3].second,
			valuePairs[4].first,
			valuePairs[4].second,
			valuePairs[5].first,
			valuePairs[5].second
		)

	/**
	 * Determine whether the provided options are valid.
	 *
	 * @return True If at least one valid option is selected, false otherwise.
	 */
	fun hasValidOption() = options.value?.any(OtpTargetMapper::hasContent) ?: false

	/**
	 * Populate the view model's options from the given payload.
	 *
	 * @param mfaStatusData The multi-factor authentication status data of the user.
	 */
	fun loadOptionsFrom(mfaStatusData: MFAStatusData): List<Pair<String, String>> {
		mfaStatus = mfaStatusData.mfaStatus
		// The payload's six method/value fields map in order to indices 0 to 5, matching the order
		// buildMfaStatus writes them back.
		_options.value = mutableListOf<Pair<String, String>>().apply {
			add(Pair(mfaStatusData.allyRCotpDeliveryMethod1, mfaStatusData.allyRCotpDeliveryValue1))
			add(Pair(mfaStatusData.allyRCotpDeliveryMethod2, mfaStatusData.allyRCotpDeliveryValue2))
			add(Pair(mfaStatusData.allyRCotpDeliveryMethod3, mfaStatusData.allyRCotpDeliveryValue3))
			add(Pair(mfaStatusData.allyRCotpDeliveryMethod4, mfaStatusData.allyRCotpDeliveryValue4))
			add(Pair(mfaStatusData.allyRCotpDeliveryMethod5, mfaStatusData.allyRCotpDeliveryValue5))
			add(Pair(mfaStatusData.allyRCotpDeliveryMethod6, mfaStatusData.allyRCotpDeliveryValue6))
		}.toList()
		return options.value ?: listOf()
	}

	/**
	 * Remove the item at the given index and add an empty one at the end.
	 *
	 * @param index The index of the option to remove.
	 */
	fun removeOption(index: Int) {
		// Removing and appending an empty pair keeps the size at six and shifts later options up
		// one place; an index outside 0 to 5 throws.
		_options.value?.toMutableList()?.apply {
			removeAt(index)
			add(EMPTY_OPTION)
			_options.value = this
		}
	}

	companion object {
		private val EMPTY_OPTION = Pair("", "")
	}
}
