/*
 * Renders a controller message row: the constructor colors the inherited message text with the
 * controller color, and that text becomes the item's content description; position changes are
 * ignored.
 */
package app.messaging.viewholder;

import android.view.View;

import com.evdedex.infra.messaging_ui.R;

import app.ui.style.ViewColors;
import base.MessageViewHolder2;

public class ControllerMessageViewHolder extends MessageViewHolder2 {


    public ControllerMessageViewHolder(View itemView) {
        super(itemView);
        applyStyle();
    }

    @Override
    public void updateContentDescription() {
        // Reads the text at call time, so the description reflects whatever was last bound.
        setItemContentDescription(messageTextView.getText().toString());
    }

    public void onPositionChanged(int position) {
        // do nothing
    }

    public void applyStyle() {
        ViewColors.setTextColorRes(messageTextView, R.color.conversation_controller_message_text_color);
    }
}
