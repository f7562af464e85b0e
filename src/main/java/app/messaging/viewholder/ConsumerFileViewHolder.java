/*
 * Shows a file or photo the user sent, with a thumbnail, an optional caption and a download status
 * icon. The anonymous DownloadableFileViewHolder built in the constructor holds the load state and
 * the file urls, and its three overrides switch the status icon between a spinner, a download icon
 * and hidden. bindFile and bind both choose the thumbnail: a known document type gets a fixed
 * icon, and any other file is decoded by Glide from a local or preview path. setFileType must run
 * before either loader, because the loaders read the isKnownFileType and fileIconRes it sets.
 */
package app.messaging.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.evdedex.infra.messaging_ui.R;
import com.bumptech.glide.Glide;

import messaging.flow.MessagingFacade;

import app.conversation.MessageItemModel;

import common.utils.FileSharingUtils;

import files.FileMessageModel;

import fileupload.FileType;

import app.log2.Logger;

import app.chat.model.ChatMessage;

import instrumentation.ViewHelper;

import java.io.File;

public class ConsumerFileViewHolder extends MessageViewHolder {

    protected MessageItemModel.ConsumerFileType consumerType;
    private ImageView imageView;
    private RelativeLayout consumerViewHolder;
    protected ImageView statusImageView;
    /**
     * Shared download state: bind restores its urls and file type from the state bundle, and
     * getErrorMessage reads its row id.
     */
    protected DownloadableFileViewHolder fileHolder;
    private boolean isKnownFileType;
    /**
     * Set by setFileType only for documents; it keeps its old value when a later type is not a
     * document, which is why the loaders also test isKnownFileType.
     */
    private int fileIconRes;

    public ConsumerFileViewHolder(View itemView, MessageItemModel.ConsumerFileType consumerType) {
        super(itemView, consumerType);
        imageView = (ImageView) itemView.findViewById(R.id.lpui_message_image);
        statusImageView = (ImageView) itemView.findViewById(R.id.lpui_message_status_image);
        consumerViewHolder = (RelativeLayout) itemView.findViewById(R.id.lpui_consumer_view_holder);
        this.consumerType = consumerType;
        // The overrides reach the status image through the fileHolder field, which is assigned
        // only after this constructor call returns, so they must not run during it.
        fileHolder = new DownloadableFileViewHolder(itemView, consumerType) {
            @Override
            protected void showProgress() {
                fileHolder.statusImage.setVisibility(View.VISIBLE);
                fileHolder.startProgressBar();
            }

            @Override
            protected void showNotStarted() {
                fileHolder.stopAnimation();
                fileHolder.statusImage.setVisibility(View.VISIBLE);
                fileHolder.statusImage.setImageResource(R.drawable.lpmessaging_ui_image_download);
            }

            @Override
            protected void showCompleted() {
                fileHolder.stopAnimation();
                // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
                // when a download completes.
                fileHolder.statusImage.setVisibility(View.INVISIBLE);
            }
        };
    }

    private void setFileType(String extension) {
        // Lower-casing lets PDF and pdf map to the same type; the extension must be non-null.
        FileType ext = FileType.getFileTypeFromExtension(extension.toLowerCase());
        // Only document types get a fixed icon, while images and unknown extensions go to Glide; a
        // document type with no icon of its own gets the broken-image icon.
        if (ext != null && FileSharingUtils.isDocumentType(ext)) {
            isKnownFileType = true;
            switch (ext) {
                case PDF:
                    fileIconRes = R.drawable.lp_pdf_thumbnail;
                    break;
                case DOCX:
                    fileIconRes = R.drawable.lp_docx_thumbnail;
                    break;
                case XLSX:
                    fileIconRes = R.drawable.lp_xlsx_thumbnail;
                    break;
                case PPTX:
                    fileIconRes = R.drawable.lp_pptx_thumbnail;
                    break;
                default:
                    fileIconRes = R.drawable.lp_messaging_ui_icon_image_broken;
                    break;
            }
        } else {
            isKnownFileType = false;
        }
    }

    private void loadImage(Uri uri) {
        try {
            Resources res = statusImageView.getContext().getResources();
            Resources.Theme theme = statusImageView.getContext().getTheme();
            // The placeholder is built before the icon check, so a failure to create it is caught
            // below even for documents.
            VectorDrawableCompat drawable = VectorDrawableCompat.create(res, R.drawable.lpmessaging_ui_image_light_large, theme);
            if (isKnownFileType && fileIconRes != 0) {
                imageView.setImageResource(fileIconRes);
                return;
            }
            // The uri's path part is read as a local file; a load error shows the broken-image
            // icon.
            Glide.with(imageView)
                    .load(new File(uri.getPath()))
                    .error(R.drawable.lp_messaging_ui_icon_image_broken)
                    .placeholder(drawable)
                    .into(imageView);
        } catch (Exception e) {
            // Exceptions, such as a null uri reaching the path lookup, are logged rather than
            // thrown, and the image stays as it was.
            Logger.error("AmsConsumerFileViewHolder", "Failed to set message image: " + e);
        }
    }

