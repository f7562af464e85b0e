package app.notice;

import documents.Document;

import io.reactivex.x_2;

/**
 * Produces the local path of a saved notice document.
 */
public interface NoticeDownloader {
    x_2<String> download(Document document);
}
