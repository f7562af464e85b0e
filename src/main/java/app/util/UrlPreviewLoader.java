package app.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Patterns;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the link preview of the first url in a message: fetches the page off the main thread and
 * takes its title, description, site name and image from the page's og: meta tags (the title tag
 * when there is no og:title). The callback hears the result on the main thread; error is true, with
 * an empty url, when the message holds no url or the page could not be read.
 */
public class UrlPreviewLoader {
  private static final Pattern META = Pattern.compile("<meta\\s[^>]*>", Pattern.CASE_INSENSITIVE);
  private static final Pattern CONTENT = Pattern.compile("content\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE);
  private static final Pattern TITLE = Pattern.compile("<title[^>]*>([^<]*)</title>", Pattern.CASE_INSENSITIVE);

  public void load(final Callback2 callback, final String text) {
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    new Thread(() -> {
      Matcher matcher = Patterns.WEB_URL.matcher(text);
      String originalUrl = matcher.find() ? matcher.group() : "";
      String url = originalUrl.matches("(?i)https?://.*") ? originalUrl : "https://" + originalUrl;
      UrlPreviewData data;
      boolean error = false;
      try {
        if (originalUrl.isEmpty()) {
          throw new IOException("no url in message");
        }
        String html = read(url);
        Matcher title = TITLE.matcher(html);
        data = new UrlPreviewData(url, originalUrl, meta(html, "og:title", title.find() ? title.group(1).trim() : ""),
            meta(html, "og:description", ""), meta(html, "og:site_name", ""), meta(html, "og:image", ""));
      } catch (IOException e) {
        data = new UrlPreviewData("", originalUrl, "", "", "", "");
        error = true;
      }
      final UrlPreviewData result = data;
      final boolean failed = error;
      mainHandler.post(() -> callback.onUpdate(result, failed));
    }).start();
  }

  private static String read(String url) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    try (InputStream in = connection.getInputStream()) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      for (int n; (n = in.read(buffer)) > 0; ) {
        out.write(buffer, 0, n);
      }
      return new String(out.toByteArray(), StandardCharsets.UTF_8);
    } finally {
      connection.disconnect();
    }
  }

  // The content of the first meta tag naming this property, or the fallback when there is none.
  private static String meta(String html, String property, String fallback) {
    Matcher tags = META.matcher(html);
    while (tags.find()) {
      String tag = tags.group();
      if (tag.contains("\"" + property + "\"") || tag.contains("'" + property + "'")) {
        Matcher content = CONTENT.matcher(tag);
        if (content.find()) {
          return content.group(1);
        }
      }
    }
    return fallback;
  }
}
