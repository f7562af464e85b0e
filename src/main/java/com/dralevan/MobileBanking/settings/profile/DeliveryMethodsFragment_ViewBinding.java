/*
 * Connects the four view fields of DeliveryMethodsFragment to views found in the given source
 * view, and unbind sets them back to null. Each lookup uses ButterKnife's required-view helpers,
 * which throw an exception naming the field when the id is missing.
 */
package com.dralevan.MobileBanking.settings.profile;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;


public class DeliveryMethodsFragment_ViewBinding implements Unbinder {
  private DeliveryMethodsFragment target;

  public DeliveryMethodsFragment_ViewBinding(DeliveryMethodsFragment target, View source) {
    this.target = target;

    target.deliveryMethodListView = Utils.findRequiredViewAsType(source, R.id.delivery_method_list, "field 'deliveryMethodListView'", ListView.class);
    target.topDivider = Utils.findRequiredView(source, R.id.list_top_divider, "field 'topDivider'");
    target.bottomDivider = Utils.findRequiredView(source, R.id.list_bottom_divider, "field 'bottomDivider'");
    target.fabAddDeliveryMethod = Utils.findRequiredViewAsType(source, R.id.fab_add_method, "field 'fabAddDeliveryMethod'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    DeliveryMethodsFragment target = this.target;
    // Clearing target before the fields are nulled makes any second unbind call throw instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deliveryMethodListView = null;
    target.topDivider = null;
    target.bottomDivider = null;
    target.fabAddDeliveryMethod = null;
  }
}
