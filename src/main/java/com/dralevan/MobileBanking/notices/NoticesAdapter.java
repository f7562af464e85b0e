/*
 * RecyclerView adapter showing one row per Document, with its name and formatted upload date, and
 * reporting row taps to an OnNoticeClickListener. onCreateViewHolder always inflates
 * list_notice_item into a NoticeHolder, onBindViewHolder fills it via bindHolder, and the holder's
 * click handler looks the notice up by its current adapter position. The adapter indexes straight
 * into the list it was given.
 */
package com.dralevan.MobileBanking.notices;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;

import documents.Document;

import java.util.List;

public class NoticesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private final List<Document> notices;
    private final OnNoticeClickListener listener;

    public NoticesAdapter(final List<Document> notices, final OnNoticeClickListener listener)
    {
        this.notices = notices;
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        return notices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast always holds because onCreateViewHolder ignores viewType and only ever creates
        // NoticeHolder.
        final NoticeHolder noticeHolder = (NoticeHolder)holder;
        final Document notice = notices.get(position);
        com.dralevan.MobileBanking.notices.NoticesAdapter.NoticeHolder.bindHolder(noticeHolder, notice);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_notice_item, parent, false);
        return new NoticeHolder(view);
    }

    public interface OnNoticeClickListener
    {
        void onNoticeClick(Document notice);
    }

    /**
     * Non-static so onClick can reach the adapter's notices and listener.
     */
    class NoticeHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        @BindView(R.id.document_name)
        TextView documentName;
        @BindView(R.id.upload_date)
        TextView uploadDate;

        NoticeHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        private void bindNotice(Document notice)
        {
            documentName.setText(notice.getDocumentName());
            uploadDate.setText(notice.getFormattedUploadDate());
        }

        @Override
        public void onClick(View view)
        {
            // Uses the holder's current position rather than the one at bind time, so the tapped
            // notice matches the row's present place in the list.
            listener.onNoticeClick(notices.get(getAdapterPosition()));
        }

        static void bindHolder(com.dralevan.MobileBanking.notices.NoticesAdapter.NoticeHolder holder, Document notice)
        {
            holder.bindNotice(notice);
        }
    }
}
