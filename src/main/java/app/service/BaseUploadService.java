/*
 * Offers upload services four request helpers. Three pass their arguments unchanged to request
 * methods inherited from AuthenticatedApiBase. callForText instead logs a non-empty description,
 * sends the body and headers through a new WebService and returns its raw text.
 */
package app.service;

import android.text.TextUtils;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;

import java.util.ArrayList;
import java.util.Map;

import api3.AuthenticatedApiBase;
import app.connection2.HttpMethod;
import app.connection2.WebService;
import app.logging6.Analytics;
import app.model.message.Attachment2;

/**
 * Base of the document upload services (AdcUploader): every request goes to the secure upload URL,
 * and a non-empty description is logged to analytics first.
 */
public class BaseUploadService extends AuthenticatedApiBase {

    /**
     * Forwards every argument, in order, to the inherited sendFormRequest.
     */
    protected DefaultingJsonObject uploadMultipart(String description, String path, HttpMethod httpMethod, Attachment2 attachment,
                                                   Map<String, String> headers, ArrayList<String> preFileParts, ArrayList<String> postFileParts) {
        return sendFormRequest(description, path, httpMethod, attachment, headers, preFileParts, postFileParts);
    }

    protected DefaultingJsonObject callForJson(String description, String path, HttpMethod httpMethod, String body) {
        return sendRequest(description, path, httpMethod, body);
    }

    protected String callWithoutBody(String description, String path, HttpMethod httpMethod) {
        return sendStringRequest(description, path, httpMethod);
    }

    protected String callForText(String description, String path, HttpMethod httpMethod, String body, Map<String, String> headers) {
        // TextUtils.isEmpty counts both null and "" as empty; those descriptions skip logging, yet
        // the request is still sent.
        if (!TextUtils.isEmpty(description)) {
            Analytics.log(description);
        }
        // The path is joined to the secure upload URL by plain concatenation, with no separator
        // added between them.
        return new WebService().sendRawRequest(EnvironmentSettings.getSecureUploadUrl() + path, httpMethod, body, headers);
    }
}
