/*
 * Sends HTTP calls over HttpURLConnection for the ApiRequest interface: get, post, put and delete
 * all go through sendRequest, while download writes a 200 response body into a temp file. Each
 * call opens a new connection through ConnectionFactory, so headers and timeouts are applied
 * there. POST and PUT bodies are turned into UTF-8 JSON through ObjectWrappers. Exceptions while
 * talking to the server are rethrown as ExpressionMessageException naming the URL, and each
 * returned response is first passed to ResponseLogger.
 */
package network2

import android.net.Uri
import app.database.error.ExpressionMessageException
import app.path.CoreContext
import app.util2.ObjectWrappers
import com.brabelia.mobilesdk.sync.request.ApiRequest
import network2.io.DownloadedFile
import network2.io.ResponseLogger
import java.io.DataOutputStream
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.nio.charset.StandardCharsets
import java.util.UUID

class HttpApiRequest: ApiRequest {
    enum class HttpMethod(val value: String) {
        GET("GET"),
        POST("POST"),
        DELETE("DELETE"),
        PUT("PUT")
    }

    private val connectionFactory = ConnectionFactory()

    override suspend fun get(url: String, headers: Map<String, String>): HttpApiResponse {
        return sendRequest(HttpMethod.GET, url, headers, null)
    }

    override suspend fun post(url: String, headers: Map<String, String>, body: Any): HttpApiResponse {
        return sendRequest(HttpMethod.POST, url, headers, body)
    }

    override suspend fun put(url: String, headers: Map<String, String>, body: Any): HttpApiResponse {
        return sendRequest(HttpMethod.PUT, url, headers, body)
    }

    override suspend fun delete(url: String, headers: Map<String, String>): HttpApiResponse {
        return sendRequest(HttpMethod.DELETE, url, headers, null)
    }

    override suspend fun download(url: String, headers: Map<String, String>): HttpApiResponse {
        // The temp file gets a random UUID name in the temp directory and is created before
        // connecting, so it exists even when the status is not 200.
        val tempFile = CoreContext.requireInstance().file.createFile(CoreContext.requireInstance().path.getTempUri(), UUID.randomUUID().toString())
        val connection = connectionFactory.openConnection2(url, headers) as HttpURLConnection
        val response = try {
            connection.doInput = true
            connection.connect()

            // Only a 200 response copies the body; any other status still returns a response with
            // that code and a reference to the untouched temp file.
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                val branchFile = FileOutputStream(tempFile)
                try {
                    val data = ByteArray(1024)
                    var i = connection.inputStream.read(data)

                    // read returns -1 at end of stream, and the loop stops on any non-positive
                    // count.
                    while (i > 0) {
                        branchFile.write(data, 0, i)
                        i = connection.inputStream.read(data)
                    }
                } finally {
                    branchFile.flush()
                    branchFile.close()
                    connection.inputStream.close()
                }
            }
            // Keeps everything after "filename=", so attachment; filename="a.zip" gives "a.zip"
            // with its quotes. If the header lacks that text, the whole header value is kept. If
            // there is no header, the name is empty.
            val fileName = connection.getHeaderField("Content-Disposition")?.substringAfter("filename=") ?: ""
            val fileInfo = DownloadedFile(Uri.fromFile(tempFile), fileName)
            HttpApiResponse(connection.responseCode, null, fileInfo)
        } catch (e: Exception) {
            // Wraps connection, status and copy failures alike, so callers see one exception type
            // with the cause attached.
            throw ExpressionMessageException("Failed to download from $url", e)
        }
        ResponseLogger.log(response)
        return response
    }

    private fun sendRequest(
        method: HttpMethod,
        url: String,
        headers: Map<String, String>,
        body: Any?
    ): HttpApiResponse {
        val connection = connectionFactory.openConnection2(url, headers) as HttpURLConnection
        val response = try {
            when (method) {
                HttpMethod.GET -> connection.requestMethod = HttpMethod.GET.value
                HttpMethod.POST, HttpMethod.PUT -> {
                    connection.requestMethod = (if (method == HttpMethod.POST) HttpMethod.POST else HttpMethod.PUT).value
                    // Content-length is the UTF-8 byte count, not the character count. For
                    // example, "é" is one character but two bytes.
                    val json = ObjectWrappers.wrap(body).toJson().toByteArray(StandardCharsets.UTF_8)
                    connection.setRequestProperty("charset", "utf-8")
                    connection.setRequestProperty("Content-length", json.size.toString())
                    connection.setRequestProperty("Content-Type", "application/json")

                    try {
                        with(connection) {
                            // doOutput has to be set before outputStream is requested, or writing
                            // the body fails.
                            doOutput = true
                            DataOutputStream(outputStream).apply {
                                write(json)
                                flush()
                            }
                        }
                    } catch (e: Exception) {
                        throw ExpressionMessageException("Failed to push content to fetch", e)
                    }
                }
                HttpMethod.DELETE -> connection.requestMethod = HttpMethod.DELETE.value
            }

            // Reading inputStream completes the exchange. For error statuses HttpURLConnection
            // throws here, so responseText becomes null, but the status code is still read below.
            val responseText: String? = try {
                connection.inputStream.bufferedReader(charset = Charsets.UTF_8).use { it.readText() }
            } catch (e: Exception) { null }

            val statusCode = connection.responseCode
            HttpApiResponse(statusCode, responseText)
        } catch (e: Exception) {
            throw ExpressionMessageException("Failed to fetch from $url", e)
        }
        // Only responses that did not throw are logged. Failures leave through the catch above.
        ResponseLogger.log(response)
        return response
    }
}
