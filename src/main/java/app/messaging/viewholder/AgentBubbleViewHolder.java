/*
 * Binds and styles an incoming agent message bubble in a chat list: bind reads an optional avatar
 * url from the state bundle, bindText sets the text and records whether it holds real links, and
 * applyStyles colours the bubble. Taps, long presses and touches on the text are routed through
 * the selection handler given to setActionHandler. While selection mode is on, a tap selects the
 * message instead of opening a link. The hasLink flag set by bindText feeds both the tap handler
 * and the accessibility announcement, so bindText must run before those are used for a message.
 */
package app.messaging.viewholder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.evdedex.infra.messaging_ui.R;

import base.BaseViewHolder;
import app.config.RuntimeConfig;
import app.chat.model.ChatMessage;
import app.chat.selection.BaseSelectionHandler;
import app.ui.style.ViewColors;
import app.util5.ProgressAnimator;
import com.bumptech.glide.Glide;

public class AgentBubbleViewHolder extends BaseViewHolder {

    protected ImageView avatarView;
    protected String agentName;
    protected BaseSelectionHandler actionHandler;
    /**
     * True only when bindText was asked for links and the rendered text actually contained them;
     * each bindText call sets it again.
     */
    private boolean hasLink;
    /**
     * Set by a long click and cleared on the next press or on the release it swallows, so one long
     * press does not also count as a tap.
     */
    private boolean longPressed;

    public AgentBubbleViewHolder(View itemView) {
        super(itemView);
        avatarView = (ImageView) itemView.findViewById(R.id.lpui_agent_bubbleAvatar);
        // The default avatar is shown from construction, so the image is not empty before an
        // avatar url is bound.
        avatarView.setImageResource(R.drawable.lp_messaging_ui_ic_agent_avatar);
        setupListeners();
    }

    protected void setupListeners() {
        // If the base class found no message text view, none of the click, long-click or touch
        // listeners are attached.
        if (messageText == null) {
            return;
        }
        setOnClickListener(this::onBubbleClick);
        setOnLongClickListener(this::onBubbleLongClick);
        messageText.setOnTouchListener(this::onBubbleTouch);
    }

    private void onBubbleClick(View v) {
        // In selection mode a tap goes to the handler's click listener for this adapter position
        // and does not report a link.
        if (actionHandler != null && actionHandler.isSelectionMode()) {
            dispatchClick(actionHandler.createClickListener(getBindingAdapterPosition(), this, null));
            return;
        }
        // Outside selection mode, only a bubble with real links reports a tap to the callback; a
        // tap on plain text does nothing here.
        if (hasLink && actionHandler != null) {
            actionHandler.getActionCallback().onLinkClicked(getMessageText(), hasLink, getMessageId());
        }
    }

    private boolean onBubbleLongClick(View v) {
        longPressed = true;
        return handleLongPress();
    }

