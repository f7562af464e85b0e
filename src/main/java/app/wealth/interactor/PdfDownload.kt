package app.wealth.interactor

import app.util3.AssetReader
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Example: fileName "report" is saved as "report.pdf"; an error response with a null body yields
 * "".
 */
fun downloadPdf(response: Response<ResponseBody>, fileName: String): String {
    return savePdfBody(response, fileName)
}

// Stores the body as "<fileName>.pdf"; empty string when there is no body or nothing was saved
private fun savePdfBody(response: Response<ResponseBody>, fileName: String): String {
    val body = response.body()
    return if (body != null) {
        AssetReader.saveResponseBody(body, "$fileName.pdf").orEmpty()
    } else ""
}
