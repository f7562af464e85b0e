/*
 * Connects QuoteAttributionView's fields to the child views of its layout. The constructor looks
 * up the four views by id and assigns them to the target. unbind clears them and can run only
 * once.
 */
package com.dralevan.MobileBanking.evlaRo.quote;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;

import butterknife.internal.Utils;

public class QuoteAttributionView_ViewBinding implements Unbinder {
  private QuoteAttributionView target;

  public QuoteAttributionView_ViewBinding(QuoteAttributionView target, View source) {
    this.target = target;

    // Required lookups fail with an exception naming the quoted field when the id is absent or has
    // another type.
    target.textRealTime = Utils.findRequiredViewAsType(source, R.id.text_real_time, "field 'textRealTime'", TextView.class);
    target.textDelayed = Utils.findRequiredViewAsType(source, R.id.text_delay, "field 'textDelayed'", TextView.class);
    target.textLastUpdated = Utils.findRequiredViewAsType(source, R.id.text_last_updated, "field 'textLastUpdated'", TextView.class);
    target.textIndicesDelayNotice = Utils.findRequiredViewAsType(source, R.id.text_indices_delay_notice, "field 'textIndicesDelayNotice'", Button.class);
  }

  @Override
  public void unbind() {
    QuoteAttributionView target = this.target;
    // A second unbind throws, because the target reference was already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target reference is cleared before the fields, so any later unbind call fails the check
    // above.
    this.target = null;

    target.textRealTime = null;
    target.textDelayed = null;
    target.textLastUpdated = null;
    target.textIndicesDelayNotice = null;
  }
}
