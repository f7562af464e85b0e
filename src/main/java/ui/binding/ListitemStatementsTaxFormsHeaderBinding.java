/*
 * Binds the listitem_statements_tax_forms_header row layout, exposing its header text and message
 * text under a ConstraintLayout root. inflate creates the row and hands it to bind. bind finds
 * both texts or throws with the name of the first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListitemStatementsTaxFormsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView statementsTaxFormsBankHeader;

  @NonNull
  public final TextView statementsTaxFormsBankMessage;

  private ListitemStatementsTaxFormsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView statementsTaxFormsBankHeader,
      @NonNull TextView statementsTaxFormsBankMessage) {
    this.rootView = rootView;
    this.statementsTaxFormsBankHeader = statementsTaxFormsBankHeader;
    this.statementsTaxFormsBankMessage = statementsTaxFormsBankMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemStatementsTaxFormsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the row that parent's layout parameters without adding
    // it. The container decides when to attach, unless attachToParent asks for addView here.
    View root = inflater.inflate(R.layout.listitem_statements_tax_forms_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemStatementsTaxFormsHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    // The header is looked up before the message, so when both are missing, only
    // statements_tax_forms_bank_header appears in the exception.
    missingId: {
      id = R.id.statements_tax_forms_bank_header;
      TextView statementsTaxFormsBankHeader = ViewBindings.findChildViewById(rootView, id);
      if (statementsTaxFormsBankHeader == null) {
        break missingId;
      }

      id = R.id.statements_tax_forms_bank_message;
      TextView statementsTaxFormsBankMessage = ViewBindings.findChildViewById(rootView, id);
      if (statementsTaxFormsBankMessage == null) {
        break missingId;
      }

      // Requires a ConstraintLayout row root; any other root type throws ClassCastException here.
      return new ListitemStatementsTaxFormsHeaderBinding((ConstraintLayout) rootView,
          statementsTaxFormsBankHeader, statementsTaxFormsBankMessage);
    }
    // Converts the failing int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
