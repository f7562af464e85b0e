/*
 * Shows a mixed list of message states, where each entry's getCount value picks its row kind: 0 is
 * a header with info text and an optional empty notice, 1 is a message row with subject and date.
 * Both holders read the shared messages list by position and cast the entry to the matching
 * MessageState subtype, so the kind an entry reports must agree with its class. Taps on a message
 * row or on its delete button reach the MessageActionListener together with that row's Message2.
 */
package com.dralevan.MobileBanking.alrolia.adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.alrolia.MessageStoreListener;

import app.model.message.Message2;
import app.model.message.MessageState;

import java.util.List;

public class MessagesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MessageStoreListener {

    /**
     * Kept as given; the adapter itself never adds or removes entries.
     */
    private final List<MessageState> messages;

    private final MessageActionListener listener;

    public MessagesRecyclerAdapter(List<MessageState> messages, MessageActionListener listener) {
        this.messages = messages;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return (messages == null) ? 0 : messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's getCount value becomes the view type directly: an entry returning 0 gets a
        // header row, one returning 1 gets a message row.
        return messages.get(position).getCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only types 0 and 1 are bound; any other type falls through with no bind call.
        switch (getItemViewType(position)) {
            case 0:
                ((HeaderHolder) holder).bind(position);
                break;
            case 1:
                MessageHolder messageHolder = (MessageHolder) holder;
                messageHolder.bind(position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // View type 0 is the header, every other type is a message row
        switch (viewType) {
            case 0: {
                View view = inflater.inflate(R.layout.list_message_header, parent, false);
                return new HeaderHolder(view);
            }
            default: {
                View view = inflater.inflate(R.layout.list_message_item, parent, false);
                // Any non-zero type, not only 1, inflates a message row.
                return new MessageHolder(view);
            }
        }
    }

    public interface MessageActionListener {
        void onMessageClick(Message2 message);

        void onDeleteClick(Message2 message);
    }

    /**
     * Not static, so it can read messages and listener from the adapter.
     */
    private class MessageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final View rowLayout;
        final TextView messageText;
        final TextView dateText;
        final ImageButton deleteButton;

        MessageHolder(View view) {
            super(view);
            rowLayout = view.findViewById(R.id.message_layout);
            messageText = (TextView) view.findViewById(R.id.message_text);
            dateText = (TextView) view.findViewById(R.id.message_date_text);
            deleteButton = (ImageButton) view.findViewById(R.id.message_delete);
            // The whole row and the delete button both report to this holder, and onClick tells
            // them apart by view id.
            rowLayout.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
        }

        void bind(int position) {
            // The cast expects every entry of type 1 to be a MessageData; any other entry throws
            // ClassCastException.
            Message2 m = ((MessageState.MessageData) messages.get(position)).getMessage();
            messageText.setText(m.getSubject());
            dateText.setText(m.getFormattedCreationDate());

            // Unread subjects are bold and read ones normal; both branches set the style because
            // rows are reused.
            if (m.isRead()) {
                messageText.setTypeface(null, Typeface.NORMAL);
            } else {
                messageText.setTypeface(null, Typeface.BOLD);
            }
        }

        @Override
        public void onClick(View v) {
            // Looks the message up by the current adapter position, so the tap goes with the entry
            // now shown in this row.
            Message2 m = ((MessageState.MessageData) messages.get(getAdapterPosition())).getMessage();

            // Routing by id works because only the row layout and the delete button register this
            // listener.
            switch (v.getId()) {
                case R.id.message_layout:
                    listener.onMessageClick(m);
                    break;
                case R.id.message_delete:
                    listener.onDeleteClick(m);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows a header entry and has no click handling.
     */
    private class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView infoText;
        final TextView emptyText;

        HeaderHolder(View view) {
            super(view);
            infoText = (TextView) view.findViewById(R.id.message_info);
            emptyText = (TextView) view.findViewById(R.id.message_empty);
        }

        void bind(int position) {
            MessageState.MessageHeader messageHeader = (MessageState.MessageHeader) messages.get(position);
            infoText.setText(messageHeader.getInfo());
            // Visibility is set in both branches so a reused header does not keep its old state.
            if (messageHeader.getShowNoMessages()) {
                emptyText.setVisibility(View.VISIBLE);
            } else {
                emptyText.setVisibility(View.GONE);
            }
        }
    }
}
