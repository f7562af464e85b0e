/*
 * Records each HTTP call passing through the OkHttp chain into a capture builder, masking values
 * of sensitive-looking keys and dropping auth-related headers. intercept captures the request
 * before proceeding, so a capture exists even if the call fails. It then hands the response to
 * captureResponse, which reads a peeked copy of the body and completes the same capture with
 * status, duration, headers and body. Body text, including the request URL, goes through
 * sanitizeBody. That method picks JSON masking for text starting with "{" or "[", and query-style
 * masking for other text not starting with "Object=".
 */
package app.sanitize

import com.logrocket.core.AccountManager2
import com.logrocket.core.MessageStoreListener
import network.CapturedRequest
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import app.account.support.Logger
import java.io.IOException
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.zip.GZIPInputStream

/**
 * Stateless apart from constant configuration, so one instance can serve every call in the chain.
 */
class RedactingInterceptor : Interceptor {
    companion object {
        private val logTag = RedactingInterceptor::class.java.simpleName
        /**
         * Matched as whole words against lowercased header names. "proxy-authorization" and
         * "set-cookie" are dropped because "-" is a word boundary, while "cookie2" is kept.
         */
        private val authHeaderKeywords = listOf("authentication", "authorization", "cookie")
        /**
         * Each entry is matched case-insensitively as the suffix of a key through a \w* prefix.
         * For example, a JSON key "homeZipCode" is masked via "zipcode", and a query key
         * "newUserId" via "userid".
         */
        private val sensitiveKeys =
            listOf(
                "ssn",
                "employer",
                "emailaddress",
                "pvtblock",
                "addressline1",
                "addressline2",
                "sms",
                "address",
                "city",
                "zipcode",
                "firstname",
                "middlename",
                "lastname",
                "suffix",
                "age",
                "deliverymethodvalue",
                "checknumber",
                "birthdt",
                "birthdate",
                "dateofbirth",
                "secret",
                "homeaddress",
                "postaddr",
                "addrline",
                "taxid",
                "taxidentificationnumber",
                "issuedident",
                "mothersmaidenname",
                "currstate",
                "devicetokencookie",
                "questionanswers",
                "extacct",
                "username",
                "password",
                "ownernames",
                "beneficiaries",
                "userid",
                "pswd",
                "hint",
                "question",
                "answer",
                "middleinitial",
                "accountid",
                "accountnickname",
                "trustname",
                "contactphonenum",
                "disputedesc",
                "owner",
                "comment",
                "acctnum",
                "disputereason",
                "acctid",
                "token",
                "blockaccountinrsp",
                "blockindividualssn",
                "blockaddressline1",
                "blockbirthdate",
                "blockdeliverymethodvalue",
                "blockfirstname",
                "blockhomephonenumber",
                "blocklastname",
                "blockpasswordhint",
                "blockreqaddr1",
                "blockreqbirthdate",
                "blockreqfirstname",
                "blockreqlastname",
                "blockreqtaxid",
                "iptoremoteaddr",
                "pvtencrypt",
                "useranswer",
                "accountnumber",
                "account_number",
                "addr1",
                "addresslist",
                "answer-1",
                "answer-2",
                "answer-3",
                "bankaccountnumber",
                "bankroutingnumber",
                "body",
                "confirmpassword",
                "customerfullname",
                "displayedssn",
                "dob",
                "email",
                "emailid",
                "enrollaccountid",
                "enrolltin",
                "enrollzip",
                "fake-answer-1",
                "fake-answer-2",
                "fake-answer-3",
                "formattedssn",
                "fullrawssn",
                "hidden-answer-1",
                "hidden-answer-2",
                "hidden-answer-3",
                "holdername",
                "homephonenumber",
                "individualssn",
                "maidenname",
                "maskedaccountnumber",
                "messagetitle",
                "name",
                "newpassword",
                "oldpassword",
                "ownername",
                "passwordhint",
                "payeename",
                "paymentaccountnumber",
                "phonelist",
                "phonenumber",
                "re-enter-password",
                "reenteremailid",
                "reenteredbankaccountnumber",
                "reenteredbankroutingnumber",
                "reenterpassword",
                "retype_account",
                "retype_routing",
                "routingnumber",
                "routing_number",
                "secretanswer1",
                "secretanswer2",
                "secretanswer3",
                "state",
                "zip",
                "blackbox",
                "senderOTPTokenValue",
                "contactTokenTypeValue",
                "recipientname",
                "customerid",
                "addressline",
                "acctno",
            )
        /**
         * Mixed-case entries such as "marketValue" still match any casing, because both masking
         * regexes run with (?i).
         */
        private val portfolioKeys =
            listOf(
                "symbol",
                "description",
                "quantity",
                "marketValue",
                "underlying",
                "dispName",
                "portfolioStrategy",
                "portfolioModel",
                "conservative",
                "portfolioName",
                "portfolioDescription",
                "sym",
                "qty",
                "wsodissue",
                "issue",
                "user_info",
            )
        /**
         * union yields an order-preserving set, so duplicates across the two lists collapse and
         * the joined alternation follows list order.
         */
        private val allSensitiveKeys = sensitiveKeys union portfolioKeys
    }

