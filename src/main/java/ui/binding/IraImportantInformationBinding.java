/*
 * Binds an IRA bank-transfer information table whose root is a TableLayout. Both inflate overloads
 * lead into bind. bind requires a bank-account text and a processing-time text under the root and
 * throws NullPointerException naming the first absent id. Only the root is kept, so callers see
 * the table through getRoot.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IraImportantInformationBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  /**
   * bind checks both text views and passes them in, but no fields hold them.
   */
  private IraImportantInformationBinding(@NonNull TableLayout rootView,
      @NonNull TextView irainfo7TextBankAccount, @NonNull TextView irainfo7TextProcessingTime) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the root's layout attributes get no parent-generated
   * parameters until the view is added somewhere.
   */
  @NonNull
  public static IraImportantInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IraImportantInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bank_transfer_ira_important_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IraImportantInformationBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    // The bank-account row is checked before the processing-time row, so that row's id is the one
    // reported if both are absent.
    missingId: {
      id = R.id.ira_information_bank_account;
      TextView irainfo7TextBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (irainfo7TextBankAccount == null) {
        break missingId;
      }

      id = R.id.ira_information_processing_time;
      TextView irainfo7TextProcessingTime = ViewBindings.findChildViewById(rootView, id);
      if (irainfo7TextProcessingTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a TableLayout.
      return new IraImportantInformationBinding((TableLayout) rootView, irainfo7TextBankAccount,
          irainfo7TextProcessingTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
