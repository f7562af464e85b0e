/*
 * Shows the questions of one help topic in a vertical list, taking the topic id from the arguments
 * that newInstance stores. A FaqListPresenter made in onCreate loads the questions once the views
 * are bound in onViewCreated, then answers through the FaqListView methods, and it is released in
 * onDestroy. A tap in the list and the presenter's showFaq both go through onQuestionSelected to
 * the listener the host set.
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
import com.dralevan.MobileBanking.help.adapters.HelpQuestionsAdapter;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.dralevan.cms.network.model.HelpFAQ;

import app.helpfaq.FaqListPresenter;
import app.helpfaq.FaqListView;

import java.util.ArrayList;

/**
 * Shows the questions of one help topic and passes the chosen question on to the registered
 * listener; the topic's counterpart to HelpTopicsFragment.
 */
public class HelpQuestionsFragment extends BaseFragment2 implements
    FaqListView, HelpQuestionsAdapter.QuestionSelectListener {

  /**
   * Made in onCreate, so it exists before onViewCreated asks it to load; the same instance is
   * released in onDestroy.
   */
  private FaqListPresenter presenter;
  /**
   * Set by the host through setQuestionSelectListener; every selection goes straight to it with no
   * null check, so it must be set before a question can be tapped or shown.
   */
  private HelpQuestionsAdapter.QuestionSelectListener questionListener;

  @BindView(R.id.help_not_available)
  TextView mTopicsNotAvailableView;

  @BindView(R.id.help_topics_recycler_view)
  RecyclerView mRecyclerView;

  /**
   * The topic id goes in the arguments bundle under "topicId", so a fragment the system re-creates
   * still has it; onViewCreated reads it back with the same key.
   */
  public static HelpQuestionsFragment newInstance(int topicId) {
    Bundle args = new Bundle();
    args.putInt("topicId", topicId);
    HelpQuestionsFragment fragment = new HelpQuestionsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  void setQuestionSelectListener(HelpQuestionsAdapter.QuestionSelectListener listener) {
    questionListener = listener;
  }

  @Override
  protected String getTitle() {
    return getString(R.string.helpandfaq_all);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(false);
    presenter = new FaqListPresenter(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstance) {
    super.onCreateView(inflater, container, saveInstance);
    return inflater.inflate(R.layout.fragment_help_topics, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding has to come before loadFaqs, because the presenter's answers (showFaqList,
    // setEmptyState, showError) write to the bound views.
    unbinder = ButterKnife.bind(this, view);
    // getArguments() is only set when the fragment was built by newInstance; Bundle.getInt gives 0
    // when the key is absent.
    presenter.loadFaqs(getArguments().getInt("topicId"));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    presenter.onDestroy();
  }

  @Override
  public void showFaqList(ArrayList<HelpFAQ> faqs) {
    // A new adapter replaces any list shown before; the adapter calls back into this fragment's
    // onQuestionSelected.
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecyclerView.addItemDecoration(new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL));
    mRecyclerView.setAdapter(new HelpQuestionsAdapter(faqs, this));
  }

  @Override
  public void showFaq(HelpFAQ faq) {
    // A question the presenter picks takes the same path as a tap in the list.
    onQuestionSelected(faq);
  }

  @Override
  public void setEmptyState(boolean empty) {
    mTopicsNotAvailableView.setVisibility(empty ? View.VISIBLE : View.GONE);
  }

  @Override
  public void showError(String errorMessage) {
    // The not-available view doubles as the error view, so the message replaces its text and the
    // view is shown.
    mTopicsNotAvailableView.setText(errorMessage);
    mTopicsNotAvailableView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onQuestionSelected(HelpFAQ question) {
    questionListener.onQuestionSelected(question);
  }
}
