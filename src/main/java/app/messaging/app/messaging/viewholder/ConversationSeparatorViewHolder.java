package app.messaging.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.evdedex.infra.messaging_ui.R;

import app.ui.style.ViewColors;
import base.MessageViewHolder2;

public class ConversationSeparatorViewHolder extends MessageViewHolder2 {

    private View separatorLine;

    public ConversationSeparatorViewHolder(View itemView) {
        super(itemView);
        separatorLine = itemView.findViewById(R.id.lpui_conversation_separator_line);
        applyColors();
    }

    public void hideParts(boolean hideText, boolean hideLine) {
        if (hideText && hideLine) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            itemView.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
            itemView.setLayoutParams(params);
            messageTextView.setVisibility(View.GONE);
            separatorLine.setVisibility(View.GONE);
        } else {
            if (hideText) {
                messageTextView.setVisibility(View.GONE);
            }
            if (hideLine) {
                separatorLine.setVisibility(View.GONE);
            }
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
