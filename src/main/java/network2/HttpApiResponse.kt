package network2

import app.database.error.ExpressionMessageException
import app.util2.ObjectWrappers
import com.brabelia.mobilesdk.sync.request.ApiResponse
import com.brabelia.mobilesdk.sync.request.StatusCode
import network2.io.DownloadedFile

class HttpApiResponse(private val code: Int, private val body: String?): ApiResponse {
    private var fileInfo: DownloadedFile? = null

    constructor(statusCode: Int, body: String?, fileInfo: DownloadedFile): this(statusCode, body) {
        this.fileInfo = fileInfo
    }

    override val statusCode: StatusCode
        get() = StatusCode.fromCode(code)

    override fun toDownloadFileInfo(): DownloadedFile {
        return fileInfo ?: throw ExpressionMessageException("Downloaded file is not exist.")
    }

    override fun <T> toJson(type: Class<T>): T {
        return ObjectWrappers.wrapText(toText()).fromJson(type)
    }

    override fun toText(failIfEmpty: Boolean): String {
        // A null body gives "" when failIfEmpty is false. An empty but non-null body is returned
        // as is, even when failIfEmpty is true.
        return body ?: if (failIfEmpty) {
            throw ExpressionMessageException("Response data is empty. Failed to parse to text")
        } else ""
    }
}
