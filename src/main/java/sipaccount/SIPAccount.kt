/*
 * Holds an account number and opt-in flag, read from JSON under Gson names and passable between
 * Android components as a Parcelable.
 */
package sipaccount

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SIPAccount(
    @Expose
    @SerializedName("acctNo")
    val acctNo: String?,
    @Expose
    @SerializedName("optIn")
    var optIn: Int?
) : Parcelable
