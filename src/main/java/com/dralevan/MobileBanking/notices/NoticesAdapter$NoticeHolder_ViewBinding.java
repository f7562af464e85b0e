/*
 * Binds a NoticeHolder's documentName and uploadDate fields to the TextViews with matching ids in
 * its item view, throwing if either is missing or not a TextView, and clears them on unbind.
 */
package com.dralevan.MobileBanking.notices;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;


public class NoticesAdapter$NoticeHolder_ViewBinding implements Unbinder
{
    private NoticesAdapter.NoticeHolder target;

    public NoticesAdapter$NoticeHolder_ViewBinding(NoticesAdapter.NoticeHolder target, View source)
    {
        this.target = target;

        target.documentName = Utils.findRequiredViewAsType(source, R.id.document_name, "field 'documentName'", TextView.class);
        target.uploadDate = Utils.findRequiredViewAsType(source, R.id.upload_date, "field 'uploadDate'", TextView.class);
    }

    @Override
    public void unbind()
    {
        NoticesAdapter.NoticeHolder target = this.target;
        // A second unbind throws, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.documentName = null;
        target.uploadDate = null;
    }
}
