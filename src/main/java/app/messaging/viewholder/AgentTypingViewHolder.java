/*
 * Shows an animated typing indicator inside an agent bubble. The constructor hides the indicator,
 * message text and timestamp. showTyping reveals the indicator and starts its frame animation.
 * bindText and recycle hide it again and stop the animation, so a reused holder does not keep
 * animating.
 */
package app.messaging.viewholder;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.evdedex.infra.messaging_ui.R;

/**
 * Agent "is typing" view model.
 */
public class AgentTypingViewHolder extends AgentBubbleViewHolder {

    protected ImageView typingIndicator;

    public AgentTypingViewHolder(View itemView) {
        super(itemView);
        typingIndicator = itemView.findViewById(R.id.lpui_agent_is_typing_animated_indicator);
        typingIndicator.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        timestampView.setVisibility(View.GONE);
    }

    @Override
    public void bindText(String text, boolean enableLinkify) {
        super.bindText(text, enableLinkify);
        typingIndicator.setVisibility(View.GONE);
        ((AnimationDrawable) typingIndicator.getDrawable()).stop();
    }

    public void showTyping() {
        timestampView.setVisibility(View.GONE);
        typingIndicator.setVisibility(View.VISIBLE);

        // The cast assumes the indicator's drawable is an AnimationDrawable; any other drawable
        // throws ClassCastException here, in bindText and in recycle.
        AnimationDrawable animation = (AnimationDrawable) typingIndicator.getDrawable();
        animation.start();
    }

    @Override
    public void recycle() {
        super.recycle();
        typingIndicator.setVisibility(View.GONE);

        AnimationDrawable animation = (AnimationDrawable) typingIndicator.getDrawable();
        animation.stop();
    }
}
