/*
 * Draws a plain separator line whose text is hidden from construction. collapse(true) shrinks the
 * row to zero height and hides the line; collapse(false) changes nothing. Accessibility reads a
 * fixed "separator" string.
 */
package app.messaging.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.evdedex.infra.messaging_ui.R;

import app.ui.style.ViewColors;
import base.MessageViewHolder2;

/**
 * Separator view model.
 */
public class SeparatorViewHolder extends MessageViewHolder2 {

    private View separatorLine;

    public SeparatorViewHolder(View itemView) {
        super(itemView);
        separatorLine = itemView.findViewById(R.id.lpui_dialog_separator_line);
        messageTextView.setVisibility(View.GONE);
        applyColor();

    }

    public void collapse(boolean collapse) {
        if (collapse) {
            // Only the height is zeroed; the width and line color are left as they are, and no
            // call here restores the height.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.height = 0;
            itemView.setLayoutParams(params);
            separatorLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateContentDescription() {
        setItemContentDescription("separator");
    }

    public void onPositionChanged(int position) {
        // do nothing required.
    }

    public void applyColor() {
        ViewColors.setBackgroundColor(separatorLine, R.color.conversation_separator_text_color);
    }
}
