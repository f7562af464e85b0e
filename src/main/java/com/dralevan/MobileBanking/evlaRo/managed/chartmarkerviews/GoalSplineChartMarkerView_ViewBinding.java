/*
 * Assigns GoalSplineChartMarkerView's five view fields from views looked up by id in the inflated
 * callout layout, and clears them again in unbind. It is the Unbinder that ButterKnife.bind
 * returns in the marker's constructor, and the marker's release calls unbind on it.
 */
package com.dralevan.MobileBanking.evlaRo.managed.chartmarkerviews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevan.MobileBanking.R;

public class GoalSplineChartMarkerView_ViewBinding implements Unbinder {
  private GoalSplineChartMarkerView target;

  public GoalSplineChartMarkerView_ViewBinding(GoalSplineChartMarkerView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // field name is used in that error message.
    target.llayout_markerview_root = Utils.findRequiredViewAsType(source, R.id.llayout_markerview_root, "field 'llayout_markerview_root'", LinearLayout.class);
    target.textview_title_date = Utils.findRequiredViewAsType(source, R.id.textview_title_date, "field 'textview_title_date'", TextView.class);
    target.textview_50th_percentile = Utils.findRequiredViewAsType(source, R.id.textview_50th_percentile, "field 'textview_50th_percentile'", TextView.class);
    target.textview_25_75th_percentile = Utils.findRequiredViewAsType(source, R.id.textview_25_75th_percentile, "field 'textview_25_75th_percentile'", TextView.class);
    target.textview_10_90th_percentile = Utils.findRequiredViewAsType(source, R.id.textview_10_90th_percentile, "field 'textview_10_90th_percentile'", TextView.class);
  }

  @Override
  public void unbind() {
    GoalSplineChartMarkerView target = this.target;
    // target is nulled right after this check, so a second unbind always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the marker from holding on to the views after release.
    target.llayout_markerview_root = null;
    target.textview_title_date = null;
    target.textview_50th_percentile = null;
    target.textview_25_75th_percentile = null;
    target.textview_10_90th_percentile = null;
  }
}
