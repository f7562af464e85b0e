/*
 * Looks up the holder's three TextViews in an inflated row by id and assigns them to its position,
 * last and change fields, then sets those fields to null on unbind so the holder no longer refers
 * to the row's views.
 */
package com.dralevan.MobileBanking.evlaRo.research.indices;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;


public class IndicesAdapter$IndexHolder_ViewBinding implements Unbinder {
  private IndicesAdapter.IndexHolder target;

  public IndicesAdapter$IndexHolder_ViewBinding(IndicesAdapter.IndexHolder target, View source) {
    this.target = target;

    target.position = Utils.findRequiredViewAsType(source, R.id.text_position_recentquotes, "field 'position'", TextView.class);
    target.last = Utils.findRequiredViewAsType(source, R.id.text_last_recentquotes, "field 'last'", TextView.class);
    target.change = Utils.findRequiredViewAsType(source, R.id.text_chang_recentquotes, "field 'change'", TextView.class);
  }

  @Override
  public void unbind() {
    IndicesAdapter.IndexHolder target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.position = null;
    target.last = null;
    target.change = null;
  }
}
