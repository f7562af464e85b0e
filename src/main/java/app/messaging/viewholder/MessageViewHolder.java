/*
 * Shows a chat message bubble: its text with optional links and enlarged emoji, a delivery-state
 * indicator as text or icon, an error icon that toasts an explanation, and a spoken description.
 * The constructor picks icon or text mode from the configured icon level, loads the state strings
 * and wires the tap, long-press and touch handlers. bind passes the state ordinal from the bundle
 * to setErrorMessageBinding, which sets the indicator, the error icon and the accessibility text.
 * setMessageText records whether links exist for the tap handler and updateAccessibility, and
 * onLongClick and onTouch share a flag that swallows the release after a long press.
 */
package app.messaging.viewholder;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evdedex.infra.messaging_ui.R;

import base.BaseViewHolder;
import app.config.RuntimeConfig;
import app.conversation.MessageItemModel;
import app.util5.ProgressAnimator;
import messaging.flow.MessagingFacade;
import app.chat.model.ChatMessage;
import app.chat.selection.BaseSelectionHandler;
import app.ui.style.ViewColors;
import instrumentation.ViewHelper;

public class MessageViewHolder extends BaseViewHolder {

    protected TextView stateText;
    protected ImageView stateIcon;
    protected MessageItemModel.ConsumerFileType direction;
    protected ImageView errorIcon;

    protected DisplayMode displayMode;

    /**
     * Shared by every instance: each constructor call reloads the array, and getStateText reads
     * entries 0 to 4, so the array resource needs at least five strings.
     */
    protected static String[] receiveTexts;
    /**
     * Also static and overwritten on each construction; 0 selects text mode, and higher values
     * unlock more icons in getStateIcon (1 sent, 2 received, 3 read).
     */
    protected static int receiveIconLevel;

    protected BaseSelectionHandler messageActions;

    /**
     * Set by a long press and read on the following finger release so that release can be
     * swallowed; each new touch-down resets it.
     */
    private boolean longPressed;
    /**
     * Recomputed by setMessageText and read by handleClick and updateAccessibility, so it reflects
     * the last text set.
     */
    private boolean hasLinks;

    public MessageViewHolder(View itemView, MessageItemModel.ConsumerFileType direction) {
        super(itemView);

        this.direction = direction;

        stateText = (TextView) itemView.findViewById(R.id.lpui_message_state_text);
        stateIcon = (ImageView) itemView.findViewById(R.id.lpui_message_state_icon);

        errorIcon = (ImageView) itemView.findViewById(R.id.lpui_message_error);

        receiveIconLevel = RuntimeConfig.getIntegerConfig(R.integer.message_receive_icons);

        // Both modes load the same string array because ICON mode also writes the state text,
        // which updateAccessibility reads.
        if (receiveIconLevel == 0) {
            displayMode = DisplayMode.TEXT;
            receiveTexts = stateText.getResources().getStringArray(R.array.message_receive_text);
        } else {
            displayMode = DisplayMode.ICON;
            receiveTexts = stateText.getResources().getStringArray(R.array.message_receive_text);
        }

        // Runs after the views are found; setupListeners returns early when messageText is null,
        // which leaves the holder without click handling.
        setupListeners();
    }

    public void applyBubbleStyle() {
        ViewColors.setGradientStroke(messageText, R.color.consumer_bubble_stroke_color, R.dimen.consumer_bubble_stroke_width);
        ViewColors.setGradientColor(messageText, R.color.consumer_bubble_background_color);
        ViewColors.setTextColorRes(messageText, R.color.consumer_bubble_message_text_color);
        ViewColors.setLinkTextColor(messageText, R.color.consumer_bubble_message_link_text_color);

        ViewColors.setTextColorRes(timestampView, R.color.consumer_bubble_timestamp_text_color);
        ViewColors.setTextColorRes(stateText, R.color.consumer_bubble_state_text_color);
    }

    public ImageView getErrorIcon() {
        return errorIcon;
    }

    /** Kind of attachment a bubble offers to open: a picture or a document. */
    public enum AttachmentType {
        IMAGE,
        DOCUMENT
    }

    /**
     * Chosen once per holder in the constructor, TEXT when the configured icon level is 0 and ICON
     * otherwise; it decides which state view setStateVisibility toggles.
     */
    private enum DisplayMode {
        ICON,
        TEXT
    }

