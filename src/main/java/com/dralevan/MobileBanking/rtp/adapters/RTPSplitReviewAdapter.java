/*
 * Lists the participants of a split for review, one row per Participant showing initials, name,
 * amount and an optional note. Each bind reads the participant at its position and takes the row's
 * enabled look from it. Only enabled rows forward clicks, and they report the adapter position to
 * RecipientClickListener. The list is held by reference, so callers must notify the adapter after
 * changing it.
 */
package com.dralevan.MobileBanking.rtp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.payment.Participant;

import com.dralevan.MobileBanking.R;

import java.util.List;

public class RTPSplitReviewAdapter extends RecyclerView.Adapter<RTPSplitReviewAdapter.RecipientViewHolder> {

    /**
     * Receives the position the row had when it was bound, not a Participant.
     */
    public interface RecipientClickListener {
        void onRecipientClick(int position);
    }

    private final List<Participant> recipients;
    private final RecipientClickListener listener;

    public RTPSplitReviewAdapter(List<Participant> recipients, RecipientClickListener listener) {
        this.recipients = recipients;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return recipients == null ? 0 : recipients.size();
    }

    @Override
    public void onBindViewHolder(RecipientViewHolder holder, int position) {
        holder.bind(position, listener);
    }

    @Override
    public RecipientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets RecyclerView add the row itself
        // while still applying the parent's layout params.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_rtp_split_review_recipient, parent, false);
        return new RecipientViewHolder(view);
    }

    class RecipientViewHolder extends RecyclerView.ViewHolder {
        private TextView initialsView;
        private TextView nameView;
        private TextView noteView;
        private TextView amountView;

        RecipientViewHolder(View itemView) {
            super(itemView);
            initialsView = itemView.findViewById(R.id.initials);
            nameView = itemView.findViewById(R.id.textView_recipient_name);
            noteView = itemView.findViewById(R.id.textView_recipient_note);
            amountView = itemView.findViewById(R.id.textView_recipient_amount);
        }

        /**
         * The note view shows only for the user's own portion. A click listener is set only for
         * enabled recipients, and is cleared from a recycled row that shows a disabled recipient.
         */
        void bind(int position, RecipientClickListener listener) {
            final Participant recipient = recipients.get(position);
            initialsView.setText(recipient.getInitials());
            nameView.setEnabled(recipient.isEnabled());
            nameView.setText(recipient.getDisplayName());

            noteView.setEnabled(recipient.isEnabled());
            if (recipient.isYourPortion()) {
                noteView.setVisibility(View.VISIBLE);
                noteView.setText(recipient.getDisplayName());
            } else {
                noteView.setVisibility(View.GONE);
                // The text is cleared too, so a recycled row never carries a previous
                // participant's note.
                noteView.setText("");
            }

            amountView.setEnabled(recipient.isEnabled());
            amountView.setText(recipient.getFormattedAmount());

            if (listener != null && recipient.isEnabled()) {
                // The lambda captures the bound position; when the row is bound again it gets a
                // new listener with its new position.
                itemView.setOnClickListener(view -> onRecipientItemClicked(listener, position, view));
            } else {
                itemView.setOnClickListener(null);
                // setOnClickListener makes a view clickable even when given null, so clickable is
                // switched off afterwards to leave a disabled row inert.
                itemView.setClickable(false);
            }
        }

        private static void onRecipientItemClicked(RecipientClickListener listener, int position, View view) {
            listener.onRecipientClick(position);
        }
    }
}
