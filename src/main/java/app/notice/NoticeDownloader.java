/*
 * Contract for fetching a document and emitting a single string result.
 */
package app.notice;

import documents.Document;

import io.reactivex.Single;

public interface NoticeDownloader {
    Single<String> download(Document document);
}
