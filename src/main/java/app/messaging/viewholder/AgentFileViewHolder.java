/*
 * Shows an agent's file or image message inside a chat bubble. bindFile picks a document thumbnail
 * from the file name, then loads that thumbnail, the local file or the preview into imageView and
 * hands the load status to fileBody, which drives the download status icon. The hasThumbnail and
 * thumbnailRes values it sets stay on the holder and are read again by bind, which restores
 * fileBody from a saved Bundle and reloads the image, so bind depends on an earlier bindFile call.
 * recycle clears the image so a reused holder starts blank.
 */
package app.messaging.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.evdedex.infra.messaging_ui.R;
import com.bumptech.glide.Glide;

import app.chat.model.ChatMessage;
import app.conversation.MessageItemModel;
import app.log2.Logger;
import common.utils.FileSharingUtils;
import files.FileMessageModel;
import fileupload.FileType;
import instrumentation.ViewHelper;

import java.io.File;

public class AgentFileViewHolder extends AgentBubbleViewHolder {
    /**
     * Decides whether updateAccessibility describes the attachment as a photo (AGENT_IMAGE) or as
     * a file.
     */
    protected MessageItemModel.ConsumerFileType senderType;
    public ImageView imageView;
    protected ImageView statusView;
    protected DownloadableFileViewHolder fileBody;
    /**
     * Drawable chosen by chooseThumbnail; it is only read while hasThumbnail is true.
     */
    private int thumbnailRes;
    private boolean hasThumbnail;

    public AgentFileViewHolder(View bubbleViewGroup, MessageItemModel.ConsumerFileType senderType) {
        super(bubbleViewGroup);
        this.senderType = senderType;
        imageView = (ImageView) bubbleViewGroup.findViewById(R.id.lpui_message_image);
        statusView = (ImageView) bubbleViewGroup.findViewById(R.id.lpui_message_status_image);

        // The overrides reach the status image through the outer fileBody field, which refers to
        // this same object once the constructor has assigned it. The completed state hides the
        // icon, the not-started state shows the download icon, and the progress state shows the
        // icon while starting the progress bar.
        fileBody = new DownloadableFileViewHolder(bubbleViewGroup, senderType) {
            @Override
            protected void showCompleted() {
                fileBody.stopAnimation();
                fileBody.statusImage.setVisibility(View.INVISIBLE);
            }

            @Override
            protected void showNotStarted() {
                fileBody.stopAnimation();
                fileBody.statusImage.setVisibility(View.VISIBLE);
                fileBody.statusImage.setImageResource(R.drawable.lpmessaging_ui_image_download);
            }

            @Override
            protected void showProgress() {
                fileBody.statusImage.setVisibility(View.VISIBLE);
                fileBody.startProgressBar();
            }
        };
    }

    private void chooseThumbnail(String fileName) {

        // The name is lowercased before lookup, so for example "Report.PDF" is checked as
        // "report.pdf".
        FileType type = FileType.getFileTypeFromExtension(fileName.toLowerCase());

        // Unknown extensions and non-document types get no thumbnail, and bindFile then shows the
        // file itself instead.
        if (type == null || !FileSharingUtils.isDocumentType(type)) {
            hasThumbnail = false;
            return;
        }

        hasThumbnail = true;
        switch (type) {
            case PDF:
                thumbnailRes = R.drawable.lp_pdf_thumbnail;
                break;
            case DOCX:
                thumbnailRes = R.drawable.lp_docx_thumbnail;
                break;
            case XLSX:
                thumbnailRes = R.drawable.lp_xlsx_thumbnail;
                break;
            case PPTX:
                thumbnailRes = R.drawable.lp_pptx_thumbnail;
                break;
            // A document type that has no artwork of its own gets the broken-image icon as its
            // thumbnail.
            default:
                thumbnailRes = R.drawable.lp_messaging_ui_icon_image_broken;
                break;
        }
    }

    private void loadThumbnail(Uri thumbnailUri) {
        Resources res = statusView.getContext().getResources();
        Resources.Theme theme = statusView.getContext().getTheme();
        VectorDrawableCompat placeHolder = VectorDrawableCompat.create(res, R.drawable.lpmessaging_ui_image_light_large, theme);

        // Document types show the fixed drawable and ignore the URI. Otherwise Glide loads the
        // file at the URI's path, showing the vector placeholder while it loads and the
        // broken-image icon if loading fails.
        if (hasThumbnail && thumbnailRes != 0) {
            imageView.setImageResource(thumbnailRes);
        } else {
            Glide.with(imageView).load(new File(thumbnailUri.getPath())).error(R.drawable.lp_messaging_ui_icon_image_broken).placeholder(placeHolder).into(imageView);
        }
    }

