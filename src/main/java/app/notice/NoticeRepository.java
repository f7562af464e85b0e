package app.notice;

import documents.Document;

import io.reactivex.x_2;

import java.util.List;

/**
 * Notice access methods. a loads notices, b reports whether the customer is online, and c gives
 * the bank phone number.
 */
public interface NoticeRepository {
    x_2<List<Document>> a();

    String c();

    boolean b();
}
