/*
 * Draws a separator row made of a text view and a line, and can hide either part or collapse the
 * whole row. hideParts saves the row's layout width and height the first time it collapses, then
 * zeroes them. The next call that keeps any part visible restores the saved size. The collapsed
 * flag stops a repeated collapse from overwriting the saved size with zero.
 */
package app.messaging.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.evdedex.infra.messaging_ui.R;

import app.ui.style.ViewColors;
import base.MessageViewHolder2;

public class ConversationSeparatorViewHolder extends MessageViewHolder2 {

    private View separatorLine;
    private boolean collapsed;
    private int savedHeight;
    private int savedWidth;

    public ConversationSeparatorViewHolder(View itemView) {
        super(itemView);
        separatorLine = itemView.findViewById(R.id.lpui_conversation_separator_line);
        applyColors();
    }

    public void hideParts(boolean hideText, boolean hideLine) {
        if (hideText && hideLine) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            // Only the first collapse saves the size; on a second collapse the params already hold
            // 0, and saving again would lose the real size.
            if (!collapsed) {
                savedHeight = params.height;
                savedWidth = params.width;
                collapsed = true;
            }
            itemView.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
            itemView.setLayoutParams(params);
            messageTextView.setVisibility(View.GONE);
            separatorLine.setVisibility(View.GONE);
        } else {
            // Restores only after a collapse, so a holder that was never collapsed keeps its
            // current layout params.
            if (collapsed) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                params.height = savedHeight;
                params.width = savedWidth;
                itemView.setLayoutParams(params);
                itemView.setVisibility(View.VISIBLE);
                collapsed = false;
            }
            // For example, hideText true and hideLine false shows only the line.
            messageTextView.setVisibility(hideText ? View.GONE : View.VISIBLE);
            separatorLine.setVisibility(hideLine ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void updateContentDescription() {
        setItemContentDescription(messageTextView.getText().toString());
    }

    public void onPositionChanged(int position) {
        // do nothing required.
    }

    public void applyColors() {
        ViewColors.setTextColorRes(messageTextView, R.color.conversation_separator_text_color);
        ViewColors.setBackgroundColor(separatorLine, R.color.conversation_separator_text_color);
    }
}
