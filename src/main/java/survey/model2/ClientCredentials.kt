/*
 * Gson-mapped pair of client id and secret, serialized under clientId and clientSecret.
 */
package survey.model2

import com.google.gson.annotations.SerializedName

class ClientCredentials (
    @SerializedName("clientId")
    private val clientId: String,
    @SerializedName("clientSecret")
    private val clientSecret: String
)