    private val jsonObjectStart = "{"
    private val jsonArrayStart = "["
    /**
     * Looked up by header name, but the value is compared exactly, so only the lowercase value
     * "gzip" selects the gunzip path.
     */
    private val contentEncodingHeader = "content-encoding"
    private val gzipEncoding = "gzip"
    private val htmlContentType = "text/html"
    /**
     * Recorded in place of the body when decompressed text reaches maxBodyLength.
     */
    private val gzipTooLongMessage = "gzip encoded response was too long"
    /**
     * Text starting with this prefix skips query-param masking and is returned by sanitizeBody
     * unchanged.
     */
    private val objectPrefix = "Object="
    private val nonThrowableBodyMessage = "Failed to read response body, non-throwable"
    private val bodyReadFailedMessage = "Failed to read response body"
    private val notJsonMessage = "Not JSON or doesn't require sanitization"
    /**
     * Counted in characters of decompressed text, and checked only on the gunzip path.
     */
    private val maxBodyLength = 60000

    /**
     * Serializes the body into an okio Buffer and decodes it as UTF-8 before masking. Any failure
     * while doing so records an empty body instead of failing the call.
     */
    private fun captureRequest(request: Request): CapturedRequest {
        val requestBody =
            if (request.body != null) {
                val clonedRequest = request.newBuilder().build()
                val buffer = Buffer()
                try {
                    clonedRequest.body!!.writeTo(buffer)
                    val originalBody = buffer.readString(StandardCharsets.UTF_8)
                    if (originalBody.isJsonStructure()) {
                        sanitizeBody(originalBody)
                    } else {
                        sanitizeBody(originalBody)
                    }
                } catch (t: Throwable) {
                    Logger.logError(logTag, bodyReadFailedMessage, t)
                    ""
                }
            } else {
                ""
            }
        // The URL goes through sanitizeBody too; it starts with neither "{" nor "Object=", so
        // query masking turns "?userId=42&x=1" into "?userId=**&x=1".
        return MessageStoreListener
            .newRequestBuilder()
            .setUrl(request.url.toString().let { sanitizeBody(it) ?: it })
            .setMethod(request.method)
            .setHeaders(collectHeaders(request.headers))
            .setBody(requestBody)
            .capture()
    }

