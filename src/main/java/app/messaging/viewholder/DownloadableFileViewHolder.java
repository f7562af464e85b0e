/*
 * Drives the status icon of a file message, and for voice messages its play/pause button, from a
 * saved load status. restoreState reads row id, URLs, file type and load status from a Bundle,
 * then picks one of two mappings. applyLoadStatus is used when a local URL or full image exists.
 * applyUploadLoadStatus is used when only a preview exists or the item is a document or voice
 * file. Subclasses supply showCompleted, showProgress and showNotStarted; this class handles
 * errors and clearing animations.
 */
package app.messaging.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.evdedex.infra.messaging_ui.R;

import app.util5.ProgressAnimator;
import app.conversation.MessageItemModel;
import app.log2.Logger;
import files.FileMessageModel;

public abstract class DownloadableFileViewHolder {

    private static final String TAG = "AmsDownloadableFileViewProcessor";

    /**
     * -1 marks no row id; restoreState keeps the current value when the Bundle has no
     * EXTRA_FILE_ROW_ID.
     */
    protected long fileRowId = -1L;

    public String localUrl;

    public String previewUrl;

    public String fileType;

    protected ImageView statusImage;

    /**
     * Set once in the constructor; decides whether the voice play/pause button is toggled and
     * which error icon is shown.
     */
    private MessageItemModel.ConsumerFileType consumerType;

    private View rootView;

    public DownloadableFileViewHolder(View itemView, MessageItemModel.ConsumerFileType consumerType) {
        this.rootView = itemView;
        statusImage = itemView.findViewById(R.id.lpui_message_status_image);
        this.consumerType = consumerType;
        Logger.debug(TAG, statusImage.hashCode() + " ctor AmsConsumerFileViewHolder. holder hashcode: " + hashCode());

    }

    /**
     * The button is looked up only for voice items; for other types the call does nothing.
     * INVISIBLE keeps the button's layout space.
     */
    protected void hideVoiceButton(){
        if (consumerType == MessageItemModel.ConsumerFileType.CONSUMER_VOICE) {
            rootView.findViewById(R.id.lpui_voice_play_pause_button).setVisibility(View.INVISIBLE);
        }
    }

    public void restoreState(Bundle savedInstanceState)
    {
        // Missing keys fall back: the row id keeps its current value and the three strings become
        // null.
        fileRowId = savedInstanceState.getLong("EXTRA_FILE_ROW_ID", fileRowId);

        localUrl = savedInstanceState.getString("EXTRA_LOCAL_URL", null);

        previewUrl = savedInstanceState.getString("EXTRA_PREVIEW", null);

        fileType = savedInstanceState.getString("EXTRA_FILE_TYPE", null);

        // Change view to ended status, according to its final loading state.
        int loadStatus = savedInstanceState.getInt("EXTRA_LOAD_STATUS", -1);

        // A negative status means none was saved, so the view is left unchanged.
        if (loadStatus > -1) {
            boolean fullImageExists = savedInstanceState.getBoolean("EXTRA_FULL_IMAGE_EXISTS", false);

            // The saved int is used as an ordinal of LoadStatus, so 0 maps to its first constant;
            // a value past the last constant throws ArrayIndexOutOfBoundsException.
            FileMessageModel.LoadStatus state = FileMessageModel.LoadStatus.values()[loadStatus];

            // A local URL or full image selects the download-style mapping.
            if(!TextUtils.isEmpty(localUrl) || fullImageExists) {
                applyLoadStatus(state);
            } else {
                boolean smallImageExists = savedInstanceState.getBoolean("EXTRA_PREVIEW_IMAGE_EXISTS", false);
                // Otherwise the upload mapping applies only when there is a preview URL, a small
                // image, or a document or voice item; with none of these, no status is applied.
                if(!TextUtils.isEmpty(previewUrl) || smallImageExists ||
                        consumerType == MessageItemModel.ConsumerFileType.CONSUMER_DOCUMENT ||
                        consumerType == MessageItemModel.ConsumerFileType.CONSUMER_VOICE) {
                    applyUploadLoadStatus(state);
                }
            }
        }
    }

