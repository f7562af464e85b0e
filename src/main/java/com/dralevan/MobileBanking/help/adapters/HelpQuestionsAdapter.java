/*
 * Adapts a list of HelpFAQ entries to RecyclerView rows that show each question's text, and
 * reports the entry of a tapped row to a QuestionSelectListener. Each holder inflates one row
 * layout and binds its text by position. Both binding and clicks index into the same list the
 * adapter holds.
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
import com.dralevan.cms.network.model.HelpFAQ;

import java.util.ArrayList;

public class HelpQuestionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Held by reference, not copied, so the row count and click lookups read the caller's list as it
   * stands.
   */
  private final ArrayList<HelpFAQ> questions;
  private final QuestionSelectListener listener;

  public interface QuestionSelectListener {
    void onQuestionSelected(HelpFAQ question);
  }

  public HelpQuestionsAdapter(ArrayList<HelpFAQ> questions, QuestionSelectListener listener) {
    this.questions = questions;
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return questions.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only ever creates QuestionHolder instances.
    QuestionHolder.bindQuestion(((QuestionHolder) holder), questions.get(position));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.list_help_item, parent, false);
    return new QuestionHolder(view);
  }

  class QuestionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.help_topic_text)
    TextView questionText;

    QuestionHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // getAdapterPosition gives the row's current index, which is used to pick the matching entry
      // from the held list.
      listener.onQuestionSelected(questions.get(getAdapterPosition()));
    }

    static void bindQuestion(QuestionHolder holder, HelpFAQ question) {
      holder.setQuestionText(question);
    }

    private void setQuestionText(HelpFAQ question) {
      questionText.setText(question.getQuestion());
    }
  }
}