    /**
     * Completes the capture made by captureRequest; it must be given the same CapturedRequest the
     * request was recorded into.
     */
    private fun captureResponse(
        requestCapture: CapturedRequest,
        response: Response,
    ) {
        val responseCapture =
            if (response.body != null) {
                try {
                    // Peeking copies the body without consuming the response, so the caller can
                    // still read it after this interceptor returns.
                    val peekResponse = response.peekBody(Long.MAX_VALUE)
                    val source = peekResponse.source()
                    if (source != null) {
                        source.buffer.run {
                            when {
                                // If the raw bytes already read as JSON text they are masked
                                // directly; otherwise the body is treated as compressed.
                                response.header(contentEncodingHeader) == gzipEncoding -> {
                                    val peekedText = readString(StandardCharsets.UTF_8)
                                    if (peekedText.isJsonStructure()) {
                                        sanitizeBody(peekedText)
                                    } else {
                                        // A second peek is needed because readString above has
                                        // already drained the first peeked buffer.
                                        gunzipToString(response.peekBody(Long.MAX_VALUE).byteStream()).let {
                                            // Decompressed text of 59,999 characters is masked,
                                            // while 60,000 or more is replaced by the fixed
                                            // message.
                                            if (it != null && it.length >= maxBodyLength) {
                                                gzipTooLongMessage
                                            } else {
                                                sanitizeBody(it)
                                            }
                                        }
                                    }
                                }
                                response.body != null && response.header(contentEncodingHeader) == htmlContentType -> {
                                    sanitizeBody(readString(StandardCharsets.UTF_8))
                                }
                                else -> {
                                    // sanitizeBody decides between JSON and query masking from the
                                    // text's first characters.
                                    sanitizeBody(readString(StandardCharsets.UTF_8))
                                }
                            }
                        }
                    } else {
                        Logger.logWarning(logTag, nonThrowableBodyMessage)
                        ""
                    }
                } catch (t: Throwable) {
                    // Any throwable while reading is logged and an empty body is recorded; the
                    // response itself is still returned to the caller.
                    Logger.logError(logTag, bodyReadFailedMessage, t)
                    ""
                }
            } else {
                ""
            }
        // Duration is in milliseconds, e.g. sent at 1000 and received at 1250 gives 250.0.
        requestCapture
            .setStatusCode(response.code)
            .setDuration(response.receivedResponseAtMillis.toDouble() - response.sentRequestAtMillis)
            .setHeaders(collectHeaders(response.headers))
            .setBody(responseCapture)
            .capture()
    }

    private fun collectHeaders(headers: Headers) = filterHeaders(headers.toMultimap())

    /**
     * The regex is rebuilt on every call from authHeaderKeywords joined as an alternation.
     */
    private fun isAuthHeader(key: String) =
        Regex("\\b(?:${authHeaderKeywords.joinToString("|")})\\b").containsMatchIn(key)

    /**
     * Only the first character counts, so leading whitespace makes JSON text fall through to the
     * other branches.
     */
    private fun String.isJsonStructure() = this.startsWith(jsonObjectStart) || this.startsWith(jsonArrayStart)

    private fun String.isPlainText() = (!this.startsWith(jsonObjectStart))&& !this.startsWith(objectPrefix)

