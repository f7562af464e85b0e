/*
 * Response wrapper with one nullable string read from mReturnPackage.
 */
package app.invest.model

import app.galretro.ApiResponse
import com.google.gson.annotations.SerializedName

data class ReturnPackage(
    @SerializedName("mReturnPackage")
    val returnPackage: String? = null
) : ApiResponse()
