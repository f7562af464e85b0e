/*
 * Connects a confirmation row holder to its two text views by id, failing at construction if
 * either view is missing or of the wrong type; unbind nulls both fields and may run only once.
 */
package com.dralevan.MobileBanking.evlaRo.transfer.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;


// Generated code from Butter Knife. Do not modify!
public class ConfirmationAdapter$ConfirmationViewHolder_ViewBinding implements Unbinder {
  private ConfirmationAdapter.ConfirmationViewHolder target;

  public ConfirmationAdapter$ConfirmationViewHolder_ViewBinding(
      ConfirmationAdapter.ConfirmationViewHolder target, View source) {
    this.target = target;

    target.text_label = Utils.findRequiredViewAsType(source, R.id.text_label, "field 'text_label'", TextView.class);
    target.text_value = Utils.findRequiredViewAsType(source, R.id.text_value, "field 'text_value'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmationAdapter.ConfirmationViewHolder target = this.target;
    // A second unbind finds target null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_label = null;
    target.text_value = null;
  }
}
