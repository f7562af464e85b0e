/*
 * Binds a row holding a check mark image and a text view. bind looks both up by their ids and
 * builds the instance only if both are present, otherwise it throws naming the missing one.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelveRenAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardCheckMark;

  @NonNull
  public final TextView cardTextView;

  /**
   * Private, so instances come only from bind after both views are found.
   */
  private SelveRenAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardCheckMark, @NonNull TextView cardTextView) {
    this.rootView = rootView;
    this.cardCheckMark = cardCheckMark;
    this.cardTextView = cardTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The fields are filled from ids whose names differ from the field names: cardCheckMark from
   * cover_draft_amount_check_mark and cardTextView from cover_draft_amount_text_view.
   */
  @NonNull
  public static SelveRenAmountBinding bind(@NonNull View rootView) {
    // Each lookup leaves id set so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cover_draft_amount_check_mark;
      ImageView cardCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (cardCheckMark == null) {
        break missingId;
      }

      id = R.id.cover_draft_amount_text_view;
      TextView cardTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardTextView == null) {
        break missingId;
      }

      return new SelveRenAmountBinding((ConstraintLayout) rootView, cardCheckMark, cardTextView);
    }
    // The message names the check mark id if it is absent, and the text view id only if the check
    // mark was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
