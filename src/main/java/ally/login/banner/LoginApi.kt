package ally.login.banner

import com.google.gson.annotations.SerializedName
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/**
 * Test-environment call of the log-in screen (LoginViewModel.fetchOtp, used only when
 * isNonProductionRelease): the one-time passcode sent for the current log-in, read from the given URL
 * with the session's token.
 */
interface LoginApi {

    @GET
    suspend fun getOtp(@Header("Authorization") authToken: String?, @Url url: String?): OtpCodeResponse
}

data class OtpCodeResponse(@SerializedName("otpCode") val otpCode: String?)