    /**
     * Masks values of the quoted keys in three forms: a quoted string whose key ends with a listed
     * word; a string array whose key equals a listed word exactly; and a bare numeric value. The
     * result is the colon-normalized text even when nothing matches.
     */
    @Suppress("LongMethod", "NestedBlockDepth")
    private fun maskJsonField(
        text: String,
        words: String,
    ): String {
        // Drops one optional whitespace or "+" character on each side of every colon, including
        // colons inside values, so `"ssn" : "1"` becomes `"ssn":"1"` before matching.
        val returnBody = text.replace(Regex("[\\s+]?:[\\s+]?"), ":")
        var rtStr: String = returnBody
        // Matches quoted string values, string arrays and numeric values of the given keys
        val regex: Regex =
            ("(?i)(((?:\"\\w*$words\"[\\s+]?:[\\s+]?\")(.*?)(.*?" +
                "[^\\\\])??((\\\\\\\\)+)?+(?:\"))|(?:\\\"$words\\\":)(?:\\[)(.*?)(?:\\\"\\])|(?:\"\\w*" +
                "$words\"[\\s+]?:[\\s+]?([\\d*.\\d*]+|[\\d*]+|[-?\\d+.\\d+]+)))").toRegex()
        val matches = regex.findAll(returnBody)

        for (match in matches) {
            var replacedValue: String = match.value
            // Splitting on `":` leaves the quoted key in part 0 and the raw value in part 1. For
            // example, `"ssn":"12345"` gives `"ssn` and `"12345"`, and substring(1) strips the
            // leading quote from the key.
            val stringParts = match.value.trim().split("\":")
            val stringValue = stringParts[0].substring(1)
            val numericRegex = "([\\d*.\\d*]+|[\\d*]+|[-?\\d+.\\d+]+)".toRegex()
            // Numeric means the value consists only of digits and the characters * . - ? +, so
            // 42.5 counts as numeric.
            val isNumeric = numericRegex.matches(stringParts[1])

            // Keys ending in pvtencrypt or pvtblock get a fixed-length mask, so the value's length
            // is not revealed.
            val protectedRegex = "(?i)(\\w*pvtencrypt)|(\\w*pvtblock)".toRegex()
            val isProtected = protectedRegex.matches(stringValue)

            val arrayRegex = "(.*)(?:\\\"\\])".toRegex()
            val treatAsArray = arrayRegex.matches(stringParts[1])

            when {
                // Each character becomes a 9, e.g. "age":42 gives "age":99, while protected keys
                // always get 999999.
                isNumeric -> {
                    replacedValue =
                        if (isProtected) {
                            "\"$stringValue\":999999"
                        } else {
                            "\"$stringValue\":${"9".repeat(stringParts[1].length)}"
                        }
                    rtStr = rtStr.replace(match.value, replacedValue)
                }
                // Runs of letters and spaces become ******, so ["Jane Doe","Bob"] gives
                // ["******","******"], and digits are left as they are.
                treatAsArray -> {
                    replacedValue = "\"$stringValue\":${stringParts[1].replace("[A-Za-z ]+".toRegex(), "******")}"
                    rtStr = rtStr.replace(match.value, replacedValue)
                }
                else -> {
                    // Quotes are excluded from the count, so "12345" becomes "*****", while
                    // protected keys always get six stars.
                    replacedValue =
                        if (isProtected) {
                            "\"$stringValue\":\"******\""
                        } else {
                            "\"$stringValue\":\"${"*".repeat(stringParts[1].length - 2)}\""
                        }
                    // String.replace swaps every occurrence of the matched text, so identical
                    // key-value pairs are all masked by their first match.
                    rtStr = rtStr.replace(match.value, replacedValue)
                }
            }
        }
        return rtStr
    }

    /**
     * Masks key=value pairs whose key ends with a listed word, with the value running up to the
     * next & or #.
     */
    @Suppress("LongMethod", "NestedBlockDepth")
    private fun maskQueryParam(
        text: String,
        words: String,
    ): String {
        var rtStr: String = text
        val regexMask = "(?i)\\w*$words=([^&#]*)"
        val regex: Regex = regexMask.toRegex()
        val matches = regex.findAll(text)

        for (match in matches) {
            var replacedValue: String = match.value
            val stringParts = match.value.split("=")
            val stringValue = stringParts[0]

            val protectedRegex = "(?i)(\\w*pvtencrypt)|(\\w*pvtblock)".toRegex()
            val isProtected = protectedRegex.matches(stringValue)

            // Stars match the value length, e.g. userId=42 gives userId=**. An empty value stays
            // empty, and a protected key with a value always gets six stars.
            replacedValue =
                if (isProtected && stringParts[1].isNotEmpty()) {
                    "${stringParts[0]}=******"
                } else {
                    "${stringParts[0]}=${"*".repeat(stringParts[1].length)}"
                }
            // Replaces every occurrence of the matched pair across the whole text.
            rtStr = rtStr.replace(match.value, replacedValue)
        }
        return rtStr
    }

