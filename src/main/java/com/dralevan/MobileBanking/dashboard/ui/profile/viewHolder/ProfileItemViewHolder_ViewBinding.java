/*
 * Fills a ProfileItemViewHolder's two view fields from the row layout and clears them again later.
 * Construction looks up each required view and fails with an exception if that view is absent or
 * of the wrong type, and unbind may succeed only once.
 */
package com.dralevan.MobileBanking.dashboard.ui.profile.viewHolder;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.R;


public class ProfileItemViewHolder_ViewBinding implements Unbinder {
    private ProfileItemViewHolder target;

    public ProfileItemViewHolder_ViewBinding(ProfileItemViewHolder target, View source) {
        this.target = target;

        // The title id comes from com.dralevan.R while the image id comes from
        // com.dralevan.MobileBanking.R; both must exist in the inflated layout.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, com.dralevan.MobileBanking.R.id.image, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        ProfileItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the stored target first makes any later unbind call hit the exception above.
        this.target = null;

        target.title = null;
        target.image = null;
    }
}
