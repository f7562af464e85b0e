/*
 * Performs one blocking HTTP request with HttpURLConnection and wraps the outcome in a
 * WebServiceResponse. execute checks connectivity, sends headers, cookies and an
 * "Object="-prefixed JSON body, then reads the body as plain or gzip text. It stores any
 * Set-Cookie values and parses the body as JSON. Cookies live in one static CookieManager that
 * every instance shares and that is installed as the process default handler, so each request
 * sends the cookies collected by earlier ones. Thrown exceptions become an unsuccessful response
 * with status 10000 instead of propagating.
 */
package network;

import android.text.TextUtils;

import app.format.DeviceUtils;
import app.bank.data.ServiceError;
import app.connection2.HttpMethod;
import app.invest.InvestState;
import app.account.support.Logger;
import reporting.Analytics;
import app.auth3.AppSession;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class WebService {
    /**
     * ACCEPT_ALL stores every cookie regardless of domain; the store is shared by all threads
     * running requests.
     */
    private static CookieManager cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);

    static {
        // As the default handler, this manager is also used by HttpURLConnection to store and send
        // cookies automatically.
        CookieHandler.setDefault(cookieManager);
    }

    /**
     * Joins every stored cookie with ";" and appends SharedUserID when the options data holds one;
     * it returns "" when neither exists, which execute uses to skip the Cookie header.
     */
    private static String getCookieHeader() {
        String cookieHeader = TextUtils.join(";", cookieManager.getCookieStore().getCookies());
        if (!TextUtils.isEmpty(InvestState.getInstance().getOptionsData().getSharedUserId())) {
            cookieHeader = cookieHeader + ";SharedUserID=" + InvestState.getInstance().getOptionsData().getSharedUserId();
        }
        return cookieHeader;
    }

    /**
     * Decodes the decompressed bytes as UTF-8; a read error returns whatever was read so far.
     */
    private String readGzipBody(InputStream inputStream) {
        GZIPInputStream gzipIn = null;
        StringBuilder out = new StringBuilder();
        try {
            gzipIn = new GZIPInputStream(inputStream);
            InputStreamReader reader = new InputStreamReader(gzipIn, "UTF-8");
            // Reads one char at a time until -1; the finally block closes the GZIP stream, which
            // also closes the wrapped connection stream.
            int data = reader.read();
            while (data != -1) {
                out.append((char) data);
                data = reader.read();
            }
        } catch (IOException ex) {
            Logger.log("WebService", ex.getMessage());
        } finally {
            if (gzipIn != null) {
                try {
                    gzipIn.close();
                } catch (IOException ex) {
                    Logger.logException("WebService", ex);
                }
            }
        }
        return out.toString();
    }

    /**
     * readLine drops line terminators, so "a\nb" comes back as "ab". The reader uses the platform
     * default charset, and an IOException propagates to the catch in execute.
     */
    private String readPlainBody(InputStream stream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        StringBuilder builder = new StringBuilder();
        String aux = "";
        while ((aux = reader.readLine()) != null) {
            builder.append(aux);
        }
        reader.close();
        return new String(builder);
    }

    /**
     * setRequestProperty replaces any earlier value for the same header name.
     */
    private void applyRequestHeaders(HttpURLConnection connection, Map<String, String> headers) {
        if (headers == null || headers.size() <= 0) {
            return;
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
    }

    /**
     * Serializes params into one JSON object prefixed with "Object=", e.g. {a=1} gives
     * Object={"a":1}. Null or empty params give null, and a JSONException still yields the entries
     * put so far.
     */
    private String buildRequestBody(Map<String, Object> params) {
        String requestBody = null;
        if (params != null && params.size() > 0) {
            JSONObject objectJson = new JSONObject();
            try {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    objectJson.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException ex) {
                Logger.log("WebService", ex.getMessage());
            } finally { requestBody = "Object=" + objectJson.toString(); }
        }
        return requestBody;
    }

    /**
     * Blocking call meant for a background thread; uzipGzipResponse selects gzip decoding of the
     * body.
     */
    public WebServiceResponse execute(String address, HttpMethod method, Map<String, Object> params, Map<String, String> headers, boolean uzipGzipResponse) {
        WebServiceResponse serviceResponse = new WebServiceResponse();
        HttpURLConnection connection = null;
        InputStream ins = null;
        DataOutputStream outs = null;
        try {
            // Without connectivity no connection is opened; the response carries status 10000 and
            // the message of error "1001".
            if (!DeviceUtils.isNetworkConnected(AllyBankApplication.getAppContext())) {
                serviceResponse.setSuccess(false);
                serviceResponse.setStatusCode(10000);
                ServiceError error = AppSession.lookupError("1001");
                serviceResponse.setMessage(error.getMessage());
                return serviceResponse;
            }

            URL url = new URL(address);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setRequestMethod(method.toString());
            if (headers != null) {
                applyRequestHeaders(connection, headers);
            }
            // The header is set only when the joined cookie text is non-empty.
            if (!getCookieHeader().equals("")) {
                connection.setRequestProperty("Cookie", getCookieHeader());
            }
            String parametersJson = buildRequestBody(params);
            // Holds the request properties at this point, for logging; it is reassigned to the
            // response headers after the body is read.
            Map<String, List<String>> responseHeaders = connection.getRequestProperties();
            Logger.log("WebService", "Request URL: " + address);
            // The body is logged only by length, and headers only by name.
            Logger.log("WebService", "Request Body Length: " + (parametersJson == null ? 0 : parametersJson.length()));
            Logger.log("WebService", "Request Method: " + method);
            if (responseHeaders != null && !responseHeaders.isEmpty()) {
                Logger.log("WebService", "Request Header: " + responseHeaders.keySet());
            }
            // Only cookie names are logged, never their values.
            for (HttpCookie httpCookie : cookieManager.getCookieStore().getCookies()) {
                Logger.log("WebService", "Request Cookie: " + httpCookie.getName());
            }
            // GET connects without a body; every other method writes the body, and getOutputStream
            // connects implicitly.
            if (method == HttpMethod.GET) {
                connection.connect();
            } else {
                connection.setDoOutput(true);
                outs = new DataOutputStream(connection.getOutputStream());
                try {
                    // When params were empty the body is null and nothing is written.
                    if (parametersJson != null) {
                        outs.writeBytes(parametersJson);
                    }
                } finally {
                    outs.flush();
                    outs.close();
                }
            }

            // getResponseCode blocks until the server answers. For statuses of 400 and above
            // getInputStream throws, so those requests end in the catch with status 10000.
            int statusCode = connection.getResponseCode();
            ins = connection.getInputStream();
            String body = (ins != null) ? (uzipGzipResponse ? readGzipBody(ins) : readPlainBody(ins)) : null;
            responseHeaders = connection.getHeaderFields();
            try {
                Logger.log("WebService", "StatusCode: " + statusCode);
                Logger.log("WebService", "Response Length: " + (body == null ? 0 : body.length()));
                if (responseHeaders != null && !responseHeaders.isEmpty()) {
                    Logger.log("WebService", "Response Header: " + responseHeaders.keySet());
                }

                // Each Set-Cookie value is parsed and only its first cookie is stored, with a null
                // URI. Errors while reading headers or cookies are logged and do not fail the
                // request.
                if (responseHeaders != null && responseHeaders.containsKey("Set-Cookie")) {
                    List<String> responseCookies = responseHeaders.get("Set-Cookie");
                    if (responseCookies != null && responseCookies.size() > 0) {
                        for (String cookie : responseCookies) {
                            cookieManager.getCookieStore().add(null, HttpCookie.parse(cookie).get(0));
                            Logger.log("WebService", "Response Cookie: " + HttpCookie.parse(cookie).get(0).getName());
                        }
                    }
                }
            } catch (Exception ex) {
                Logger.log("WebService", ex.getMessage());
            }
            // A fresh response replaces the initial one, which is kept only when returning early
            // or failing before this point.
            serviceResponse = new WebServiceResponse();
            serviceResponse.setStatusCode(statusCode);
            // A null or non-JSON body throws JSONException here, so the request fails with status
            // 10000 and the exception text as its message, even for status 200.
            serviceResponse.setJson(new JSONObject(body));

            // Only status 200 counts as success; any other status that got this far keeps its code
            // with a fixed failure message.
            if (statusCode == 200) {
                serviceResponse.setSuccess(true);
            } else {
                serviceResponse.setSuccess(false);
                if (body != null && body.isEmpty()) {
                    serviceResponse.setMessage("No Response Returned");
                } else {
                    serviceResponse.setMessage("No Valid JsonObject Returned");
                }
            }
        } catch (Exception ex) {
            Logger.logError("WebServiceException", ex.getMessage(), ex);
            serviceResponse.setSuccess(false);
            serviceResponse.setStatusCode(10000);

            // Each exception is recorded. Only SocketException maps to the network-unavailable
            // text; other IOExceptions, including UnknownHostException, map to the
            // system-unavailable text, and any other exception uses its toString().
            if (ex instanceof SocketException) {
                serviceResponse.setMessage(AllyBankApplication.getAppContext().getString(R.string.network_unavailable));
                Analytics.recordException(ex);
            } else if (ex instanceof UnknownHostException) {
                serviceResponse.setMessage(AllyBankApplication.getAppContext().getString(R.string.system_unavailable));
                Analytics.recordException(ex);
            } else if (ex instanceof IOException) {
                serviceResponse.setMessage(AllyBankApplication.getAppContext().getString(R.string.system_unavailable));
                Analytics.recordException(ex);
            } else {
                serviceResponse.setMessage(ex.toString());
                Analytics.recordException(ex);
            }
        } finally {
            // Closes the input stream and disconnects on every path, including failures.
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException ioe) {
                    Logger.log("WebService", ioe.getMessage());
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return serviceResponse;
    }
}
