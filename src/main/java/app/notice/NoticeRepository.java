/*
 * Contract exposing an asynchronous document list, a string and a boolean.
 */
package app.notice;

import documents.Document;

import io.reactivex.Single;

import java.util.List;

public interface NoticeRepository {
    Single<List<Document>> a();

    String c();

    boolean b();
}
