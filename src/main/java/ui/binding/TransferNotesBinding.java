/*
 * Binds a notes screen: a ConstraintLayout root with a done Button, a Material text field, the
 * field's input layout and a word-count TextView. Both inflate overloads end in bind. bind checks
 * all four children in a fixed order and throws an error naming the first missing ID, so a binding
 * that is returned always has every public field set.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TransferNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the view with ID button_transfers_notes_done.
   */
  @NonNull
  public final Button doneButton;

  /**
   * Bound to the view with ID edittext_transfers_notes_message.
   */
  @NonNull
  public final TextInputEditText messageInput;

  /**
   * Bound to the view with ID textview_transfers_notes_message_wordcount. The binding only holds
   * the view; it computes no count itself.
   */
  @NonNull
  public final TextView wordCount;

  private TransferNotesBinding(@NonNull ConstraintLayout rootView, @NonNull Button doneButton,
      @NonNull TextInputEditText messageInput, @NonNull TextView wordCount,
      @NonNull TextInputLayout transfersNotesInputLayout) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.messageInput = messageInput;
    this.wordCount = wordCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. The root's layout attributes are not turned into
   * layout parameters until some container adds it.
   */
  @NonNull
  public static TransferNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters taken from parent.
    // It is attached below only on request, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_transfer_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads go through bind, so an inflated view is checked exactly like one bound from
    // elsewhere.
    return bind(root);
  }

  @NonNull
  public static TransferNotesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_transfers_notes_done;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.edittext_transfers_notes_message;
      // The variable's type makes the assignment cast to TextInputEditText. A plain EditText under
      // this ID throws ClassCastException instead of the missing-view error.
      TextInputEditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.textview_transfers_notes_message_wordcount;
      TextView wordCount = ViewBindings.findChildViewById(rootView, id);
      if (wordCount == null) {
        break missingId;
      }

      id = R.id.transfers_notes_input_layout;
      // The input layout is required as well. A layout whose text field lacks this wrapper ID
      // fails bind even though the field itself was found.
      TextInputLayout transfersNotesInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (transfersNotesInputLayout == null) {
        break missingId;
      }

      // The root is cast after all four lookups. A root of another type throws ClassCastException
      // only when every child is present.
      return new TransferNotesBinding((ConstraintLayout) rootView, doneButton, messageInput,
          wordCount, transfersNotesInputLayout);
    }
    // For example, if only edittext_transfers_notes_message is absent, id still holds that ID at
    // the break, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
