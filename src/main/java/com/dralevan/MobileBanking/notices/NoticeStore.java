/*
 * Holds the current notice list; reads return a copy and writes replace the contents, so callers
 * never share the internal list.
 */
package com.dralevan.MobileBanking.notices;

import java.util.ArrayList;
import java.util.List;

import documents.Document;

public class NoticeStore
{
    private final List<Document> notices;

    public NoticeStore()
    {
        notices = new ArrayList<>();
    }

    public List<Document> getNotices()
    {
        return new ArrayList<>(notices);
    }

    public void setNotices(List<Document> notices)
    {
        this.notices.clear();
        // A null argument leaves the store empty.
        if (notices != null)
        {
            this.notices.addAll(notices);
        }
    }
}
