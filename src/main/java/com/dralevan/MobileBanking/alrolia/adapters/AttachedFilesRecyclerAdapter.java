/*
 * Shows a list of file attachments as rows with a preview or type icon, the file name and the
 * formatted size, and passes a tapped row's attachment to the listener given at construction.
 * onCreateViewHolder inflates a row and wraps it in a FileHolder, whose constructor binds its
 * views and makes the holder the row's click handler. onBindViewHolder hands the attachment at
 * that position to FileHolder.bind. The same list is reached through getAttachments, and
 * addAttachment appends to it and redraws every row.
 */
package com.dralevan.MobileBanking.alrolia.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.alrolia.MessageStoreListener;

import app.account.support.Logger;
import app.model.message.Attachment2;
import analytics.Analytics;

import java.util.ArrayList;

public class AttachedFilesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MessageStoreListener {

    /**
     * Not final, because addAttachment puts a new list here when it is null; the list passed in is
     * kept by reference, not copied.
     */
    private ArrayList<Attachment2> attachments;

    private final AttachmentClickListener clickListener;

    public AttachedFilesRecyclerAdapter(ArrayList<Attachment2> attachments, AttachmentClickListener clickListener) {
        this.attachments = attachments;
        this.clickListener = clickListener;
    }

    public ArrayList<Attachment2> getAttachments() {
        // Returns the adapter's own list, so changes made through it are drawn only after the
        // adapter is notified.
        return attachments;
    }

    @Override
    public int getItemCount() {
        // Expects a non-null list; addAttachment is the only place that creates one when it is
        // missing.
        return attachments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileHolder.bind((FileHolder) holder, attachments.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int listItemLayoutId = R.layout.list_file_attachment_item;
        // attachToRoot is false because RecyclerView adds the row to the parent itself, while
        // passing parent still applies the row's layout params.
        View view = inflater.inflate(listItemLayoutId, parent, false);
        return new FileHolder(view);
    }

    public void addAttachment(Attachment2 attachment) {
        if (attachments == null) {
            attachments = new ArrayList<>();
        }
        attachments.add(attachment);
        // Redraws the whole list, not only the appended last row.
        notifyDataSetChanged();
    }

    /**
     * Receives the attachment of the row that was tapped.
     */
    public interface AttachmentClickListener {
        void onAttachmentClick(Attachment2 attachment2);
    }

    /**
     * Not static, so onClick can reach the adapter's attachments and clickListener.
     */
    class FileHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.attachment_image)
        ImageView fileImage;

        @BindView(R.id.attachment_file_name)
        TextView fileNameText;

        @BindView(R.id.attachment_file_size)
        TextView fileSizeText;

        FileHolder(View view) {
            super(view);
            // Fills the three @BindView fields from the row before any bind call reads them.
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        /**
         * Extensions outside the cases below clear the image view, so a recycled row does not
         * keep the icon of the file it showed before.
         */
        private void bindFile(Attachment2 attachment) {
            // Images show a preview of the file itself, documents a type icon
            switch (attachment.getExtension().toLowerCase()) {
                // Matched after lowercasing, so "PNG" and "png" both land here; getExtension must
                // not return null.
                case "x-ms-bmp":
                case "bmp":
                case "gif":
                case "jpg":
                case "png":
                case "jpeg":
                    // A failed image load is logged and reported, and the row still gets its name
                    // and size below.
                    try {
                        fileImage.setImageURI(attachment.getUri());
                    } catch (Exception e) {
                        Logger.logException(e);
                        Analytics.reportException(e);
                    }
                    break;
                case "pdf":
                    fileImage.setImageResource(R.drawable.ic_pdf_icon);
                    break;
                case "doc":
                case "docx":
                    fileImage.setImageResource(R.drawable.ic_word_icon);
                    break;
                default:
                    fileImage.setImageDrawable(null);
                    break;
            }
            fileNameText.setText(attachment.getFileName());
            fileSizeText.setText(attachment.getFormattedSize());
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be -1 while the row is being removed or rebound; such clicks
            // are ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Uses the current adapter position, so a row that has moved reports the attachment
            // that now sits at its place.
            clickListener.onAttachmentClick(attachments.get(position));
        }

        /**
         * Entry point used by onBindViewHolder, which forwards to the private bindFile.
         */
        static void bind(FileHolder holder, Attachment2 attachment) {
            holder.bindFile(attachment);
        }
    }
}
