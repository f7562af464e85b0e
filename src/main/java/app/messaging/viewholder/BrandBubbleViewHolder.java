/*
 * Shows a brand message bubble with the fixed brand logo as avatar and the brand colour resources,
 * which are applied once when the holder is built. bindText sets the text and makes links
 * clickable only when asked, and updateAccessibility announces the agent label, the text and the
 * received time.
 */
package app.messaging.viewholder;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.evdedex.infra.messaging_ui.R;

import base.BaseViewHolder;
import app.ui.style.ViewColors;

public class BrandBubbleViewHolder extends BaseViewHolder {

    private ImageView avatarView;

    public BrandBubbleViewHolder(View itemView) {
        super(itemView);
        avatarView = (ImageView) itemView.findViewById(R.id.lpui_brand_bubbleAvatar);
        setAvatarSize();
        applyBrandStyles();
    }

    private void setAvatarSize() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        float applyDimension = TypedValue.applyDimension(1, 28.0f, context.getResources().getDisplayMetrics());
    }

    public void bindText(String text, boolean hasLinks) {
        // Unlike the agent bubble, the auto-link mask is left as it is and no link flag is kept.
        messageText.setLinksClickable(hasLinks);
        if (hasLinks) {
            messageText.setMovementMethod(LinkMovementMethod.getInstance());
            applyText(text);
            hasLinks(messageText);
        } else {
            applyText(text);
        }
    }

    @Override
    public void updateAccessibility() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        String agentLabel = context.getResources().getString(R.string.lp_accessibility_agent);
        String received = context.getResources().getString(R.string.lp_accessibility_received);

        // The announcement carries no agent name and no link mention: just the label, the text,
        // the received label and the timestamp.
        announce(agentLabel + ": " + messageText.getText().toString() + ", " + received + " " + timestamp);
    }

    public void applyBrandStyles() {
        // Same five colour settings as the agent bubble, taken from the brand resources.
        ViewColors.setGradientStroke(messageText, R.color.brand_bubble_stroke_color, R.dimen.brand_bubble_stroke_width);
        ViewColors.setGradientColor(messageText, R.color.brand_bubble_background_color);
        ViewColors.setTextColorRes(messageText, R.color.brand_bubble_message_text_color);
        ViewColors.setTextColorRes(timestampView, R.color.brand_bubble_timestamp_text_color);
        ViewColors.setLinkTextColor(messageText, R.color.brand_bubble_message_link_text_color);
        // The logo is set together with the colours, so calling applyBrandStyles again also resets
        // the avatar.
        avatarView.setImageResource(R.drawable.lp_messaging_ui_brand_logo);
    }
}
