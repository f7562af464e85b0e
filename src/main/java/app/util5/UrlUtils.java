package app.util5;

public class UrlUtils {
    public static String resolveUrl(String endPoint, String url) {
        //Not adding the / if the string already has http or starts with a slash
        if ( endPoint != null && !url.startsWith("http") ) {
            url = (endPoint.indexOf("/", 8) > -1 ? endPoint.substring(0, endPoint.indexOf("/", 8)) : endPoint) + (!url.startsWith("/") ? "/" : "") + url;
        }
        return url;
    }
}