    /**
     * Used on rebind from saved state: no placeholder, a centre crop, and no exception guard,
     * unlike loadImage.
     */
    private void loadImageNoPlaceholder(Uri uri) {
        if (isKnownFileType && fileIconRes != 0) {
            imageView.setImageResource(fileIconRes);
            return;
        }
        Logger.debug("AmsConsumerFileViewHolder", "At setMessageImageNoPlaceholder: " + isKnownFileType + " " + fileIconRes);
        Glide.with(imageView)
                .load(new File(uri.getPath()))
                .error(R.drawable.lp_messaging_ui_icon_image_broken)
                .centerCrop()
                .into(imageView);
    }

    @Override
    protected int getErrorMessage(ChatMessage message, MessageItemModel.ConsumerFileType consumerType) {
        // The error text resource comes from the controller's file status for this message's event
        // and dialog and the file row held by fileHolder.
        return MessagingFacade.getInstance().getController().getFileStatusResource(message.getEventId(), message.getDialogId(), fileHolder.fileRowId, consumerType);
    }

    @Override
    public void setMessageText(String text, boolean isMarkdown) {
        super.setMessageText(text, isMarkdown);
        // An empty caption is hidden, so a file sent with no text shows no empty text bubble.
        if (TextUtils.isEmpty(text)) {
            messageText.setVisibility(View.GONE);
        } else {
            messageText.setVisibility(View.VISIBLE);
        }
    }

    public DownloadableFileViewHolder getFileHolder() {
        return fileHolder;
    }

    public void setImageClickListener(View.OnClickListener listener) {
        if (imageView != null) {
            ViewHelper.setOnClickListener(imageView, listener);
        }
        if (consumerViewHolder != null) {
            ViewHelper.setOnClickListener(consumerViewHolder, listener);
        }
    }

    public void setImageLongClickListener(View.OnLongClickListener listener) {
        if (imageView != null) {
            imageView.setOnLongClickListener(listener);
        }
        if (consumerViewHolder != null) {
            consumerViewHolder.setOnLongClickListener(listener);
        }
    }

    public void bindFile(String previewUrl, String localUrl, FileMessageModel.LoadStatus loadStatus, String fileType) {
        setFileType(fileType);
        // A preview url wins over a local one and is shown with the download status; a local file
        // or a known document uses the upload status.
        if (!TextUtils.isEmpty(previewUrl)) {
            loadImage(Uri.parse(previewUrl));
            fileHolder.applyLoadStatus(loadStatus);
            return;
        }
        if (!TextUtils.isEmpty(localUrl) || isKnownFileType) {
            // A known document with no local url passes null, and loadImage then shows the
            // document icon before the uri is ever read.
            loadImage(TextUtils.isEmpty(localUrl) ? null : Uri.parse(localUrl));
            fileHolder.applyUploadLoadStatus(loadStatus);
        } else if (TextUtils.isEmpty(localUrl)) {
            fileHolder.applyUploadLoadStatus(FileMessageModel.LoadStatus.PREVIEW_ERROR);
            imageView.setImageResource(R.drawable.lp_messaging_ui_icon_image_broken);
        }
    }

    @Override
    public void bind(Bundle state, ChatMessage message) {
        super.bind(state, message);
        // Restore must come first, because the checks below read the urls and the type it sets.
        fileHolder.restoreState(state);
        Logger.debug("AmsConsumerFileViewHolder", "File type: " + fileHolder.fileType);
        // A local file with a known type wins; otherwise the preview url is tried; with neither,
        // the image is left unchanged.
        if (!TextUtils.isEmpty(fileHolder.localUrl) && !TextUtils.isEmpty(fileHolder.fileType)) {
            setFileType(fileHolder.fileType);
            loadImageNoPlaceholder(Uri.parse(fileHolder.localUrl));
        } else if (!TextUtils.isEmpty(fileHolder.previewUrl)) {
            loadImage(Uri.parse(fileHolder.previewUrl));
        }
    }

    @Override
    public void recycle() {
        super.recycle();
        // Clears the thumbnail so a reused holder does not show the previous file's image.
        imageView.setImageDrawable(null);
    }

    @Override
    public void updateAccessibility() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        String you = context.getResources().getString(R.string.lp_accessibility_you);
        String image = "";
        // Only CONSUMER_DOCUMENT is announced as a file; every other type is called a photo.
        if (consumerType == MessageItemModel.ConsumerFileType.CONSUMER_DOCUMENT) {
            image = context.getResources().getString(R.string.lp_accessibility_file);
        } else {
            image = context.getResources().getString(R.string.lp_accessibility_photo);
        }

        announce(you + ", " + image + ": " + messageText.getText().toString()
                + ", " + timestamp + " " + stateText.getText().toString());
        imageView.setContentDescription(image);
    }
}