    @Override
    public void bind(Bundle data, final ChatMessage message) {
        super.bind(data, message);

        // A missing key yields -1, which leaves the state views as they were; a present value must
        // be a valid MessageState ordinal because it indexes values() directly.
        final int stateNumber = data.getInt("EXTRA_MESSAGE_STATE", -1);
        if (stateNumber > -1) {
            setErrorMessageBinding(MessageItemModel.MessageState.values()[stateNumber],
                    MessageItemModel.ConsumerFileType.values()[direction.ordinal()], message);
        }

        // Runs whether or not a state was present; when one was, setErrorMessageBinding has
        // already called it once.
        updateAccessibility();
    }

    public boolean handleLongClick() {
        // Returns false when no handler was set through setActions, leaving the long press
        // unconsumed; otherwise it returns the result of dispatching the handler's listener for
        // this adapter position.
        return messageActions != null && dispatchLongClick(messageActions.createLongClickListener(getBindingAdapterPosition(), this, null));
    }

    protected int getErrorMessage(ChatMessage message, MessageItemModel.ConsumerFileType direction) {
        // Asks the messaging controller for a string resource id for the failed event; the error
        // icon's click treats -1 as no message to show.
        int errorMessageResourceId = MessagingFacade.getInstance().getController().getErrorMessageResId(message.getEventId(), message.getDialogId(), direction);

        return errorMessageResourceId;
    }

    public void setActions(BaseSelectionHandler messageActions) {
        this.messageActions = messageActions;
    }

    public void setMessageText(String messageText, boolean enableLinks) {

        // A mask of 0 stops the TextView from detecting links itself, so only spans already in the
        // applied text act as links.
        this.messageText.setAutoLinkMask(0);

        this.messageText.setLinksClickable(enableLinks);

        if (enableLinks) {
            this.messageText.setMovementMethod(LinkMovementMethod.getInstance());

            applyText(messageText);

            // Links are detected after the text is applied, so the flag matches what is on screen;
            // it also sets the accessibility importance below.
            hasLinks = hasLinks(this.messageText);

            int importantForAccessibilityState = hasLinks ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO;

            // setImportantForAccessibility exists only from API 16, so older devices keep the
            // default importance.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                this.messageText.setImportantForAccessibility(importantForAccessibilityState);
            }

        } else {
            this.messageText.setText(messageText);
            hasLinks = false;
        }

