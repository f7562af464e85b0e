/*
 * One token entry inside ConfirmAccount; its data-class equality drives ConfirmAccount's array
 * comparison.
 */
package app.payments.model

import com.google.gson.annotations.Expose

data class ConfirmAccountRequest(@Expose var tokenType: String, @Expose var tokenId: String, @Expose var usersCfiAccountId: String?, @Expose var moveTokenToAlly: Boolean)
