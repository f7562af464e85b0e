/*
 * Shows the unread-messages indicator with its own text and background colors. bindState takes
 * EXTRA_MESSAGE_TEXT from the saved Bundle, then refreshes the content description.
 */
package app.messaging.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evdedex.infra.messaging_ui.R;

import app.chat.model.ChatMessage;
import app.ui.style.ViewColors;
import base.MessageViewHolder2;

public class UnreadIndicatorViewHolder extends MessageViewHolder2 {

    public UnreadIndicatorViewHolder(View itemView) {

        super(itemView);
        applyStyle();
    }

    @Override
    public void bindState(Bundle savedInstanceState, ChatMessage chatMessage) {
        super.bindState(savedInstanceState, chatMessage);
        String text = savedInstanceState.getString("EXTRA_MESSAGE_TEXT", null);
        // Null or empty text keeps the previously shown text, which still becomes the content
        // description.
        if (!TextUtils.isEmpty(text)) {
            setMessageText(text);
        }
        // Runs on every bind, so the description matches the text whether or not it changed.
        updateContentDescription();
    }

    @Override
    public void updateContentDescription() {
        setItemContentDescription(messageTextView.getText().toString());
    }

    public void applyStyle() {
        ViewColors.setTextColorRes(messageTextView, R.color.unread_indicator_bubble_text_color);
        ViewColors.setGradientColor(messageTextView, R.color.unread_indicator_bubble_background_color);
    }
}