        if(RuntimeConfig.getBooleanConfig(R.bool.is_enable_enlarge_emojis)) {
            // One emoji selects the xxxxlarge size, two the xxxlarge size, and any other count,
            // including 0 or 3, the regular size; a text of two emojis, for example, gets
            // xxxlarge.
            int messageEmojiSize = ProgressAnimator.countEmojis(messageText);
            int textSize = (int) (messageEmojiSize != 1
                    ? messageEmojiSize != 2 ? this.messageText.getContext().getResources().getDimension(R.dimen.regular_text_size)
                    : this.messageText.getContext().getResources().getDimension(R.dimen.xxxlarge_text_size)
                    : this.messageText.getContext().getResources().getDimension(R.dimen.xxxxlarge_text_size));
            // getDimension already returns pixels, so the size is applied in px to avoid scaling
            // it a second time; the int cast drops any fraction.
            this.messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    private boolean onLongClick(View v) {
        // The flag is set before dispatching so onTouch can consume the matching finger-up event.
        longPressed = true;

        return handleLongClick();
    }

    private boolean onTouch(View v, MotionEvent event) {
        // A release that ends a long press returns true without reaching the view, so it is not
        // also handled as a tap or a link click.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (longPressed) {
                longPressed = false;
                return true;
            }
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Each new gesture clears the flag, so a long press whose release never arrived does
            // not swallow the release of the next tap.
            longPressed = false;
        }
        // All other events go to the view's own handler, where the LinkMovementMethod set in
        // setMessageText handles taps on links.
        return v.onTouchEvent(event);
    }

    private void handleClick(View v) {
        // Selection mode takes priority: while it is on, a tap goes to the handler's click
        // listener for this position instead of the link callback.
        if (messageActions != null && messageActions.isSelectionMode()) {
            dispatchClick(messageActions.createClickListener(getBindingAdapterPosition(), this, null));
        } else if (hasLinks && messageActions != null) {
            String message = getMessageText();
            messageActions.getActionCallback().onLinkClicked(message, hasLinks, getMessageId());
        }
    }

    protected void setupListeners() {
        if (messageText == null) {
            return;
        }

        setOnClickListener(v -> handleClick(v));

        setOnLongClickListener(v -> onLongClick(v));

        // The touch listener sits on messageText itself, so onTouch sees every gesture on the
        // text, including the release after a long press.
        messageText.setOnTouchListener((v, event) -> MessageViewHolder.this.onTouch(v, event));
    }

    protected void setStateVisibility(int visibility) {
        // Only the view for the current mode changes; the other keeps its visibility.
        switch (displayMode) {
            case TEXT:
                stateText.setVisibility(visibility);
                break;

            case ICON:
                stateIcon.setVisibility(visibility);
                break;
        }
    }

    public void setErrorMessageBinding(MessageItemModel.MessageState state,
                                       final MessageItemModel.ConsumerFileType consumerFileType,
                                       final ChatMessage message) {
        // Queued or pending messages hide the indicator for 2000 ms; the delayed runnable does not
        // check the state again and shows the indicator whenever it runs.
        if (state == MessageItemModel.MessageState.QUEUED || state == MessageItemModel.MessageState.PENDING) {
            setStateVisibility(View.GONE);
            stateText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setStateVisibility(View.VISIBLE);
                }
            }, 2000);
        } else { // default is visible
            setStateVisibility(View.VISIBLE);
        }

        switch (displayMode) {
            case TEXT:
                stateText.setText(getStateText(state));
                break;

            case ICON:
                // The text is set in ICON mode too because updateAccessibility includes the state
                // text in the spoken description.
                stateIcon.setImageResource(getStateIcon(state));
                stateText.setText(getStateText(state));
                break;
        }

        //set the error state
        if (state == MessageItemModel.MessageState.ERROR) {
            errorIcon.setVisibility(View.VISIBLE);
            // The listener looks up the error text only when tapped, using the message and
            // direction captured at binding time; a result of -1 shows no toast.
            ViewHelper.setOnClickListener(getErrorIcon(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int errorMessage = getErrorMessage(message, consumerFileType);
                            if (errorMessage != -1) {
                                Toast.makeText(errorIcon.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } else {
            errorIcon.setVisibility(View.GONE);
        }

        updateAccessibility();
    }

    /**
     * Level 0 always yields the transparent color; each state needs a minimum level, and lower
     * levels fall back to the highest icon allowed, so READ gives the received icon at level 2 and
     * the sent icon at level 1. ERROR and any unlisted state also get transparent.
     */
    private int getStateIcon(MessageItemModel.MessageState state) {
        switch (state) {
            case QUEUED:
            case PENDING:
                if (receiveIconLevel >= 1) {
                    return R.drawable.lpmessaging_ui_ic_state_sending;
                }
                break;
            case SENT:
                if (receiveIconLevel >= 1) {
                    return R.drawable.lpmessaging_ui_ic_msg_sent;
                }
                break;
            case RECEIVED:
                if (receiveIconLevel >= 2) {
                    return R.drawable.lpmessaging_ui_ic_msg_received;
                } else if (receiveIconLevel == 1) {
                    return R.drawable.lpmessaging_ui_ic_msg_sent;
                }
                break;
            case READ:
                if (receiveIconLevel >= 3) {
                    return R.drawable.lpmessaging_ui_ic_msg_read;
                } else if (receiveIconLevel == 2) {
                    return R.drawable.lpmessaging_ui_ic_msg_received;
                } else if (receiveIconLevel == 1) {
                    return R.drawable.lpmessaging_ui_ic_msg_sent;
                }
                break;
        }
        return android.R.color.transparent;
    }

    /**
     * Maps states to fixed indexes 0 to 4 of receiveTexts; QUEUED and PENDING share index 4, and
     * any other state gets an empty string.
     */
    private String getStateText(MessageItemModel.MessageState state) {
        switch (state) {
            case SENT:
                return receiveTexts[0];
            case RECEIVED:
                return receiveTexts[1];
            case READ:
                return receiveTexts[2];
            case ERROR:
                return receiveTexts[3];
            case QUEUED:
            case PENDING:
                return receiveTexts[4];
        }
        return "";
    }

    @Override
    public void updateAccessibility() {
        // Without a context nothing is updated or announced.
        Context context = getContext();
        if (context != null) {
            String youTxt = context.getResources().getString(R.string.lp_accessibility_you);
            String hasLinksTxt = "";
            if (hasLinks) {
                hasLinksTxt = context.getResources().getString(R.string.lp_accessibility_link);
                // Only texts with links get their own content description on messageText, built
                // from getMessageText rather than from the displayed text.
                messageText.setContentDescription(getMessageText() + ", " + hasLinksTxt + ",  " + timestamp);
            }
            // Without links the middle part is empty, so the description reads "you-text: message,
            // , timestamp state".
            String contentDescription = youTxt + ": " + messageText.getText().toString() + ", " + hasLinksTxt + ", " + timestamp + " " + stateText.getText().toString();
            announce(contentDescription);
        }
    }

    /**
     * Delegates to applyBubbleStyle, which sets the stroke, background, text, link, timestamp and
     * state colors of the consumer bubble.
     */
    public void applyStyle() {
        applyBubbleStyle();
    }
}
