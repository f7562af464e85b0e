package app.util;

/**
 * What a link preview shows: the page's title, description, site name and image, with the url it
 * was read from and the url the user sent.
 */
public class UrlPreviewData {
  private final String url;
  private final String originalUrl;
  private final String title;
  private final String description;
  private final String siteName;
  private final String imageUrl;

  public UrlPreviewData(String url, String originalUrl, String title, String description, String siteName, String imageUrl) {
    this.url = url;
    this.originalUrl = originalUrl;
    this.title = title;
    this.description = description;
    this.siteName = siteName;
    this.imageUrl = imageUrl;
  }

  public String getUrl() {
    return url;
  }

  public String getOriginalUrl() {
    return originalUrl;
  }

  public String getTitle() {
    return title;
  }

  public String getDescription() {
    return description;
  }

  public String getSiteName() {
    return siteName;
  }

  public String getImageUrl() {
    return imageUrl;
  }
}
