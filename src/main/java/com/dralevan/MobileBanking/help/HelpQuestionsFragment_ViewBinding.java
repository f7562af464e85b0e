/*
 * Copies two required views from an inflated layout into a HelpQuestionsFragment's fields, and
 * clears those fields again on unbind. The constructor does the lookup, and unbind may run only
 * once, after which the binding holds no target.
 */
package com.dralevan.MobileBanking.help;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;


public class HelpQuestionsFragment_ViewBinding implements Unbinder {
  private HelpQuestionsFragment target;

  public HelpQuestionsFragment_ViewBinding(HelpQuestionsFragment target, View source) {
    this.target = target;

    target.mTopicsNotAvailableView = Utils.findRequiredViewAsType(source, R.id.help_not_available, "field 'mTopicsNotAvailableView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.help_topics_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HelpQuestionsFragment target = this.target;
    // A second unbind call fails here because the first call already nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopicsNotAvailableView = null;
    target.mRecyclerView = null;
  }
}
