/*
 * Shows a URL the user sent as a link preview card with a title, description, site name and an
 * optional image. setMessageText tries three sources in order: a cached preview for the same
 * message text, a JSON payload that already holds the preview fields, and finally a live fetch
 * through UrlPreviewLoader whose result arrives in a UrlParseCallback. A fetched preview that
 * passes the sufficiency test is bound and cached; otherwise the message falls back to a plain
 * bubble. recycle cancels the pending callback and resets the views, and each tap on the card or
 * the bubble goes to openLink, which respects selection mode.
 */
package app.messaging.viewholder;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.conversation.MessageItemModel;

import app.log2.Logger;

import app.chat.selection.BaseSelectionHandler;

import app.ui.style.ViewColors;

import app.util5.UrlUtils;

import instrumentation.ViewHelper;

import app.util.Callback2;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import app.util.MessageCache;
import app.util.UrlPreviewData;
import app.util.UrlPreviewLoader;

import com.evdedex.infra.messaging_ui.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsumerUrlViewHolder extends MessageViewHolder {

    private ImageView imageView;
    private ProgressBar progressBar;
    private TextView descriptionView;
    private TextView titleView;
    private TextView siteNameView;
    private LinearLayout linkPreviewLayout;
    /**
     * Passed to the link callback and used to resolve the image url; when empty or null, openLink
     * uses the bubble text instead.
     */
    private String originalUrl;
    private String originalMessage;
    /**
     * Overwritten by loadPreviewImage with the url resolved against originalUrl.
     */
    private String imageUrl;
    /**
     * Holds the latest fetch's callback so recycle can cancel it; fetchPreview replaces it each
     * time.
     */
    private Callback2 urlCallback = new UrlParseCallback();

    public ConsumerUrlViewHolder(View itemView, MessageItemModel.ConsumerFileType consumerType,
                                 BaseSelectionHandler actionHandler) {
        super(itemView, consumerType);
        imageView = (ImageView) itemView.findViewById(R.id.lpui_message_image);
        progressBar = (ProgressBar) itemView.findViewById(R.id.lpui_message_progress_bar_general);
        descriptionView = (TextView) itemView.findViewById(R.id.lpui_message_description);
        titleView = (TextView) itemView.findViewById(R.id.lpui_title_message);
        siteNameView = (TextView) itemView.findViewById(R.id.lpui_message_site_name);
        linkPreviewLayout = (LinearLayout) itemView.findViewById(R.id.lpui_image_message_view);
        // The spinner starts visible and is hidden once a preview, a fallback or a no-image result
        // arrives.
        progressBar.setVisibility(View.VISIBLE);
        // messageActions must be non-null, because openLink uses it without a check.
        this.messageActions = actionHandler;
        ViewHelper.setOnClickListener(linkPreviewLayout, this::onImageClick);
        linkPreviewLayout.setOnLongClickListener(this::onImageLongClick);
        setOnClickListener(this::onLinkClick);
    }

    private void onImageClick(View view) {
        openLink();
    }

    private boolean onImageLongClick(View v) {
        return handleLongClick();
    }

    private void onLinkClick(View v) {
        openLink();
    }

    private void loadPreviewImage() {
        imageUrl = UrlUtils.resolveUrl(originalUrl, imageUrl);
        if (!imageUrl.isEmpty()) {
            Glide.with(imageView)
                    .load(imageUrl)
                    .error(R.drawable.lp_messaging_ui_icon_image_broken)
                    .override(250, 250)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            imageView.setVisibility(View.VISIBLE);
                            // Returning false lets Glide go on and set the image itself.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                                    boolean isFirstResource) {
                            imageView.setVisibility(View.GONE);
                            // Returning false lets Glide go on and show the error drawable itself.
                            return false;
                        }
                    })
                    .into(imageView);
        }
    }

    // Shows the message as a plain bubble when no preview could be built.
    private void showFallback(String originalMessage) {
        super.setMessageText(originalMessage, true);
        progressBar.setVisibility(View.GONE);
        linkPreviewLayout.setVisibility(View.GONE);
        // The width now wraps the text and the current height is kept; recycle restores full width
        // and wrap-content height.
        messageText.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        messageText.getHeight()));
        // Swaps to the plain consumer bubble background; recycle puts the url bubble background
        // back.
        messageText.setBackground(ResourcesCompat.getDrawable(linkPreviewLayout.getResources(),
                R.drawable.lpmessaging_ui_consumer_bubble_background, null));
    }

    private void bindParsedPreview(UrlPreviewData data) {
        // Preview fields may hold HTML, so they are rendered through Html.fromHtml.
        descriptionView.setText(Html.fromHtml(data.getDescription()));
        titleView.setText(Html.fromHtml(data.getTitle()));
        siteNameView.setText(Html.fromHtml(data.getSiteName()));
        linkPreviewLayout.setVisibility(View.VISIBLE);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // Cached data is bound straight away; originalMessage is not updated on this path.
        originalUrl = data.getOriginalUrl();
        imageUrl = data.getImageUrl();
        // imageUrl must be non-null here, since isEmpty is called on it directly.
        if (!imageUrl.isEmpty()) {
            scheduleImageLoad();
        } else {
            hidePreview();
        }
    }

    private void fetchPreview(String messageText) {
        UrlPreviewLoader loader = new UrlPreviewLoader();
        // Each fetch gets a fresh callback, so cancelling an older one on recycle does not affect
        // it; the loader receives the same instance stored in urlCallback.
        UrlParseCallback callback = new UrlParseCallback();
        urlCallback = callback;
        ((UrlParseCallback) urlCallback).setPendingMessage(messageText);
        loader.load(callback, messageText);
    }

    private void parseJsonPreview(String messageText) throws JSONException {
        // Expects a message_with_url object holding all six string fields; a missing one throws,
        // and the caller then falls back to a live fetch.
        JSONObject json = new JSONObject(messageText);
        JSONObject jsonObject = json.getJSONObject("message_with_url");
        String title = jsonObject.getString("title");
        String description = jsonObject.getString("description");
        imageUrl = jsonObject.getString("image_url");
        originalMessage = jsonObject.getString("original_message");
        originalUrl = jsonObject.getString("original_url_to_parse");
        String siteName = jsonObject.getString("site_name_url_to_parse");
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (!imageUrl.isEmpty()) {
            scheduleImageLoad();
        } else {
            hidePreview();
        }
        descriptionView.setText(Html.fromHtml(description));
        titleView.setText(Html.fromHtml(title));
        siteNameView.setText(Html.fromHtml(siteName));
        // The bubble text becomes the original message, replacing the raw JSON shown by
        // setMessageText.
        super.setMessageText(originalMessage, true);
    }

    private void scheduleImageLoad() {
        // The no-argument Handler binds to the calling thread's looper, so this must run on a
        // thread that has one, such as the main thread.
        Handler handler = new Handler();
        if (imageUrl.isEmpty()) {
            ConsumerUrlViewHolder consumerUrlViewHolder = this;
            handler.post(() -> consumerUrlViewHolder.hidePreview());
        } else {
            ConsumerUrlViewHolder consumerUrlViewHolder2 = this;
            // View.post defers the load until the view is attached and the current pass is done.
            imageView.post(() -> consumerUrlViewHolder2.loadPreviewImage());
        }
    }

    private void hidePreview() {
        imageView.setVisibility(View.GONE);
        imageView.setImageDrawable(null);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void applyBubbleStyle() {
        // Colours the preview text, the link text and the card's stroke and background from the
        // consumer link preview resources.
        ViewColors.setTextColorRes(descriptionView, R.color.consumer_bubble_link_preview_description_text_color);
        ViewColors.setLinkTextColor(messageText, R.color.consumer_bubble_message_link_text_color);
        ViewColors.setTextColorRes(titleView, R.color.consumer_bubble_link_preview_title_text_color);
        ViewColors.setGradientStroke(linkPreviewLayout, R.color.consumer_bubble_link_preview_background_stroke_color, R.dimen.consumer_bubble_link_preview_background_stroke_width);
        ViewColors.setGradientColor(linkPreviewLayout, R.color.consumer_bubble_link_preview_background_color);
    }

    @Override
    public void setMessageText(String urlMessage, boolean isMarkdown) {
        // The raw text is shown first, so the bubble has content while a preview is being found.
        super.setMessageText(urlMessage, true);
        // The full message text is the cache key; a hit skips parsing and fetching and leaves the
        // text's visibility as it was.
        UrlPreviewData cached = MessageCache.getInstance().get(urlMessage);
        if (cached != null) {
            bindParsedPreview(cached);
            return;
        }
        // An empty message hides the text and starts no fetch.
        if (TextUtils.isEmpty(urlMessage)) {
            messageText.setVisibility(View.GONE);
            return;
        }
        try {
            parseJsonPreview(urlMessage);
        } catch (Throwable exception) {
            fetchPreview(urlMessage);
        }
        messageText.setVisibility(View.VISIBLE);
    }

    @Override
    public String getMessageText() {
        return messageText.getText().toString();
    }

    @Override
    public void recycle() {
        super.recycle();
        // Marks the pending callback cancelled so a late result for the old message does not
        // overwrite this reused holder.
        if (urlCallback != null) {
            ((UrlParseCallback) urlCallback).setCancelled(true);
        }
        // Stops any image load still running into this view.
        Glide.with(imageView).clear(imageView);
        imageView.setImageDrawable(null);
        imageView.setVisibility(View.GONE);
        // Restores the state the constructor sets up: spinner on, card visible, and full-width
        // text with the url bubble background.
        progressBar.setVisibility(View.VISIBLE);
        messageText.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        messageText.setBackground(
                ResourcesCompat.getDrawable(linkPreviewLayout.getResources(),
                        R.drawable.lpmessaging_ui_consumer_url_bubble_button_background,
                        null));
        linkPreviewLayout.setVisibility(View.VISIBLE);
        titleView.setText("");
        descriptionView.setText("");
        siteNameView.setText("");
    }

    public void openLink() {
        // In selection mode a tap selects the message instead of opening it.
        if (messageActions.isSelectionMode()) {
            dispatchClick(messageActions.createClickListener(getBindingAdapterPosition(), this, null));
            return;
        }
        // Without a parsed url, the bubble text itself is passed on as the url.
        String url = TextUtils.isEmpty(originalUrl) ? messageText.getText().toString() : originalUrl;
        messageActions.getActionCallback().onLinkClicked(url, false, getMessageId());
    }

    @Override
    public void updateAccessibility() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        String you = context.getResources().getString(R.string.lp_accessibility_you);
        String received = context.getResources().getString(R.string.lp_accessibility_received);
        String linkType = context.getResources().getString(R.string.lp_accessibility_link);

        announce(you + ": " + getMessageText() + ", " + linkType + ", "
                + received + " " + timestamp + ", " + stateText.getText().toString());
        // The text view's own description leaves out the sending state that the announcement adds.
        messageText.setContentDescription(getMessageText() + ", " + linkType + ", "
                + received + " " + timestamp);
    }

    public void onTimestampChanged(long timestamp) {
    }

    /**
     * Receives the loader's result for one message; each fetch creates its own instance.
     */
    private class UrlParseCallback implements Callback2 {

        boolean cancelled = false;
        private String pendingMessage;

        void setCancelled(boolean cancelled) {
            this.cancelled = cancelled;
        }

        public void setPendingMessage(String pendingMessage) {
            this.pendingMessage = pendingMessage;
        }

        @Override
        public void onOpen() {
        }

        // A preview is usable when at least half of its parts are present.
        private boolean isUrlDataSufficient(UrlPreviewData data) {
            // Each of the four parts adds 1 when present and subtracts 1 when empty; e.g. title
            // and site name only give 1 + 1 - 1 - 1 = 0, which passes, while one part alone gives
            // -2 and fails.
            int score = 0;
            score += data.getSiteName().isEmpty() ? -1 : 1;
            score += data.getDescription().isEmpty() ? -1 : 1;
            score += data.getTitle().isEmpty() ? -1 : 1;
            score += data.getImageUrl().isEmpty() ? -1 : 1;
            boolean isSufficient = score >= 0;
            Logger.debug("AmsConsumerURLViewHolder",
                    "**** URL Conditions" +
                    " url = " + data.getUrl() +
                    " Site = " + !data.getSiteName().isEmpty() +
                    " Description = " + !data.getDescription().isEmpty() +
                    " Title = " + !data.getTitle().isEmpty() +
                    " Images = " + !data.getImageUrl().isEmpty() +
                    " TOTAL = " + isSufficient);
            return isSufficient;
        }

        @Override
        public void onUpdate(UrlPreviewData message, boolean isNegative) {
            // A result that arrives after recycle is dropped.
            if (cancelled) {
                Logger.debug("AmsConsumerURLViewHolder", "onPos - cancelled " + message.getUrl());
                return;
            }
            // A negative result or an empty url means there is no preview, and the text is shown
            // as a plain bubble.
            if (!isNegative && !message.getUrl().equals("")) {
                if (isUrlDataSufficient(message)) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    imageUrl = message.getImageUrl();
                    titleView.setText(Html.fromHtml(message.getTitle()));
                    descriptionView.setText(Html.fromHtml(message.getDescription()));
                    siteNameView.setText(Html.fromHtml(message.getSiteName()));
                    originalUrl = message.getOriginalUrl();
                    // The original url is the displayed text here.
                    originalMessage = message.getOriginalUrl();
                    if (imageUrl.isEmpty()) {
                        hidePreview();
                    } else {
                        scheduleImageLoad();
                    }
                    // Only sufficient previews are cached, keyed by the original message text, so
                    // a later bind of the same text goes through bindParsedPreview.
                    MessageCache.getInstance().put(pendingMessage, message);
                } else {
                    Logger.error("AmsConsumerURLViewHolder", "not null but insufficient to parse");
                    showFallback(pendingMessage);
                }
            } else {
                Logger.error("AmsConsumerURLViewHolder", "Could not parse malformed JSON nor from history");
                showFallback(pendingMessage);
            }
        }

        @Override
        public void onClose() {
        }
    }
}
