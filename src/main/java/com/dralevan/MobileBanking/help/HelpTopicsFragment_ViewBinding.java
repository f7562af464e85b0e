/*
 * Fills HelpTopicsFragment's message view and topic list from the inflated layout when
 * constructed, failing if either id is missing or is of the wrong type, and nulls both fields
 * again on unbind.
 */
package com.dralevan.MobileBanking.help;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;


public class HelpTopicsFragment_ViewBinding implements Unbinder {
  private HelpTopicsFragment target;

  public HelpTopicsFragment_ViewBinding(HelpTopicsFragment target, View source) {
    this.target = target;

    target.mTopicsNotAvailableView = Utils.findRequiredViewAsType(source, R.id.help_not_available, "field 'mTopicsNotAvailableView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.help_topics_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HelpTopicsFragment target = this.target;
    // Unbinding twice is rejected, because the first call cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopicsNotAvailableView = null;
    target.mRecyclerView = null;
  }
}
