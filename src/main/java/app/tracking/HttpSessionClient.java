/*
 * Implements the HttpRequester calls over URLConnection: postForm sends a string body and get
 * fetches a URL, and each returns the response body as text. Before the blocking network step,
 * both copy every non-null entry of CommunicationService's settings cache onto the request as
 * headers. Both also report request start, response or sending, and network failure to ViewHelper
 * around that step. Streams are closed quietly in finally blocks, and get also disconnects, so
 * callers only see the IOException thrown by the network step or a non-200 answer.
 */
package app.tracking;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import instrumentation.ViewHelper;

public class HttpSessionClient implements HttpRequester {

  /**
   * Adds each settings-cache entry as a request header with addRequestProperty, so a key already
   * set on the connection gains a second value instead of being replaced.
   */
  private static void applyRequestHeaders(final URLConnection connection) {
    final ConcurrentHashMap cache = CommunicationService.getSettingsCache();
    final Iterator<String> keys = (Iterator<String>) cache.keys();
    while (keys.hasNext()) {
      final String key = keys.next();
      final String value = (String) cache.get(key);
      // A ConcurrentHashMap never stores null values, so a null here means the key was removed
      // after keys() returned it; such entries are skipped.
      if (value == null) continue;
      connection.addRequestProperty(key, value);
    }
  }

  /**
   * Sends the payload in an HTTP POST request to the provided URL. The response is returned as a string, or an IOException is thrown if the call failed.
   */
  @Override
  public String postForm(final String requestUrl, final String payload) throws IOException {
    final Logger logger = Csa.getLogger();
    if (logger.isEnabled()) logger.logMessage("Transmitting data to " + requestUrl + "; payload=" + payload);
    InputStream inputStream = null;
    OutputStream outputStream = null;
    try {
      final URL url = new URL(requestUrl);
      final URLConnection connection = url.openConnection();
      connection.setRequestProperty("Content-Type", "application/octet-stream");
      applyRequestHeaders(connection);
      connection.setUseCaches(false);
      connection.setDoInput(true);
      connection.setDoOutput(true);
      connection.setAllowUserInteraction(true);
      // The payload is sent as UTF-8 bytes; the encoding name is resolved here, before any network
      // I/O begins.
      final byte[] payloadToHttpPost = payload.getBytes("UTF8");
      ViewHelper.onRequestStarting(connection);
      try {
        outputStream = connection.getOutputStream();
        ViewHelper.onRequestSent(connection);
      } catch (final IOException e) {
        ViewHelper.onNetworkError(connection, e);
        throw e;
      }
      outputStream.write(payloadToHttpPost);
      inputStream = ViewHelper.getInputStream(connection);
      final String inputString = TrackingUtils.readStream(inputStream);
      return inputString;
    } finally {
      TrackingUtils.closeOutputQuietly(outputStream);
      TrackingUtils.closeInputQuietly(inputStream);
    }
  }

  /**
   * Fetches a URL with a plain GET and returns the body only for status 200.
   */
  @Override
  public String get(String url) throws IOException {
    final Logger logger = Csa.getLogger();
    if (logger.isEnabled()) logger.logMessage("Config request: " + url);
    InputStream inputStream = null;
    HttpURLConnection connection = null;
    try {
      connection = (HttpURLConnection) new URL(url).openConnection();
      applyRequestHeaders(connection);
      ViewHelper.onRequestStarting(connection);
      int responseCode;
      try {
        responseCode = connection.getResponseCode();
        ViewHelper.onResponseReceived(connection);
      } catch (IOException e) {
        ViewHelper.onNetworkError(connection, e);
        throw e;
      }
      // For any other status, such as 404, the error stream's text becomes the IOException
      // message, so the caller never receives the body as a normal result.
      if (responseCode != 200) {
        throw new IOException(TrackingUtils.readStream(ViewHelper.getErrorStream(connection)));
      }
      inputStream = ViewHelper.getInputStream(connection);
      return TrackingUtils.readStream(inputStream);
    } finally {
      TrackingUtils.closeInputQuietly(inputStream);
      TrackingUtils.disconnectQuietly(connection);
    }
  }

}
