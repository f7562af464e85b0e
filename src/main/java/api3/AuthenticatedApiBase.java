/*
 * Sends requests to paths under the secure-upload base URL. Each method logs a non-empty
 * description to Analytics first, then creates a new WebService for the call. Methods inherited
 * from BaseService keep using the prefixes that BaseService sets.
 */
package api3;

import android.text.TextUtils;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;

import java.util.ArrayList;
import java.util.Map;

import app.logging6.Analytics;
import app.model.message.Attachment2;
import app.connection2.HttpMethod;
import app.connection2.WebService;

public class AuthenticatedApiBase extends BaseService {
    /**
     * Read once when the instance is built. The path is appended directly, so any separator must
     * already be in the prefix or the path.
     */
    private final String authPathPrefix = EnvironmentSettings.getSecureUploadUrl();

    protected AuthenticatedApiBase() {}

    protected DefaultingJsonObject sendRequest(String description, String path, HttpMethod httpMethod, String body) {
        if (!TextUtils.isEmpty(description)) {
            Analytics.log(description);
        }
        return new WebService().executeRequest(this.authPathPrefix + path, httpMethod, body, null);
    }

    protected String sendStringRequest(String description, String path, HttpMethod httpMethod) {
        if (!TextUtils.isEmpty(description)) {
            Analytics.log(description);
        }
        // Sends an empty body and no headers, and returns the raw response text instead of parsed
        // JSON.
        return new WebService().sendRawRequest(this.authPathPrefix + path, httpMethod, "", null);
    }

    protected DefaultingJsonObject sendFormRequest(String description, String path, HttpMethod httpMethod, Attachment2 attachment, Map<String, String> headers, ArrayList<String> preFileParts, ArrayList<String> postFileParts) {
        if (!TextUtils.isEmpty(description)) {
            Analytics.log(description);
        }
        // The attachment and the pre-file and post-file part lists are passed to uploadFile as
        // given, together with the caller's headers.
        return new WebService().uploadFile(this.authPathPrefix + path, httpMethod, attachment, headers, preFileParts, postFileParts);
    }
}
