package base;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.infra.messaging_ui.R;

import java.util.Date;

import app.chat.model.ChatMessage;

/**
 * Base holder of the message bubbles: the bubble's text, its time stamp and what accessibility
 * services announce for it.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    protected TextView messageText;
    protected TextView timestampView;
    protected String timestamp;
    /** Id (event id) of the message bound last. */
    protected String messageId;

    public BaseViewHolder(View itemView) {
        super(itemView);
        messageText = itemView.findViewById(R.id.lpui_message_text);
        timestampView = itemView.findViewById(R.id.lpui_message_timestamp);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /** Binds the message: its time, shown in the device's time format. */
    public void bind(Bundle state, ChatMessage message) {
        timestamp = DateFormat.getTimeFormat(getContext()).format(new Date(message.getTimestamp()));
        timestampView.setText(timestamp);
        messageId = message.getEventId();
    }

    /** Id (event id) of the message this bubble shows. */
    public String getMessageId() {
        return messageId;
    }

    /** Called when the holder's view is recycled: forgets the message bound last. */
    public void recycle() {
        messageId = null;
        timestamp = null;
    }

    /** The text the bubble shows now. */
    public String getMessageText() {
        return messageText.getText().toString();
    }

    /** Clicks and long clicks are taken on the bubble, the message text view. */
    public void setOnClickListener(View.OnClickListener listener) {
        messageText.setOnClickListener(listener);
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        messageText.setOnLongClickListener(listener);
    }

    /** Runs the given click handling (e.g. of the selection mode) as a click on the bubble. */
    protected void dispatchClick(View.OnClickListener listener) {
        listener.onClick(messageText);
    }

    protected boolean dispatchLongClick(View.OnLongClickListener listener) {
        return listener.onLongClick(messageText);
    }

    protected void applyText(String text) {
        messageText.setText(text);
    }

    /** Turns web and mail addresses and phone numbers in the text into links; true when it found any. */
    protected boolean hasLinks(TextView textView) {
        return Linkify.addLinks(textView, Linkify.ALL);
    }

    /** Sets what accessibility services announce for this bubble. */
    public abstract void updateAccessibility();

    protected void announce(String description) {
        itemView.setContentDescription(description);
    }
}
