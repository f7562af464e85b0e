/*
 * ButterKnife binder for RequestConfirmationFragment: binds five text views and the send-another
 * button, and attaches debounced click listeners for send-another, view activity and view
 * snapshot, each calling the matching fragment method.
 */
package com.dralevan.MobileBanking.rtp;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralevan.MobileBanking.R;

public class RequestConfirmationFragment_ViewBinding implements Unbinder {
  private RequestConfirmationFragment target;

  private View sendAnotherButtonView;

  private View viewZelleActivityButtonView;

  private View viewSnapshotButtonView;

  public RequestConfirmationFragment_ViewBinding(final RequestConfirmationFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing or its view has the wrong type, so the
    // confirmation layout must contain all of them.
    target.mAmountSent = Utils.findRequiredViewAsType(source, R.id.title_send_amount, "field 'mAmountSent'", TextView.class);
    target.mToSentName = Utils.findRequiredViewAsType(source, R.id.rtp_confirmation_to_recipient_name, "field 'mToSentName'", TextView.class);
    target.mToSentShortName = Utils.findRequiredViewAsType(source, R.id.rtp_confirmation_to_recipient_short_name, "field 'mToSentShortName'", TextView.class);
    target.mTransferReason = Utils.findRequiredViewAsType(source, R.id.rtp_confirmation_for_reason_note, "field 'mTransferReason'", TextView.class);
    target.mmPaymentInfo = Utils.findRequiredViewAsType(source, R.id.rtp_confirmation_avilability, "field 'mmPaymentInfo'", TextView.class);
    // The send-another view is both a fragment field and a click target, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.button_send_another, "field 'requestButton' and method 'onSendAnotherClicked'");
    target.requestButton = Utils.castView(view, R.id.button_send_another, "field 'requestButton'", Button.class);
    sendAnotherButtonView = view;
    // Clicks that follow too closely are ignored, so a double tap does not clear the draft and
    // navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendAnotherClicked();
      }
    });
    // The activity and snapshot buttons have no fragment field; their views are held here only so
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.button_rtp_view_zelle_activity, "method 'onViewZelleActivityClicked'");
    viewZelleActivityButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewZelleActivityClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_view_snapshot, "method 'onGoToSnapshotClicked'");
    viewSnapshotButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToSnapshotClicked();
      }
    });
  }

  /**
   * Can run only once, since a second call throws; it nulls the six fields and removes all three
   * listeners so the views no longer reference the fragment.
   */
  @Override
  public void unbind() {
    RequestConfirmationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAmountSent = null;
    target.mToSentName = null;
    target.mToSentShortName = null;
    target.mTransferReason = null;
    target.mmPaymentInfo = null;
    target.requestButton = null;

    sendAnotherButtonView.setOnClickListener(null);
    sendAnotherButtonView = null;
    viewZelleActivityButtonView.setOnClickListener(null);
    viewZelleActivityButtonView = null;
    viewSnapshotButtonView.setOnClickListener(null);
    viewSnapshotButtonView = null;
  }
}
