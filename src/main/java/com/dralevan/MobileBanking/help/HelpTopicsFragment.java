/*
 * Shows the help topics in a RecyclerView and passes the id of a tapped topic to a listener. A
 * TopicListPresenter created in onCreate loads topics once the view is bound in onViewCreated. It
 * answers through TopicListView: showTopics installs an adapter over the list, and setEmptyState
 * toggles the not-available message. Clicks go from the adapter to onTopicClicked, then to the
 * TopicIdListener given through setTopicIdListener.
 */
package com.dralevan.MobileBanking.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.help.adapters.HelpTopicsAdapter;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.dralevan.cms.network.model.HelpTopic;

import app.helpfaq.TopicListPresenter;
import app.helpfaq.TopicListView;

import java.util.ArrayList;

public class HelpTopicsFragment extends BaseFragment2 implements
    TopicListView, HelpTopicsAdapter.TopicClickListener {

  private TopicListPresenter presenter;
  private TopicIdListener topicIdListener;

  @BindView(R.id.help_not_available)
  TextView mTopicsNotAvailableView;

  @BindView(R.id.help_topics_recycler_view)
  RecyclerView mRecyclerView;

  @Override
  public void setEmptyState(boolean empty) {
    mTopicsNotAvailableView.setVisibility(empty ? View.VISIBLE : View.GONE);
  }

  void setTopicIdListener(TopicIdListener listener) {
    topicIdListener = listener;
  }

  @Override
  protected String getTitle() {
    return getString(R.string.helpandfaq_all);
  }

  @Override
  public void showTopics(ArrayList<HelpTopic> topics) {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecyclerView.addItemDecoration(new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL));
    mRecyclerView.setAdapter(new HelpTopicsAdapter(topics, this));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(false);
    // Created here rather than with the view, so it exists once per fragment and is ready before
    // onViewCreated asks it to load.
    presenter = new TopicListPresenter(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstance) {
    setToolbarTitle(getString(R.string.helpandfaq_all));
    super.onCreateView(inflater, container, saveInstance);
    return inflater.inflate(R.layout.fragment_help_topics, container, false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    presenter.onDestroy();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must come before loadTopics, because the presenter's callbacks write to the bound
    // views; the Unbinder goes into a field inherited from the base fragment.
    unbinder = ButterKnife.bind(this, view);
    presenter.loadTopics();
  }

  @Override
  public void onTopicClicked(HelpTopic topic) {
    // setTopicIdListener must be called before the first click, because the listener is used here
    // without a null check.
    topicIdListener.onTopicIdSelected(topic.getTopicId());
  }

  interface TopicIdListener {
    void onTopicIdSelected(int topicId);
  }
}
