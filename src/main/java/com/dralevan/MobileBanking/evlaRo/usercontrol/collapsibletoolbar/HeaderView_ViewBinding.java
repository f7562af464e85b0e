/*
 * Connects a HeaderView to its two title TextViews: the constructor looks up each id in source and
 * stores the view in the target's fields, and unbind clears them once.
 */
package com.dralevan.MobileBanking.evlaRo.usercontrol.collapsibletoolbar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;

import butterknife.internal.Utils;

public class HeaderView_ViewBinding implements Unbinder {
    private HeaderView target;

    public HeaderView_ViewBinding(HeaderView target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.header_view_title, "field 'title'", TextView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.header_view_sub_title, "field 'subTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        HeaderView target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.subTitle = null;
    }
}
