package velrerio.deposits

/** The deposit-settings screen's presenter. */
interface DepositSettingsPresenter {
    fun loadSettings()
    fun enableEditing()
    fun refreshTotals()
    fun save()
}
