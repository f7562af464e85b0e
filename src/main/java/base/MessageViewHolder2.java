package base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.infra.messaging_ui.R;

import app.chat.model.ChatMessage;

/**
 * Base holder of the rows of the conversation list (separators, system and controller messages,
 * load-more, unread indicator): the row's text view and its content description.
 */
public abstract class MessageViewHolder2 extends RecyclerView.ViewHolder {

    protected TextView messageTextView;

    public MessageViewHolder2(View itemView) {
        super(itemView);
        messageTextView = itemView.findViewById(R.id.lpui_message_text);
    }

    /** Sets the description that accessibility services read for this row. */
    public abstract void updateContentDescription();

    protected void setItemContentDescription(String description) {
        itemView.setContentDescription(description);
    }

    public void setMessageText(String text) {
        messageTextView.setText(text);
    }

    /**
     * Binds the changed values of a message given in the bundle; rows that show one of them read
     * it in their override, after this call.
     */
    public void bindState(Bundle savedInstanceState, ChatMessage chatMessage) {
    }
}
