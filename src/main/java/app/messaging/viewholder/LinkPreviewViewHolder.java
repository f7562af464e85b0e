/*
 * Shows an agent link message as a bubble with a preview card holding a title, description, site
 * name and image. bindText tries three sources in order. First is the shared MessageCache keyed by
 * the message text, then a JSON payload with a message_with_url object. Last is an asynchronous
 * UrlPreviewLoader fetch, whose UrlPreviewCallback fills the card and caches the result or falls
 * back to plain text. Image loading is posted to the image view and done with Glide. recycle
 * cancels the latest callback, clears Glide and resets the card; clicks open originalUrl unless
 * selection mode is active.
 */
package app.messaging.viewholder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.chat.selection.BaseSelectionHandler;
import app.log2.Logger;
import app.ui.style.ViewColors;
import app.util.Callback2;
import app.util.MessageCache;
import app.util.UrlPreviewData;
import app.util.UrlPreviewLoader;

import app.util5.UrlUtils;
import instrumentation.ViewHelper;
import androidx.core.content.res.ResourcesCompat;

import com.evdedex.infra.messaging_ui.R;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Agent URL view model.
 */
public class LinkPreviewViewHolder extends AgentBubbleViewHolder {

    /**
     * Shared by all instances; each constructor sets it to the simple class name plus that
     * holder's hash code, so logs carry the hash of the most recently constructed holder.
     */
    static String logTag = "AmsAgentURLViewHolder";

    /**
     * Set from the JSON payload or a successful fetch; showAsPlainText binds it as the bubble
     * text.
     */
    private String linkUrl;
    /**
     * The page the preview describes; openLink opens it and loadPreviewImage resolves the image
     * URL against it.
     */
    private String originalUrl;
    /**
     * Taken from JSON, cache or fetch; loadPreviewImage replaces it with the value returned by
     * UrlUtils.resolveUrl.
     */
    private String imageUrl;

    //use callback and persist it to cancel the callback on recycling
    private Callback2 urlCallback = new UrlPreviewCallback();

    private ImageView previewImage;
    private ProgressBar progressBar;
    private TextView descriptionView;
    private TextView titleView;
    private LinearLayout previewContainer;
    private TextView siteNameView;

    public LinkPreviewViewHolder(View itemView, final BaseSelectionHandler actionHandler) {

        super(itemView);
        logTag = LinkPreviewViewHolder.class.getSimpleName() + hashCode();
        previewImage = (ImageView) itemView.findViewById(R.id.lpui_message_image);
        progressBar = (ProgressBar) itemView.findViewById(R.id.lpui_message_progress_bar_general);
        descriptionView = (TextView) itemView.findViewById(R.id.lpui_message_description);
        titleView = (TextView) itemView.findViewById(R.id.lpui_title_message);
        previewContainer = (LinearLayout) itemView.findViewById(R.id.lpui_image_message_view);
        siteNameView = (TextView) itemView.findViewById(R.id.lpui_message_site_name);

        // The spinner starts visible and is hidden once a cached preview, JSON payload, sufficient
        // fetch result or fallback is bound; recycle shows it again.
        progressBar.setVisibility(View.VISIBLE);
        // Stored in the inherited field that openLink uses for selection mode and link callbacks.
        this.actionHandler = actionHandler;

        // A tap on the card opens the link, and a long press on it goes to handleLongPress.
        ViewHelper.setOnClickListener(previewContainer, v -> onContainerClick(v));

        previewContainer.setOnLongClickListener(v -> onContainerLongClick(v));

        // Registers through the inherited setOnClickListener; that click also leads to openLink.
        setOnClickListener(v -> onSiteNameClick(v));
    }

