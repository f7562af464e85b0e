/*
 * Assigns PerformanceLineChartMarkerView's four view fields from views found by id in the inflated
 * callout layout, and nulls them in unbind. ButterKnife.bind in the marker's constructor returns
 * it as the Unbinder that the marker's release later uses.
 */
package com.dralevan.MobileBanking.evlaRo.managed.chartmarkerviews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevan.MobileBanking.R;

public class PerformanceLineChartMarkerView_ViewBinding implements Unbinder {
  private PerformanceLineChartMarkerView target;

  public PerformanceLineChartMarkerView_ViewBinding(PerformanceLineChartMarkerView target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // appears in that message.
    target.linlayout_marker_root = Utils.findRequiredViewAsType(source, R.id.linlayout_marker_root, "field 'linlayout_marker_root'", LinearLayout.class);
    target.text_dollar_value = Utils.findRequiredViewAsType(source, R.id.text_dollar_value, "field 'text_dollar_value'", TextView.class);
    target.text_percent_return = Utils.findRequiredViewAsType(source, R.id.text_percent_return, "field 'text_percent_return'", TextView.class);
    target.text_date = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'text_date'", TextView.class);
  }

  @Override
  public void unbind() {
    PerformanceLineChartMarkerView target = this.target;
    // target is cleared right after this check, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linlayout_marker_root = null;
    target.text_dollar_value = null;
    target.text_percent_return = null;
    target.text_date = null;
  }
}
