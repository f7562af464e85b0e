/*
 * Connects BadgeImageView's badgeView and imageView fields to the views with the matching ids
 * under source, and clears them again on unbind; the findRequired lookups throw if a view is
 * absent or of the wrong type.
 */
package com.dralevan.MobileBanking.messenger.views;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;


public class BadgeImageView_ViewBinding implements Unbinder
{
    private BadgeImageView target;

    public BadgeImageView_ViewBinding(BadgeImageView target, View source)
    {
        this.target = target;

        target.badgeView = Utils.findRequiredView(source, R.id.badgeImageViewBadge, "field 'badgeView'");
        target.imageView = Utils.findRequiredViewAsType(source, R.id.badgeImageViewImage, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind()
    {
        BadgeImageView target = this.target;
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.badgeView = null;
        target.imageView = null;
    }
}
