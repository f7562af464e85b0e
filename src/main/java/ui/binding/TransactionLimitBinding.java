/*
 * Binds the transfer transaction limit screen, a ScrollView with a question text and an answer
 * text. Either inflate method builds the tree from fragment_transfers_transaction_limit and passes
 * it to bind. bind resolves the answer, then the question, and throws naming the first missing id.
 * Both texts are exposed as fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralevan.MobileBanking.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TransactionLimitBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final TextView textTransferLimitQuestion;

  private TransactionLimitBinding(@NonNull ScrollView rootView, @NonNull TextView answerText,
      @NonNull TextView textTransferLimitQuestion) {
    this.rootView = rootView;
    this.answerText = answerText;
    this.textTransferLimitQuestion = textTransferLimitQuestion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no parent-derived layout
   * params and the caller must add it to a container itself.
   */
  @NonNull
  public static TransactionLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build matching layout params
    // without adding the root to parent.
    View root = inflater.inflate(R.layout.fragment_transfers_transaction_limit, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionLimitBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.text_transfer_limit_answer;
      TextView answerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.text_transfer_limit_question;
      TextView textTransferLimitQuestion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTransferLimitQuestion == null) {
        break missingId;
      }

      return new TransactionLimitBinding((ScrollView) rootView, answerText,
          textTransferLimitQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
