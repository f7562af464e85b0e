package com.dralevan.MobileBanking.alrolia;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Marks the secure-message screens (message detail, compose, the messages tabs) and holds the file types a
 * message may carry: MIME_TYPES, each allowed extension (lower case) with its MIME type.
 */
public interface MessageView {

    Map<String, String> MIME_TYPES = Collections.unmodifiableMap(new LinkedHashMap<String, String>() {{
        put("pdf", "application/pdf");
        put("jpg", "image/jpeg");
        put("jpeg", "image/jpeg");
        put("png", "image/png");
        put("gif", "image/gif");
        put("tif", "image/tiff");
        put("tiff", "image/tiff");
        put("doc", "application/msword");
        put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        put("txt", "text/plain");
    }});
}
