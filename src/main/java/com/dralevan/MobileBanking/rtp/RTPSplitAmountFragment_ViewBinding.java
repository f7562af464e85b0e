/*
 * ButterKnife binder for RTPSplitAmountFragment: the constructor looks up each annotated view in
 * the inflated layout, assigns it to the fragment's field and wires the Review button to
 * onReviewClicked, and unbind reverses this.
 */
package com.dralevan.MobileBanking.rtp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralevan.MobileBanking.R;

public class RTPSplitAmountFragment_ViewBinding implements Unbinder {
  private RTPSplitAmountFragment target;

  private View reviewButtonView;

  public RTPSplitAmountFragment_ViewBinding(final RTPSplitAmountFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing or its view has the wrong type, so the layout
    // must contain every one of these ids.
    target.mRecipientName = Utils.findRequiredViewAsType(source, R.id.recipient_detail, "field 'mRecipientName'", TextView.class);
    target.mAmountEditText = Utils.findRequiredViewAsType(source, R.id.editText_amount_value, "field 'mAmountEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_review, "field 'reviewBtn' and method 'onReviewClicked'");
    target.reviewBtn = Utils.castView(view, R.id.button_review, "field 'reviewBtn'", Button.class);
    reviewButtonView = view;
    // The debouncing listener ignores clicks that follow too closely on one another, so a double
    // tap does not start two minimum-amount checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReviewClicked(p0);
      }
    });
    target.accountContainer = Utils.findRequiredView(source, R.id.account_container, "field 'accountContainer'");
    target.accountNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'accountNickname'", TextView.class);
    target.accountNumber = Utils.findRequiredViewAsType(source, R.id.accountNumber, "field 'accountNumber'", TextView.class);
    target.accountBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'accountBalance'", TextView.class);
    target.invisibleTextView = Utils.findRequiredViewAsType(source, R.id.invisibleTextView, "field 'invisibleTextView'", TextView.class);
  }

  /**
   * Can run only once, since a second call throws; fields are nulled and the click listener
   * removed so the views no longer point back at the fragment.
   */
  @Override
  public void unbind() {
    RTPSplitAmountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecipientName = null;
    target.mAmountEditText = null;
    target.reviewBtn = null;
    target.accountContainer = null;
    target.accountNickname = null;
    target.accountNumber = null;
    target.accountBalance = null;
    target.invisibleTextView = null;

    reviewButtonView.setOnClickListener(null);
    reviewButtonView = null;
  }
}
