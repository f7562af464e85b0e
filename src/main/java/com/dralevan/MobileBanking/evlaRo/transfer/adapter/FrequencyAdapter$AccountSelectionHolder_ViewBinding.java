/*
 * Finds the frequency holder's clickable row and its text view by id in the inflated item,
 * throwing if either is missing or of the wrong type; unbind clears them and the target.
 */
package com.dralevan.MobileBanking.evlaRo.transfer.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;


// Generated code from Butter Knife. Do not modify!
public class FrequencyAdapter$AccountSelectionHolder_ViewBinding implements Unbinder {
  private FrequencyAdapter.AccountSelectionHolder target;

  public FrequencyAdapter$AccountSelectionHolder_ViewBinding(
      FrequencyAdapter.AccountSelectionHolder target, View source) {
    this.target = target;

    target.frequencyView = Utils.findRequiredViewAsType(source, R.id.list_item_view, "field 'frequencyView'", RelativeLayout.class);
    target.textFrequency = Utils.findRequiredViewAsType(source, R.id.text_item_value, "field 'textFrequency'", TextView.class);
  }

  @Override
  public void unbind() {
    FrequencyAdapter.AccountSelectionHolder target = this.target;
    // Throws on a repeat call because the target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frequencyView = null;
    target.textFrequency = null;
  }
}
