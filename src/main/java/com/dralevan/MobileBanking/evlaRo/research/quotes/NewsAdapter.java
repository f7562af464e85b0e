/*
 * Shows a quote's news stories in a RecyclerView, with an optional footer at the end for paging.
 * The stories are copied into the adapter's own list, and whether a listener is set decides both
 * the item count and whether the last position is the footer. Each bind of the footer resets it to
 * its "more" state. A tap on "more" swaps in the loading row and hands both views to the listener,
 * which shows "more" again once the next page has arrived.
 */
package com.dralevan.MobileBanking.evlaRo.research.quotes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;

import java.util.ArrayList;
import java.util.List;

import market.Story;

/**
 * The news stories of a quote: one row a story (headline, then date and source). With a
 * load-more listener the list ends in a footer; tapping its "more" view shows the footer's
 * loading row and asks the listener for the next page.
 */
public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Any position below the story count is a story; the single position just past the stories is
     * the footer.
     */
    private static final int TYPE_STORY = 0;
    private static final int TYPE_FOOTER = 1;

    private final LayoutInflater inflater;
    /**
     * The adapter's own list, so later changes to the caller's list do not change the rows.
     */
    private final List<Story> stories = new ArrayList<>();
    private LoadingViewsListener listener;

    public NewsAdapter(Context context, List<Story> stories, LoadingViewsListener listener) {
        this.inflater = LayoutInflater.from(context);
        updateItems(stories, listener);
    }

    /** Replaces the stories and the load-more listener; a null listener drops the footer. */
    public void updateItems(List<Story> stories, LoadingViewsListener listener) {
        // A null list leaves the adapter with no stories; otherwise the stories are copied in.
        this.stories.clear();
        if (stories != null) {
            this.stories.addAll(stories);
        }
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 3 stories with a listener give story rows at positions 0 to 2 and the footer at
        // 3.
        return position < stories.size() ? TYPE_STORY : TYPE_FOOTER;
    }

    @Override
    public int getItemCount() {
        // The footer is counted only while a listener is set.
        return stories.size() + (listener != null ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(inflater.inflate(R.layout.listitem_quote_news_footer, parent, false));
        }
        return new StoryHolder(inflater.inflate(R.layout.listitem_quote_news, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StoryHolder) {
            Story story = stories.get(position);
            StoryHolder row = (StoryHolder) holder;
            row.headline.setText(story.getHeadlineDecoded());
            // A missing date or source counts as empty, so "date | source" appears only when both
            // are non-empty; with only the source "Wire" the row reads "Wire".
            String date = story.getDate() == null ? "" : story.getDate();
            String source = story.getSource() == null ? "" : story.getSource();
            row.dateSource.setText(date.isEmpty() || source.isEmpty() ? date + source : date + " | " + source);
        } else {
            FooterHolder footer = (FooterHolder) holder;
            // Reset on every bind, so a rebound footer shows its "more" view instead of a loading
            // row left over from an earlier tap.
            footer.loadingLayout.setVisibility(View.GONE);
            footer.moreView.setVisibility(View.VISIBLE);
            footer.moreView.setOnClickListener(v -> onMoreClicked(footer));
        }
    }

    private void onMoreClicked(FooterHolder footer) {
        // updateItems may have set the listener to null after this footer was bound; the tap then
        // changes nothing.
        if (listener != null) {
            footer.moreView.setVisibility(View.GONE);
            footer.loadingLayout.setVisibility(View.VISIBLE);
            listener.attachLoadingViews(footer.loadingLayout, footer.moreView);
        }
    }

    static class StoryHolder extends RecyclerView.ViewHolder {
        final TextView headline;
        final TextView dateSource;

        StoryHolder(View view) {
            super(view);
            headline = view.findViewById(R.id.text_news_headline);
            dateSource = view.findViewById(R.id.text_news_date_source);
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        final LinearLayout loadingLayout;
        final View moreView;

        FooterHolder(View view) {
            super(view);
            loadingLayout = view.findViewById(R.id.layout_news_loading);
            moreView = view.findViewById(R.id.text_news_more);
        }
    }
}
