/*
 * Binds the question text view of a HelpQuestionsAdapter.QuestionHolder from its item view and
 * clears it on unbind. The constructor throws if the id is absent or the view is not a TextView.
 */
package com.dralevan.MobileBanking.help.adapters;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;


public class HelpQuestionsAdapter$QuestionHolder_ViewBinding implements Unbinder {
  private HelpQuestionsAdapter.QuestionHolder target;

  public HelpQuestionsAdapter$QuestionHolder_ViewBinding(HelpQuestionsAdapter.QuestionHolder target,
      View source) {
    this.target = target;

    target.questionText = Utils.findRequiredViewAsType(source, R.id.help_topic_text, "field 'questionText'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpQuestionsAdapter.QuestionHolder target = this.target;
    // Guards against a repeated unbind after the target was released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionText = null;
  }
}
