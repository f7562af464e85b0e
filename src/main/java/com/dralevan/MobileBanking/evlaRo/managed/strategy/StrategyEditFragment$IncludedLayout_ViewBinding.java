/*
 * Fills the three text views of one IncludedLayout holder from the given source view, and clears
 * them again on unbind. The fragment binds a separate holder to each strategy row container, so
 * the same three ids resolve to different views in each row.
 */
package com.dralevan.MobileBanking.evlaRo.managed.strategy;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;


public class StrategyEditFragment$IncludedLayout_ViewBinding implements Unbinder {
  private StrategyEditFragment.IncludedLayout target;

  public StrategyEditFragment$IncludedLayout_ViewBinding(StrategyEditFragment.IncludedLayout target, View source) {
    this.target = target;

    target.tv_fieldname = Utils.findRequiredViewAsType(source, R.id.text_field_name, "field 'tv_fieldname'", TextView.class);
    target.tv_fieldvalue = Utils.findRequiredViewAsType(source, R.id.text_field_value, "field 'tv_fieldvalue'", TextView.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'tv_error'", TextView.class);
  }

  @Override
  public void unbind() {
    StrategyEditFragment.IncludedLayout target = this.target;
    // A second unbind finds target already null and throws, so each binding object can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_fieldname = null;
    target.tv_fieldvalue = null;
    target.tv_error = null;
  }
}
