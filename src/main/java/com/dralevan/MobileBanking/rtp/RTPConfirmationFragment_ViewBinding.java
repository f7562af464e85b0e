/*
 * ButterKnife-style binder for the confirmation fragment. It assigns six TextViews by id and
 * connects three buttons to the fragment's click methods. Clicks go through
 * DebouncingOnClickListener, which drops repeat taps arriving before the previous one has been
 * handled. The button views are kept in fields, so unbind can detach their listeners as well as
 * null the text fields.
 */
package com.dralevan.MobileBanking.rtp;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;

import butterknife.internal.DebouncingOnClickListener;

public class RTPConfirmationFragment_ViewBinding implements Unbinder {

    private RTPConfirmationFragment target;
    /**
     * The three button fields are kept only so unbind can remove their listeners.
     */
    private View sendAnotherButton;
    private View viewZelleButton;
    private View snapshotButton;

    public RTPConfirmationFragment_ViewBinding(final RTPConfirmationFragment target, View source) {
        this.target = target;

        target.mAmountSent = Utils.findRequiredViewAsType(source,
                R.id.title_send_amount,
                "field 'mAmountSent'",
                TextView.class);
        target.mToSentName = Utils.findRequiredViewAsType(source,
                R.id.rtp_confirmation_to_recipient_name,
                "field 'mToSentName'",
                TextView.class);
        target.mToSentShortName = Utils.findRequiredViewAsType(source,
                R.id.rtp_confirmation_to_recipient_short_name,
                "field 'mToSentShortName'",
                TextView.class);
        target.mTransferReason = Utils.findRequiredViewAsType(source,
                R.id.rtp_confirmation_for_reason_note,
                "field 'mTransferReason'",
                TextView.class);
        target.mmPaymentInfo = Utils.findRequiredViewAsType(source,
                R.id.rtp_confirmation_avilability,
                "field 'mmPaymentInfo'",
                TextView.class);
        target.mmPaymentInfoToken = Utils.findRequiredViewAsType(source,
                R.id.rtp_confirmation_token_availability,
                "field 'mmPaymentInfoToken'",
                TextView.class);

        // findRequiredView fails when the button is missing, and the message names the method it
        // was meant for.
        sendAnotherButton = Utils.findRequiredView(source,
                R.id.button_send_another,
                "method 'onSendAnotherClicked'");
        sendAnotherButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Calls through the captured target rather than the field, so the click still
                // reaches the fragment after this.target is cleared.
                target.onSendAnotherClicked();
            }
        });

        viewZelleButton = Utils.findRequiredView(source,
                R.id.button_rtp_view_zelle_activity,
                "method 'onViewZelleActivityClicked'");
        viewZelleButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewZelleActivityClicked();
            }
        });

        snapshotButton = Utils.findRequiredView(source,
                R.id.button_view_snapshot,
                "method 'onGoToSnapshotClicked'");
        snapshotButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onGoToSnapshotClicked();
            }
        });
    }

    @Override
    public void unbind() {
        RTPConfirmationFragment target = this.target;
        // Calling unbind twice throws, because target is already null the second time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mAmountSent = null;
        target.mToSentName = null;
        target.mToSentShortName = null;
        target.mTransferReason = null;
        target.mmPaymentInfo = null;
        target.mmPaymentInfoToken = null;

        // Removing each listener stops the button from keeping a reference to the fragment after
        // unbinding.
        sendAnotherButton.setOnClickListener(null);
        sendAnotherButton = null;
        viewZelleButton.setOnClickListener(null);
        viewZelleButton = null;
        snapshotButton.setOnClickListener(null);
        snapshotButton = null;
    }
}