    private void loadImageNoPlaceholder(Uri imageUri) {
        Logger.debug("AmsAgentFileViewHolder", statusView.hashCode() + " setMessageImageNoPlaceholder: displaying imageUri: " + imageUri.getPath());

        // Unlike loadThumbnail, no placeholder is shown here, and the image is center-cropped to
        // fill the view.
        Glide.with(imageView).load(new File(imageUri.getPath())).error(R.drawable.lp_messaging_ui_icon_image_broken).centerCrop().into(imageView);
    }

    @Override
    public void bindText(String msgText, boolean msgFailed) {
        super.bindText(msgText, msgFailed);
        // The caption view is collapsed when the message has no text, so file-only messages take
        // no extra space.
        if (TextUtils.isEmpty(msgText)) {
            messageText.setVisibility(View.GONE);
        } else {
            messageText.setVisibility(View.VISIBLE);
        }
    }

    public DownloadableFileViewHolder getFileBody() {
        return fileBody;
    }

    public void setImageClickListener(View.OnClickListener clickListener) {
        if (imageView != null) {
            ViewHelper.setOnClickListener(imageView, clickListener);
        }
    }

    public void setImageLongClickListener(View.OnLongClickListener longClickListener) {
        if (imageView != null) {
            imageView.setOnLongClickListener(longClickListener);
        }
    }

    /**
     * There are three cases. With a local file, documents show their thumbnail, other files load
     * from the local path, and the status is applied as a download. With only a preview URL, the
     * preview is loaded and the status is applied as an upload. With neither, the upload status is
     * forced to PREVIEW_ERROR and the broken-image icon is shown.
     */
    public void bindFile(String localUrl, String previewUrl, FileMessageModel.LoadStatus status, String filename) {
        chooseThumbnail(filename);

        if (!TextUtils.isEmpty(localUrl)) {
            if (hasThumbnail) {
                loadThumbnail(previewUrl == null ? null : Uri.parse(previewUrl));
            } else {
                loadImageNoPlaceholder(Uri.parse(localUrl));
            }
            fileBody.applyLoadStatus(status);
        } else if (!TextUtils.isEmpty(previewUrl)) {
            loadThumbnail(Uri.parse(previewUrl));
            fileBody.applyUploadLoadStatus(status);
        } else if (TextUtils.isEmpty(previewUrl)) {
            fileBody.applyUploadLoadStatus(FileMessageModel.LoadStatus.PREVIEW_ERROR);
            imageView.setImageResource(R.drawable.lp_messaging_ui_icon_image_broken);
        }
    }

    @Override
    public void bind(Bundle savedInstanceState, ChatMessage chatMessage) {
        super.bind(savedInstanceState, chatMessage);
        fileBody.restoreState(savedInstanceState);

        // Uses the URLs restored into fileBody together with the hasThumbnail value left by the
        // last bindFile call. When neither URL is set, the image view is left untouched.
        if (!TextUtils.isEmpty(fileBody.localUrl)) {
            if (hasThumbnail) {
                loadThumbnail(fileBody.previewUrl == null ? null : Uri.parse(fileBody.previewUrl));
            } else {
                loadImageNoPlaceholder(Uri.parse(fileBody.localUrl));
            }
        } else if (!TextUtils.isEmpty(fileBody.previewUrl)) {
            loadThumbnail(Uri.parse(fileBody.previewUrl));
        }

        updateAccessibility();
    }

    @Override
    public void recycle() {
        super.recycle();
        // Clears the old image and its pending load so a recycled holder does not show the
        // previous message's file.
        Glide.with(imageView).clear(imageView);
        imageView.setImageDrawable(null);
    }

    @Override
    public void updateAccessibility() {
        Context context = getContext();
        if (context != null) {
            // Builds text of the form "<agent label>, <agent name> <photo or file>: <message
            // text>, <timestamp>". A missing agent name leaves an empty slot between the comma and
            // the space.
            String contentDescription = context.getResources().getString(R.string.lp_accessibility_agent) + ", " +
                    (!TextUtils.isEmpty(agentName) ? agentName : "") + " ";

            String fileTypeDescription;
            if (MessageItemModel.ConsumerFileType.AGENT_IMAGE == senderType) {
                fileTypeDescription = context.getResources().getString(R.string.lp_accessibility_photo);
            } else {
                fileTypeDescription = context.getResources().getString(R.string.lp_accessibility_file);
            }
            contentDescription += fileTypeDescription;

            contentDescription += ": " + messageText.getText().toString() + ", " + timestamp;

            announce(contentDescription);
            // The whole sentence is announced, while the image itself is described only by the
            // photo-or-file word.
            imageView.setContentDescription(fileTypeDescription);
        }
    }
}