    /**
     * Also clears the drawable, so no earlier image stays attached to a reused view.
     */
    private void hidePreviewImage() {
        previewImage.setVisibility(View.GONE);
        previewImage.setImageDrawable(null);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void onContainerClick(View v) {
        openLink();
    }

    private boolean onContainerLongClick(View v) {
        return handleLongPress();
    }

    private void onSiteNameClick(View v) {
        openLink();
    }

    @Override
    public void applyStyles() {
        // Colors the card's text views and gives its background a stroke and a fill from
        // resources.
        ViewColors.setTextColorRes(descriptionView, R.color.agent_bubble_link_preview_description_text_color);
        ViewColors.setTextColorRes(titleView, R.color.agent_bubble_link_preview_title_text_color);
        ViewColors.setGradientStroke(previewContainer, R.color.agent_bubble_link_preview_background_stroke_color, R.dimen.agent_bubble_link_preview_background_stroke_width);
        ViewColors.setGradientColor(previewContainer, R.color.agent_bubble_link_preview_background_color);
    }

    @Override
    public void bindText(String text, boolean enableLinkify) {
        // The enableLinkify argument is ignored; the text is always linkified.
        super.bindText(text, true);
        // The cache key is the raw message text, the same key UrlPreviewCallback uses when it
        // stores a fetched preview.
        UrlPreviewData previewData = MessageCache.getInstance().get(text);

        if (previewData != null) { //this means that the URL data was already cached locally.
            bindPreview(previewData);
        } else if (!TextUtils.isEmpty(text)) {
            // Catching Throwable sends any text that is not the expected JSON to the loader
            // instead.
            try {
                parseJsonPreview(text);
            } catch (Throwable throwable) {
                fetchPreview(text);
            }
            // The message text stays visible while a fetch runs, so the link can be read before
            // any preview arrives.
            messageText.setVisibility(View.VISIBLE);
        } else {
            // Empty or null text hides the message text and binds no preview.
            messageText.setVisibility(View.GONE);
        }
    }

    /**
     * Rebinds the original text, removes the spinner and the card, and swaps the text background
     * for the start bubble drawable; recycle restores the top-of-card drawable.
     */
    private void showFallback(String text) {
        super.bindText(text, true);
        progressBar.setVisibility(View.GONE);
        previewContainer.setVisibility(View.GONE);
        messageText.setBackground(ResourcesCompat.getDrawable(previewContainer.getResources(), R.drawable.lpinfra_ui_chat_bubble_start, null));
    }

    /**
     * Used for cache hits. Unlike the other paths it does not set linkUrl; it loads the image when
     * the cached image URL is non-empty and hides it otherwise.
     */
    private void bindPreview(UrlPreviewData previewData) {
        descriptionView.setText(Html.fromHtml(previewData.getDescription()));
        titleView.setText(Html.fromHtml(previewData.getTitle()));
        siteNameView.setText(Html.fromHtml(previewData.getSiteName()));
        previewContainer.setVisibility(View.VISIBLE);

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        originalUrl = previewData.getOriginalUrl();
        imageUrl = previewData.getImageUrl();

        if (!imageUrl.isEmpty()) {
            loadPreviewImage();
        } else {
            hidePreviewImage();
        }
    }

    /**
     * Get preview data only - title, description(abstract), image url, etc. via {@link UrlPreviewLoader}
     *
     * @param messageText - Url text message received from an agent.
     */
    private void fetchPreview(String messageText) {
        UrlPreviewLoader loader = new UrlPreviewLoader();
        // A fresh callback per fetch replaces the field, so recycle cancels the most recent
        // request.
        urlCallback = new UrlPreviewCallback();
        ((UrlPreviewCallback) urlCallback).setFallbackText(messageText);
        loader.load(urlCallback, messageText);
    }

    /**
     * Receives loader results for one message. fallbackText is the raw message text, used both as
     * the fallback and as the cache key. cancelled turns onUpdate into a no-op.
     */
    private class UrlPreviewCallback implements Callback2 {

        private String fallbackText;
        boolean cancelled = false;
        @Override
        public void onOpen() {
        }

        private boolean isPreviewSufficient(UrlPreviewData data) {
            // Final score of preview sufficiency condition.
            // At least half of the items should be available, i.e.
            // a non-negative score.
            int score = 0;

            // Each present field adds 1 and each empty one subtracts 1. For example, only a title
            // and an image gives -1 -1 +1 +1 = 0, which passes, while a title alone gives -2 and
            // fails.
            score += data.getSiteName().isEmpty() ? -1 : 1;
            score += data.getDescription().isEmpty() ? -1 : 1;
            score += data.getTitle().isEmpty() ? -1 : 1;
            score += data.getImageUrl().isEmpty() ? -1 : 1;

            Logger.debug(logTag, "**** URL Conditions Site = " + !data.getSiteName().isEmpty() + " Description = " + !data.getDescription().isEmpty() + " Title = " + !data.getTitle().isEmpty() + " Images = " + !data.getImageUrl().isEmpty());

            return score >= 0;
        }

        @Override
        public void onUpdate(UrlPreviewData data, boolean fromCache) {
            // Set by recycle, so a late result cannot write into a holder that now shows another
            // message.
            if(cancelled)
                return;

            if (fromCache || data.getUrl().equals("")) { //stop loading if the data comes from cache or has no url.
                Logger.error(logTag, "Could not parse malformed JSON nor from history");
                showFallback(fallbackText);
            } else {
                // An insufficient result also goes to the fallback text rather than a partial
                // card.
                if (isPreviewSufficient(data)) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }

                    imageUrl = data.getImageUrl(); //update imageUrl
                    titleView.setText(Html.fromHtml(data.getTitle())); //update website title
                    descriptionView.setText(Html.fromHtml(data.getDescription())); //update website description
                    siteNameView.setText(Html.fromHtml(data.getSiteName())); //update website name
                    linkUrl = originalUrl = data.getOriginalUrl(); //put original URL from which the preview was taken to perform openLink on

                    if (imageUrl.isEmpty()) {
                        hidePreviewImage();
                    } else {
                        loadPreviewImage();
                    }
                    // The next bindText of the same text will take the cache branch and skip the
                    // loader.
                    MessageCache.getInstance().put(fallbackText, data); //caches previewData on the client.

                } else {
                    Logger.error(logTag, "not null but insufficient to parse: " + linkUrl);
                    showFallback(fallbackText);
                }
            }
        }

        @Override
        public void onClose() {
        }
        void setCancelled(boolean cancelled){
            this.cancelled = cancelled;
        }

