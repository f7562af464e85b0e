/*
 * Assigns the fragment's layouts, lists and message texts from the inflated view by id after the
 * base fragment's bindings, and attaches debounced click listeners that call onClickMailingCheck
 * and onClickWiringFunds. The two clicked views are kept in fields so that unbind can remove their
 * listeners. unbind clears the target, nulls every fragment field, detaches both listeners and
 * then lets the superclass release its own bindings. An instance can be unbound only once, and a
 * second call throws IllegalStateException.
 */
package com.dralevan.MobileBanking.evlaRo.transfer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InvestAccountsFragment_ViewBinding extends EvlaRoBaseFragment_ViewBinding {
  private InvestAccountsFragment target;

  /**
   * Kept only so unbind can remove the listener; it is the same view object that is stored in
   * text_mailing_check.
   */
  private View mailingCheckView;

  /**
   * The wiring-funds text has no fragment field, so this is the only reference kept to it.
   */
  private View wiringFundsView;

  public InvestAccountsFragment_ViewBinding(final InvestAccountsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mAccountsContainer = Utils.findRequiredViewAsType(source, R.id.container_invest_accounts, "field 'mAccountsContainer'", LinearLayout.class);
    target.mUnavailableHeader = Utils.findRequiredViewAsType(source, R.id.header_unavailable_accounts, "field 'mUnavailableHeader'", TextView.class);
    target.mAvailableLayout = Utils.findRequiredViewAsType(source, R.id.layout_available_accounts, "field 'mAvailableLayout'", LinearLayout.class);
    target.mAvailableRecyclerView = Utils.findRequiredViewAsType(source, R.id.available_accounts, "field 'mAvailableRecyclerView'", RecyclerView.class);
    target.mUnlinkedLayout = Utils.findRequiredViewAsType(source, R.id.layout_unlinked_accounts, "field 'mUnlinkedLayout'", LinearLayout.class);
    target.mUnlinkedRecyclerView = Utils.findRequiredViewAsType(source, R.id.unlinked_accounts, "field 'mUnlinkedRecyclerView'", RecyclerView.class);
    target.mRestrictedLayout = Utils.findRequiredViewAsType(source, R.id.layout_restricted_accounts, "field 'mRestrictedLayout'", LinearLayout.class);
    target.mRestrictedRecyclerView = Utils.findRequiredViewAsType(source, R.id.restricted_accounts, "field 'mRestrictedRecyclerView'", RecyclerView.class);
    target.text_restricted_message = Utils.findRequiredViewAsType(source, R.id.text_restricted_message, "field 'text_restricted_message'", TextView.class);
    target.mIneligibleLayout = Utils.findRequiredViewAsType(source, R.id.layout_ineligible_accounts, "field 'mIneligibleLayout'", LinearLayout.class);
    target.mIneligibleRecyclerView = Utils.findRequiredViewAsType(source, R.id.ineligible_accounts, "field 'mIneligibleRecyclerView'", RecyclerView.class);
    target.text_ineligible_message = Utils.findRequiredViewAsType(source, R.id.text_ineligible_message, "field 'text_ineligible_message'", TextView.class);

    // Looked up without a type first because the same view serves as both a field and a click
    // target, and castView then checks that it is a TextView. The description names both uses, so
    // an error for a missing view reports both.
    View view = Utils.findRequiredView(source, R.id.text_mailing_check, "field 'text_mailing_check' and method 'onClickMailingCheck'");
    target.text_mailing_check = Utils.castView(view, R.id.text_mailing_check, "field 'text_mailing_check'", TextView.class);
    mailingCheckView = view;
    // DebouncingOnClickListener ignores a tap that follows another too closely, so a double tap
    // does not run the handler twice. The handler uses the final target parameter and keeps
    // calling the fragment until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickMailingCheck();
      }
    });

    // This is only a method binding: the view must exist, but it is not assigned to any fragment
    // field.
    view = Utils.findRequiredView(source, R.id.text_wiring_funds, "method 'onClickWiringFunds'");
    wiringFundsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickWiringFunds();
      }
    });
  }

  @Override
  public void unbind() {
    InvestAccountsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountsContainer = null;
    target.mUnavailableHeader = null;
    target.mAvailableLayout = null;
    target.mAvailableRecyclerView = null;
    target.mUnlinkedLayout = null;
    target.mUnlinkedRecyclerView = null;
    target.mRestrictedLayout = null;
    target.mRestrictedRecyclerView = null;
    target.text_restricted_message = null;
    target.mIneligibleLayout = null;
    target.mIneligibleRecyclerView = null;
    target.text_ineligible_message = null;
    target.text_mailing_check = null;

    // Removing the listeners lets go of the anonymous handlers that hold the fragment.
    mailingCheckView.setOnClickListener(null);
    mailingCheckView = null;
    wiringFundsView.setOnClickListener(null);
    wiringFundsView = null;

    // The base class releases its bindings last, after this class's own fields and listeners.
    super.unbind();
  }
}