    // Swallows the release that ends a long press so it is not handled as a click.
    private boolean onBubbleTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && longPressed) {
            longPressed = false;
            return true;
        }
        // A new press clears the flag, so only the release of the press that raised the long click
        // is swallowed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            longPressed = false;
        }
        // Passing other events to the view's own onTouchEvent keeps its normal click, long-click
        // and link span handling.
        return v.onTouchEvent(event);
    }

    private void loadAvatar(String url) {
        // A null or empty url shows the default avatar tinted with the configured colour, combined
        // by multiplying.
        if (TextUtils.isEmpty(url)) {
            avatarView.setImageResource(R.drawable.lp_messaging_ui_ic_agent_avatar);
            avatarView.setColorFilter(RuntimeConfig.getColorConfig(R.color.agent_avatar_icon_color), PorterDuff.Mode.MULTIPLY);
        } else {
            // The tint is cleared first so a downloaded photo is not coloured, and the default
            // image is set before Glide loads the remote one.
            avatarView.setColorFilter(null);
            avatarView.setImageResource(R.drawable.lp_messaging_ui_ic_agent_avatar);
            // Glide's circle crop: the centred square of the image masked to a circle.
            Glide.with(avatarView.getContext())
                    .load(url)
                    .circleCrop()
                    .into(avatarView);
        }
    }

    @Override
    public void bind(Bundle state, ChatMessage message) {
        super.bind(state, message);
        // Without the key the avatar is left as it is.
        String avatarUrl = state.getString("EXTRA_AGENT_AVATAR", null);
        if (avatarUrl != null) {
            setAvatarUrl(avatarUrl);
        }
    }

    public void applyStyles() {
        ViewColors.setGradientStroke(messageText, R.color.agent_bubble_stroke_color, R.dimen.agent_bubble_stroke_width);
        ViewColors.setGradientColor(messageText, R.color.agent_bubble_background_color);
        ViewColors.setTextColorRes(messageText, R.color.agent_bubble_message_text_color);
        ViewColors.setTextColorRes(timestampView, R.color.agent_bubble_timestamp_text_color);
        ViewColors.setLinkTextColor(messageText, R.color.agent_bubble_message_link_text_color);
    }

    public void prepareView() {
        applyStyles();
    }

    @Override
    public void updateAccessibility() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        String agentMessage = context.getResources().getString(R.string.lp_accessibility_agent);
        String received = context.getResources().getString(R.string.lp_accessibility_received);
        String linkType = "";

        // With links, the text view gets its own description naming the link type; without links
        // its description is not changed here.
        if (hasLink) {
            linkType = context.getResources().getString(R.string.lp_accessibility_link);
            String contentDesc = getMessageText() + ", " + linkType
                    + ", " + received + " " + timestamp;
            messageText.setContentDescription(contentDesc);
        }

        String fullName = "";
        if (!TextUtils.isEmpty(agentName)) {
            fullName = agentName;
        }

        // An empty name or no link still joins every piece, leaving an extra space before the
        // colon or an empty slot between two commas.
        announce(agentMessage + " " + fullName + ": " + messageText.getText().toString()
                + ", " + linkType + ", " + received + " " + timestamp);
    }

    public boolean handleLongPress() {
        // False when no handler is set; otherwise the result of dispatching the handler's
        // long-click listener for this adapter position.
        return actionHandler != null && dispatchLongClick(actionHandler.createLongClickListener(getBindingAdapterPosition(), this, null));
    }

    public void setAvatarUrl(String url) {
        loadAvatar(url);
    }

    public void setAgentName(String name) {
        agentName = name;
    }

    public void setActionHandler(BaseSelectionHandler handler) {
        actionHandler = handler;
    }

    public void bindText(String text, boolean hasLinks) {
        // Mask 0 turns off automatic link detection, so only links already present in the text set
        // by applyText are kept.
        messageText.setAutoLinkMask(0);
        messageText.setLinksClickable(hasLinks);
        if (hasLinks) {
            messageText.setMovementMethod(LinkMovementMethod.getInstance());
            applyText(text);
            // Asking for links is not enough: hasLink follows what hasLinks finds in the rendered
            // text, and without links the text is hidden from accessibility.
            boolean linksFound = hasLinks(messageText);
            if (linksFound) {
                hasLink = true;
                messageText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            } else {
                hasLink = false;
                messageText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        } else {
            // This branch clears any hasLink left from an earlier bind of this holder.
            hasLink = false;
            applyText(text);
        }
        if (RuntimeConfig.getBooleanConfig(R.bool.is_enable_enlarge_emojis)) {
            // The count picks the size: 1 gives xxxxlarge, 2 gives xxxlarge, and any other value,
            // zero included, gives the regular size.
            int emojiSize = ProgressAnimator.countEmojis(text);
            int fontSize = (int) (emojiSize == 1 ? messageText.getContext().getResources().getDimension(R.dimen.xxxxlarge_text_size) :
                    emojiSize == 2 ? messageText.getContext().getResources().getDimension(R.dimen.xxxlarge_text_size) :
                            messageText.getContext().getResources().getDimension(R.dimen.regular_text_size));
            // getDimension returns pixels, so the size is applied in pixel units; the int cast
            // drops the fraction.
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        }
    }
}
