/*
 * Wraps a single phone token id as an @Expose field for Gson.
 */
package app.payments.model

import com.google.gson.annotations.Expose

data class PhoneTokenDelete(
    @Expose private val phoneTokenId: String
)
