/*
 * Connects the SDK's TransportProvider interface to OkHttp. sendRequest builds an OkHttp request
 * from a TransportRequest with a JSON content type, the request's own headers, then sensor, user
 * role and optional referer headers. It enqueues the request asynchronously and converts the reply
 * through toTransportResponse. Both outcomes settle the returned Promise on the main thread
 * through mainHandler: failures as Communication errors, and responses of any status as resolved
 * TransportResponses. userRole is read each time headers are built, so changing it affects only
 * later requests.
 */
package app.network.config

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.account.support.Logger
import app.keys.DefaultTransportHeader
import app.keys.DefaultTransportResponse
import com.ts.mobile.sdk.AuthenticationError
import com.ts.mobile.sdk.AuthenticationErrorCode
import com.ts.mobile.sdk.TransportHeader
import com.ts.mobile.sdk.TransportProvider
import com.ts.mobile.sdk.TransportRequest
import com.ts.mobile.sdk.TransportResponse
import promise.Promise
import java.io.IOException
import javax.net.ssl.SSLException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import ixlebex.AuthenticationErrorImpl

class OkHttpTransportProvider(
    private val client: OkHttpClient,
    private val akamaiSensorData: String,
    priorityLoginUserRole: String,
    private val referer: Pair<String, String>
) : TransportProvider {
    /**
     * OkHttp runs enqueue callbacks on its own background threads, so posting to this main-Looper
     * handler moves promise settlement onto the main thread.
     */
    private var mainHandler = Handler(Looper.getMainLooper())
    var userRole = priorityLoginUserRole
        set(userRole) {
            field = userRole
        }

    companion object {
        private val TAG = OkHttpTransportProvider::class.java.simpleName
    }

    private fun buildRequestBuilder(request: TransportRequest): Request.Builder {
        // GET requests get no body, since OkHttp rejects a body on GET. Every other method sends
        // bodyJson with no media type on the body itself; the content type comes from the header
        // added below.
        val body =
            if (request.method.equals("GET", ignoreCase = true)) null else request.bodyJson
                .toRequestBody(null)
        val builder = Request.Builder()
        builder.url(request.url)
            .method(request.method, body)
        // addHeader appends rather than replaces, so a Content-Type in request.headers would be
        // sent as a second value alongside this one.
        builder.addHeader("Content-Type", "application/json")
        for (header in request.headers) {
            builder.addHeader(header.name, header.value)
        }
        // Append the sensor, user role and referer headers after the request's own ones.
        for (header in buildSensorHeaders()) {
            builder.addHeader(header.name, header.value)
        }
        return builder
    }

    /**
     * Builds the extra headers in a fixed order: sensor data, then the current userRole, then a
     * header named and valued by the referer pair.
     */
    private fun buildSensorHeaders(): List<TransportHeader> {
        val headers: MutableList<TransportHeader> = ArrayList()
        val sensorHeader: TransportHeader = DefaultTransportHeader()
        sensorHeader.name = "X-acf-sensor-data"
        sensorHeader.value = akamaiSensorData
        headers.add(sensorHeader)
        val userRoleHeader: TransportHeader = DefaultTransportHeader()
        userRoleHeader.name = "allyUserRole"
        userRoleHeader.value = userRole
        headers.add(userRoleHeader)
        // The referer header is left out entirely when the pair's value is empty.
        if (referer.second.length > 0) {
            val refererHeader: TransportHeader = DefaultTransportHeader()
            refererHeader.name = referer.first
            refererHeader.value = referer.second
            headers.add(refererHeader)
        }
        return headers
    }

    fun toTransportResponse(response: Response): TransportResponse {
        // Reads the "did" and "sid" query parameters of the request URL, not the response; a
        // missing parameter leaves the value in NetworkConfig as it was.
        response.request.url.queryParameter("did")?.let { NetworkConfig.INSTANCE.setAuthToken(it) }
        response.request.url.queryParameter("sid")?.let { NetworkConfig.INSTANCE.setBaseUrl(it) }
        // Non-2xx responses are still returned as normal transport responses. Only the log line
        // differs, and the status code lets the SDK tell them apart.
        val transportResponse: TransportResponse = DefaultTransportResponse()
        if (response.isSuccessful) {
            Logger.debug(TAG, "received success response: " + response.message)
        } else {
            Logger.debug(TAG, "received error response: " + response.message)
        }
        transportResponse.method = response.request.method
        transportResponse.status = response.code

        val body = response.body
        // The body is read at most once and closed in finally. A read failure is logged and yields
        // null, which leaves bodyJson unset, the same as an absent body.
        val bodyJsonString =
            body?.let {
                try {
                    body.string()
                } catch (e: Exception) {
                    Logger.error(TAG, "Failed to read body", e)
                    null
                } finally {
                    it.close()
                }
            }

        /*
          Transport response has a body. Otherwise null.
         */
        if (!TextUtils.isEmpty(bodyJsonString)) {
            // The comparison is exact, so a missing Content-Type or any other value, including one
            // with parameters, gets wrapped. The raw text goes under "data" in a pending JSON
            // object with assertions_complete false and an assertion error code and message.
            if (response.header("Content-Type") != "application/json") {
                val responseBodyJson = JSONObject()
                responseBodyJson.put("assertions_complete", false)
                responseBodyJson.put("state", "pending")
                responseBodyJson.put(
                    "assertion_error_code",
                    9
                )
                responseBodyJson.put("assertion_error_message",
                    "HTML response not recognized")
                responseBodyJson.put("data", bodyJsonString)
                transportResponse.bodyJson = responseBodyJson.toString()
            } else {
                transportResponse.bodyJson = bodyJsonString
            }
        }
        val headers = response.headers
        // Copying index by index keeps header order and duplicate names. With no response headers,
        // transportResponse.headers keeps its default.
        if (headers.size > 0) {
            val transportHeaders: MutableList<TransportHeader> =
                ArrayList(headers.size)
            val size = headers.size
            if (size > 0) {
                for (i in 0 until size) {
                    val header = DefaultTransportHeader()
                    header.name = headers.name(i)
                    header.value = headers.value(i)
                    transportHeaders.add(header)
                }
            }
            transportResponse.headers = transportHeaders
        }
        return transportResponse
    }

    override fun sendRequest(
        transportRequest: TransportRequest
    ): Promise<TransportResponse, AuthenticationError> {
        // The promise is returned before the call completes; the result reaches callers only
        // through it.
        val promise: Promise<TransportResponse, AuthenticationError> = Promise<TransportResponse, AuthenticationError>()
        val request = buildRequestBuilder(transportRequest).build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Logger.error(TAG, "request failed to send", e)
                val error = AuthenticationErrorImpl(AuthenticationErrorCode.Communication, e.message)
                // SSL failures get communication_error = "ssl" in the error data. Other I/O
                // failures carry only the Communication code and the exception message.
                if (e is SSLException) {
                    error.putData("communication_error", "ssl")
                }

                mainHandler.post {
                    promise.reject(error)
                }
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                // Conversion, including reading the body, runs on OkHttp's callback thread; only
                // the resolve step is posted to the main thread.
                val sdkResponse = toTransportResponse(response)

                mainHandler.post(Runnable {
                    promise.resolve(sdkResponse)
                })
            }
        })

        return promise
    }
}