    /**
     * Reads one byte at a time into memory. On an IOException, whatever was decompressed so far is
     * still decoded and returned, so the result is never null and may be empty.
     */
    private fun gunzipToString(gzipInputStream: InputStream): String {
        val uncompressedString = ByteArrayOutputStream()
        var inputStream: GZIPInputStream? = null
        try {
            inputStream = GZIPInputStream(gzipInputStream)
            var unzippedChar = inputStream.read()
            // Bytes are collected first and decoded as UTF-8 once reading ends, so multi-byte
            // text stays intact.
            while (unzippedChar != -1) {
                uncompressedString.write(unzippedChar)
                unzippedChar = inputStream.read()
            }
        } catch (e: IOException) {
            Logger.logWarning(logTag, e.message)
        } finally {
            try {
                // Closing the GZIPInputStream also closes the peeked stream it wraps.
                inputStream?.close()
            } catch (e: IOException) {
                Logger.logException(logTag, e)
            }
        }

        return uncompressedString.toString(StandardCharsets.UTF_8.name())
    }

    /**
     * Multiple values of one header are joined with commas, e.g. ["a", "b"] becomes "a,b". Any
     * name matching isAuthHeader is left out of the result.
     */
    fun filterHeaders(requestHeaders: Map<String, List<String>>): Map<String, String> {
        val returnMap = HashMap<String, String>()
        for ((key, valueList) in requestHeaders) {
            val value = valueList.joinToString(",")
            if (key?.let { isAuthHeader(it.lowercase(Locale.US)) } == true) {
                continue
            }
            key?.let { returnMap[it] = value }
        }
        return returnMap
    }

    /**
     * Passes its arguments to the builder as given, without sanitizeBody or filterHeaders.
     */
    fun buildRequestCapture(
        requestURLString: String,
        requestMethod: String,
        headers: Map<String, String>?,
        body: String?,
    ): CapturedRequest = MessageStoreListener
        .newRequestBuilder()
        .setUrl(requestURLString)
        .setMethod(requestMethod)
        .setHeaders(headers)
        .setBody(body)
        .capture()

    /**
     * Only IOException is captured and reported; other exceptions from proceed leave the request
     * capture without a response.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestCapture = captureRequest(request)
        try {
            val response = chain.proceed(request)
            captureResponse(requestCapture, response)
            return response
        } catch (failure: IOException) {
            captureResponse(
                requestCapture,
                Response
                    .Builder()
                    .request(chain.request())
                    .message("Failed request")
                    .protocol(Protocol.HTTP_2)
                    .code(0)
                    .build(),
            )
            AccountManager2.captureException(failure)
            throw failure
        }
    }

    /**
     * Returns null only for null input. Text that is neither JSON nor plain text, meaning it
     * starts with "Object=", is logged and returned unchanged, as is plain text whose masking
     * throws.
     */
    @Suppress("SwallowedException")
    fun sanitizeBody(text: String?): String? =
        if (text != null && text.isJsonStructure()) {
            // The key alternation is rebuilt on every call, e.g. "(ssn|employer|...)", and spliced
            // into the masking regexes.
            val formattedSensitive = allSensitiveKeys.joinToString(separator = "|", prefix = "(", postfix = ")")
            maskJsonField(text, formattedSensitive)
        } else if (text != null && text.isPlainText()) {
            try {
                val formattedSensitive = allSensitiveKeys.joinToString(separator = "|", prefix = "(", postfix = ")")
                maskQueryParam(text, formattedSensitive)
            } catch (t: Throwable) {
                Logger.logWarning(logTag, notJsonMessage)
                text
            }
        } else {
            Logger.logWarning(logTag, notJsonMessage)
            text
        }
}