    /**
     * Upload-flow mapping. PREVIEW_ERROR and NOT_STARTED show the not-started state. FAILED shows
     * the error icon. The four in-flight states show progress, and COMPLETED shows completion. Any
     * constant without a case leaves the view unchanged.
     */
    protected void applyUploadLoadStatus(FileMessageModel.LoadStatus state)
    {
        Logger.debug(TAG, statusImage.hashCode() + " applyLoadStatusForUploadFlow " + state);
        switch (state) {
            case PREVIEW_ERROR:
            case NOT_STARTED:
                showNotStarted();
                break;
            case FAILED:
                stopAnimation();
                statusImage.setVisibility(View.VISIBLE);
                statusImage.setImageResource(getErrorIconRes());
                // Runs after stopAnimation, which makes a voice item's button visible, so the
                // failed state ends with the button invisible.
                hideVoiceButton();
                break;
            case PROCESSING:
            case DOWNLOADING:
            case UPLOADING:
            case REQUESTING_URL:
                showProgress();
                break;
            case COMPLETED:
                showCompleted();
                break;
        }
    }

    /**
     * Download-flow mapping. It first hides the status icon. NOT_STARTED is then shown as
     * completed, and FAILED only stops the animation, so the icon stays hidden. In-flight states
     * show progress. PREVIEW_ERROR has no case and leaves the icon hidden.
     */
    protected void applyLoadStatus(FileMessageModel.LoadStatus state)
    {
        Logger.debug(TAG, statusImage.hashCode() + " applyLoadStatusForUploadFlow " + state);
        statusImage.setVisibility(View.INVISIBLE);
        switch (state) {
            case NOT_STARTED:
            case COMPLETED:
                showCompleted();
                break;
            case FAILED:
                stopAnimation();
                break;
            case PROCESSING:
            case DOWNLOADING:
            case UPLOADING:
            case REQUESTING_URL:
                showProgress();
                break;
        }
    }

    /**
     * Voice items get the voice download icon as their error icon; all other types get the image
     * error icon.
     */
    protected int getErrorIconRes() {
        if (consumerType == MessageItemModel.ConsumerFileType.CONSUMER_VOICE) {
            return R.drawable.lpmessaging_ui_voice_download;
        } else {
            return R.drawable.lpmessaging_ui_image_error_download;
        }
    }

    public void setFileRowId(long fileRowId) {
        this.fileRowId = fileRowId;
    }

    /**
     * Starts the bounce only when the status icon has no animation, so repeated calls do not
     * restart it; the voice download icon is set first.
     */
    public void startFailedAnimation() {
        Logger.debug(TAG, statusImage.hashCode() + " startFailedAnimation mFileStatusView.getAnimation() = " + statusImage.getAnimation());
        if (statusImage.getAnimation() == null) {
            Animation animation = AnimationUtils.loadAnimation(statusImage.getContext(), R.anim.lpmessaging_ui__voice_right_left_bounce);
            statusImage.setImageResource(R.drawable.lpmessaging_ui_voice_download);
            statusImage.startAnimation(animation);
        }
    }

    /**
     * Same guard as startFailedAnimation: an icon that is already animating is left alone.
     */
    protected void startProgressBar() {
        Logger.debug(TAG, statusImage.hashCode() + " startProgressBar mFileStatusView.getAnimation() = " + statusImage.getAnimation());
        if (statusImage.getAnimation() == null) {
            ProgressAnimator.startSpin(statusImage, R.drawable.lpmessaging_ui_voice_progress_bar);
        }
    }

    /**
     * Clears any running animation. For voice items it also makes the play/pause button visible
     * again, so a caller that wants the button hidden must hide it afterwards.
     */
    protected void stopAnimation() {
        Logger.debug(TAG, statusImage.hashCode() + " startProgressBar mFileStatusView.getAnimation() = " + statusImage.getAnimation());
        if (statusImage.getAnimation() != null) {
            statusImage.clearAnimation();
        }
        if (consumerType == MessageItemModel.ConsumerFileType.CONSUMER_VOICE) {
            rootView.findViewById(R.id.lpui_voice_play_pause_button).setVisibility(View.VISIBLE);
        }
    }

    protected abstract void showCompleted();

    protected abstract void showProgress();

    protected abstract void showNotStarted();
}
