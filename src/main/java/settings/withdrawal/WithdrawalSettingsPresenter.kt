package settings.withdrawal

/** The withdrawal-settings screen's presenter. */
interface WithdrawalSettingsPresenter {
    fun onEditOrderRequested()
    fun loadSettings()
    fun saveOrder()
}
