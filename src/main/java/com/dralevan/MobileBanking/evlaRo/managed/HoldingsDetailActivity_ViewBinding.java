/*
 * Binds the detail activity's own views on top of the base activity bindings and sends taps on the
 * symbol row to onClickSymbol. The constructor looks up each view by id as a required view,
 * passing a description of the field or method for the failure message. unbind reverses this: it
 * sets each field to null, removes the click listener and finally calls the base unbind.
 */
package com.dralevan.MobileBanking.evlaRo.managed;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class HoldingsDetailActivity_ViewBinding extends EvlaRoBaseActivity_ViewBinding {
   /**
    * The activity whose fields are filled in. unbind sets it to null, and a null value is how a
    * repeated unbind is detected.
    */
   private HoldingsDetailActivity target;

   /**
    * The symbol row is kept so that unbind can remove the listener set on it.
    */
   private View symbolLayout;

   public HoldingsDetailActivity_ViewBinding(final HoldingsDetailActivity target, final View source) {
      super(target, source);

      this.target = target;

      target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.cordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
      target.mTextSymbol = Utils.findRequiredViewAsType(source, R.id.text_symbol, "field 'mTextSymbol'", TextView.class);
      target.mTextDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'mTextDescription'", TextView.class);
      target.mTextWeight = Utils.findRequiredViewAsType(source, R.id.text_weight, "field 'mTextWeight'", TextView.class);
      target.mTextMarket = Utils.findRequiredViewAsType(source, R.id.text_market, "field 'mTextMarket'", TextView.class);
      target.mTextCost = Utils.findRequiredViewAsType(source, R.id.text_cost, "field 'mTextCost'", TextView.class);
      target.mTotalGl = Utils.findRequiredViewAsType(source, R.id.text_total_gain_loss, "field 'mTotalGl'", TextView.class);
      target.mTextShares = Utils.findRequiredViewAsType(source, R.id.text_shares, "field 'mTextShares'", TextView.class);

      symbolLayout = Utils.findRequiredView(source, R.id.llayout_symbol, "method 'onClickSymbol'");
      // ButterKnife's debouncing listener ignores taps that come too quickly after one another and
      // passes the remaining ones to doClick.
      symbolLayout.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(final View source) {
            target.onClickSymbol(source);
         }
      });
   }

   @Override
   public void unbind() {
      final HoldingsDetailActivity invDetailActivityLolder = this.target;
      // A second unbind throws IllegalStateException instead of clearing the fields twice.
      if (invDetailActivityLolder == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }

      this.target = null;

      invDetailActivityLolder.mCoordinatorLayout = null;
      invDetailActivityLolder.mTextSymbol = null;
      invDetailActivityLolder.mTextDescription = null;
      invDetailActivityLolder.mTextWeight = null;
      invDetailActivityLolder.mTextMarket = null;
      invDetailActivityLolder.mTextCost = null;
      invDetailActivityLolder.mTotalGl = null;
      invDetailActivityLolder.mTextShares = null;

      symbolLayout.setOnClickListener(null);
      symbolLayout = null;

      // The base unbind runs last, after this class has cleared its own fields and listener.
      super.unbind();
   }
}
