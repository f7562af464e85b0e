/*
 * Adapts a list of HelpTopic entries to RecyclerView rows that show each topic's name, and passes
 * a tapped topic to a TopicClickListener. It uses the same row layout and text id as the questions
 * adapter. Holders bind their text by position and resolve clicks against the held list.
 */
package com.dralevan.MobileBanking.help.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;
import com.dralevan.cms.network.model.HelpTopic;

import java.util.ArrayList;

public class HelpTopicsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Kept by reference, so the row count and click lookups read this list directly.
   */
  private final ArrayList<HelpTopic> topics;
  private final TopicClickListener listener;

  public interface TopicClickListener {
    void onTopicClicked(HelpTopic topic);
  }

  public HelpTopicsAdapter(ArrayList<HelpTopic> topics, TopicClickListener listener) {
    this.topics = topics;
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return topics.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder creates only TopicHolder instances.
    TopicHolder.bindTopic(((TopicHolder) holder), topics.get(position));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.list_help_item, parent, false);
    return new TopicHolder(view);
  }

  class TopicHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.help_topic_text)
    TextView topicText;

    TopicHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // The whole row, not just the text view, reacts to taps.
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      listener.onTopicClicked(topics.get(getAdapterPosition()));
    }

    static void bindTopic(TopicHolder holder, HelpTopic topic) {
      holder.setTopicText(topic);
    }

    private void setTopicText(HelpTopic question) {
      topicText.setText(question.getTopicName());
    }
  }
}
