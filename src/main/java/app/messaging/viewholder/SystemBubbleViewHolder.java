/*
 * Renders a system message bubble in the system text color, with its text as the content
 * description. bindState reads a server sequence from the saved Bundle and passes it to
 * onSequenceChanged only when present; that method does nothing here.
 */
package app.messaging.viewholder;

import android.os.Bundle;
import android.view.View;

import com.evdedex.infra.messaging_ui.R;

import app.chat.model.ChatMessage;
import app.ui.style.ViewColors;
import base.MessageViewHolder2;

public class SystemBubbleViewHolder extends MessageViewHolder2 {

	public SystemBubbleViewHolder(View view) {
		super(view);
		applyStyle();
	}

	@Override
	public void bindState(Bundle savedInstanceState, ChatMessage chatMessage) {
		super.bindState(savedInstanceState, chatMessage);
		// -1 stands for an absent key; 0 and any positive value are forwarded.
		long newSequence = savedInstanceState.getLong("EXTRA_SERVER_SEQUENCE", -1L);
		if(newSequence>-1L){
			onSequenceChanged(newSequence);
		}
	}

	@Override
	public void updateContentDescription() {
		setItemContentDescription(messageTextView.getText().toString());
	}

	public void onSequenceChanged(long newSequence) {
	    // do nothing required.
	}

	public void applyStyle() {
		ViewColors.setTextColorRes(messageTextView, R.color.system_bubble_text_color);
	}
}
