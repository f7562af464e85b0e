/*
 * Binding that ButterKnife.bind creates in ExploreFragment.onViewCreated. It fills the fragment's
 * webView and progressBar fields from the inflated layout; unbind, called from onDestroyView, sets
 * them back to null.
 */
package com.dralevan.MobileBanking.dashboard.ui.explore;

import butterknife.internal.Utils;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;


public class ExploreFragment_ViewBinding implements Unbinder
{
    private ExploreFragment target;

    public ExploreFragment_ViewBinding(ExploreFragment target, View source)
    {
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind()
    {
        ExploreFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.progressBar = null;
    }
}
