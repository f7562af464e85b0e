/*
 * Turns the difference between the new and old notification settings into a customization request
 * and sends it through the debit card repository. It returns the response, or null when nothing is
 * sent. The request depends on the new mode. ON sends nothing here, and OFF sends a request that
 * clears every selection. Any other mode sends only the fields whose values changed, with null for
 * the rest.
 */
package debitcard.notificationsettings

import app.debitcard.data.DebitCardRepository
import app.debitcard.notificationsettings.NotificationSettingsViewModel
import app.notifications.model.NotificationViewConfiguration
import com.dralevan.debitcard.network.response.carddetails.Alerts
import com.dralevan.debitcard.network.response.carddetails.Channels
import com.dralevan.debitcard.network.response.carddetails.Mccs
import com.dralevan.debitcard.network.response.notificationsettings.SaveNotificationCustomizationRequest
import com.dralevan.debitcard.network.response.notificationsettings.SaveNotificationSettingsResponse
import java.math.BigDecimal
import javax.inject.Inject

class SaveNotificationSettingsCustomizationUseCaseImpl @Inject constructor(
    private val debitCardRepository: DebitCardRepository,
) : SaveNotificationSettingsCustomizationUseCase {

    override suspend fun invoke(
        cardCustId: String,
        newSettings: NotificationViewConfiguration,
        oldSettings: NotificationViewConfiguration,
    ): SaveNotificationSettingsResponse? {
        // A null request means there is nothing to save, so no repository call is made and null is
        // returned.
        buildCustomizationRequest(newSettings, oldSettings)?.let { customizationRequest ->
            return debitCardRepository.saveCustomization(cardCustId, customizationRequest)
        }

        return null
    }

    fun buildCustomizationRequest(
        newSettings: NotificationViewConfiguration,
        oldSettings: NotificationViewConfiguration,
    ): SaveNotificationCustomizationRequest? {
        return when (newSettings.settingValue.value) {
            NotificationSettingsViewModel.NotificationMode.ON -> {
                // No customization is needed in this case
                // The top customization gets it's own use case,
                // [ SaveAlertAllNetUseCaseImpl ]
                null
            }

            // Clears the customization whatever the old settings were, using the same -1 amount
            // that the branch below uses to clear a limit.
            NotificationSettingsViewModel.NotificationMode.OFF -> {
                /*
                 * [ Channels ], [ Mccs ] will turn into empty collections, will not
                 * populate any selected ids.
                 * [ isCrossBorderActive ] of [ Alerts ] should be false.
                 */
                SaveNotificationCustomizationRequest(
                    alerts = Alerts(
                        channels = Channels(declineChannels = emptyList()),
                        geoLocations = null,
                        isCrossBorderActive = false,
                        mccs = Mccs(declineMccsNames = emptyList()),
                        transactionAmount = BigDecimal(-1),
                    ),
                )
            }
            else -> {
                // Equivalent configurations give no request; otherwise each field below is
                // compared on its own and sent as null when unchanged.
                if (!newSettings.isCustomizationEquivalent(oldSettings)) {
                    // For example, cross border true before and false now sends false, while an
                    // unchanged value sends null; channels and mccs send the whole new list
                    // whenever it differs from the old one.
                    SaveNotificationCustomizationRequest(
                        alerts = Alerts(
                            geoLocations = null,
                            isCrossBorderActive = newSettings.crossBorder.value.takeIf { it != oldSettings.crossBorder.value },
                            channels = if (newSettings.transactionMethods.value != oldSettings.transactionMethods.value) Channels(declineChannels = newSettings.transactionMethods.value) else null,
                            mccs = if (newSettings.merchantCategories.value != oldSettings.merchantCategories.value) Mccs(declineMccsNames = newSettings.merchantCategories.value) else null,
                            transactionAmount =
                                when {
                                    // Checked first: with old limit 50 and new limit 80 both
                                    // shown, 80 is sent; a shown limit that did not change falls
                                    // through to null.
                                    newSettings.amountLimit.show && newSettings.amountLimit.value != oldSettings.amountLimit.value -> {
                                        newSettings.amountLimit.value
                                    }

                                    // -1 clears a previously shown limit
                                    oldSettings.amountLimit.show && !newSettings.amountLimit.show -> {
                                        BigDecimal(-1)
                                    }

                                    else -> null
                                },
                        ),
                    )
                } else {
                    null
                }
            }
        }
    }
}

/**
 * Saves the customized notification settings of a card: only what changed against the saved
 * settings is sent; returns null when there is nothing to send.
 */
interface SaveNotificationSettingsCustomizationUseCase {
    suspend operator fun invoke(
        cardCustId: String,
        newSettings: NotificationViewConfiguration,
        oldSettings: NotificationViewConfiguration,
    ): SaveNotificationSettingsResponse?
}