        public void setFallbackText(String fallbackText) {
            this.fallbackText = fallbackText;
        }
    }

    /**
     * Expects an object under message_with_url with the keys title, description, image_url,
     * original_url_to_parse and site_name_url_to_parse. getString throws JSONException for any
     * missing key, and bindText then fetches instead.
     */
    private void parseJsonPreview(String messageText) throws JSONException {

        JSONObject linkObject = (new JSONObject(messageText)).getJSONObject("message_with_url");
        String title = linkObject.getString("title");
        String description = linkObject.getString("description");
        imageUrl = linkObject.getString("image_url");
        linkUrl = originalUrl = linkObject.getString("original_url_to_parse");
        String siteNameToParse = linkObject.getString("site_name_url_to_parse");

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (!imageUrl.isEmpty()) {
            loadPreviewImage();
        } else {
            hidePreviewImage();
        }
        descriptionView.setText(Html.fromHtml(description));
        titleView.setText(Html.fromHtml(title));
        siteNameView.setText(Html.fromHtml(siteNameToParse));
        // Shows original_url_to_parse as the bubble text instead of the raw JSON.
        showAsPlainText();
    }

    /**
     * Both branches are posted to the image view, so the work runs on that view's UI thread.
     */
    private void loadPreviewImage() {

        if (imageUrl.isEmpty()) {
            previewImage.post(new Runnable() {
                @Override
                public void run() {
                    hidePreviewImage();
                }
            });
        } else {
            previewImage.post(new Runnable() {
                @Override
                public void run() {
                    // Passed through UrlUtils.resolveUrl with originalUrl and written back to the
                    // field; an empty result skips the load and leaves the image view as it is.
                    imageUrl = UrlUtils.resolveUrl(originalUrl, imageUrl);
                    if (!imageUrl.isEmpty()) {
                        // Requests a 250x250 image. The listener only toggles visibility and
                        // returns false, so Glide still updates the target itself.
                        Glide.with(previewImage)
                                .load(imageUrl)
                                .override(250, 250)
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                                   DataSource dataSource, boolean isFirstResource) {
                                        previewImage.setVisibility(View.VISIBLE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                                                boolean isFirstResource) {
                                        previewImage.setVisibility(View.GONE);
                                        return false;
                                    }
                                })
                                .into(previewImage);

                    }
                }
            });
        }
    }

    private void showAsPlainText() {
        super.bindText(linkUrl, true);
    }

    /**
     * Opens the link, or forwards the click while in selection mode.
     */
    public void openLink() {
        // In selection mode the click is forwarded to the selection handler for this adapter
        // position, and no link opens.
        if (actionHandler.isSelectionMode()) {
            dispatchClick(actionHandler.createClickListener(getBindingAdapterPosition(), LinkPreviewViewHolder.this, null));
        } else {
            // Falls back to the displayed text when no original URL has been set, for example
            // while a fetch is still pending.
            String link = TextUtils.isEmpty(originalUrl) ? messageText.getText().toString() : originalUrl;
            actionHandler.getActionCallback().onLinkClicked(link, false, getMessageId());
        }
    }

    @Override
    public String getMessageText() {
        return messageText.getText().toString();
    }

    /**
     * On recycle.
     */
    @Override
    public void recycle() {
        super.recycle();
        // Cancels the latest fetch callback, so a late onUpdate is ignored.
        if (urlCallback != null) {
            ((UrlPreviewCallback) urlCallback).setCancelled(true);
        }
        // Clearing the Glide request stops an in-flight load from landing in the reused view.
        Glide.with(previewImage).clear(previewImage);
        previewImage.setImageDrawable(null);
        previewImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Resets the text to full width and wrapped height, and restores the top bubble drawable
        // that showFallback may have replaced.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageText.setLayoutParams(layoutParams);
        messageText.setBackground(ResourcesCompat.getDrawable(previewContainer.getResources(), R.drawable.lpinfra_ui_chat_url_bubble_top_start, null));

        // The card returns to visible with empty texts, ready for the next bind.
        previewContainer.setVisibility(View.VISIBLE);
        titleView.setText("");
        descriptionView.setText("");
        siteNameView.setText("");

    }

    public void onSequenceChanged(long newSequence) {
        // do nothing required.
    }

    /**
     * Update content description
     */
    @Override
    public void updateAccessibility() {
        final Context context = getContext();
        // Nothing is announced when the holder has no context.
        if (context != null) {
            final String sender = context.getResources().getString(R.string.lp_accessibility_agent);
            final String received = context.getResources().getString(R.string.lp_accessibility_received);
            final String link = context.getResources().getString(R.string.lp_accessibility_link);

            // A null or empty agent name yields an empty segment, so the announcement keeps the
            // same shape.
            final String agentDisplayName = !TextUtils.isEmpty(agentName) ?  agentName : "";
            announce(sender + " " + agentDisplayName + ": " + getMessageText() + ", " + link + ", " + received + " " + timestamp);
            // The content description repeats the announcement without the sender prefix.
            messageText.setContentDescription(getMessageText() + ", " + link + ", " + received + " " + timestamp);
        }
    }}
