/*
 * Binds a statements list item layout whose root is a ConstraintLayout. The root also serves as
 * the exposed creditCardLink view. bind requires a header, link text, title and divider inside it,
 * yet only the root is kept. inflate builds the layout and delegates to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class CreditCardLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout creditCardLink;

  /**
   * Only rootView and creditCardLink are stored, and bind passes the same view for both. The four
   * checked children are discarded.
   */
  private CreditCardLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout creditCardLink, @NonNull TextView creditCardHeader,
      @NonNull TextView creditCardLinkText, @NonNull TextView creditCardTitle,
      @NonNull View creditCardTopDivider) {
    this.rootView = rootView;
    this.creditCardLink = creditCardLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_statements_by_year_credit_card_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardLinkBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The root itself, cast with no lookup, so this view can never be the missing one. A root of
      // another type throws ClassCastException here instead.
      ConstraintLayout creditCardLink = (ConstraintLayout) rootView;

      // Each lookup sets id first, so a break leaves the missing view's id for the message after
      // the block.
      id = R.id.tv_credit_card_header;
      TextView creditCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (creditCardHeader == null) {
        break missingId;
      }

      id = R.id.tv_credit_card_link;
      TextView creditCardLinkText = ViewBindings.findChildViewById(rootView, id);
      if (creditCardLinkText == null) {
        break missingId;
      }

      id = R.id.tv_credit_card_title;
      TextView creditCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (creditCardTitle == null) {
        break missingId;
      }

      id = R.id.view_credit_card_top_divider;
      View creditCardTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (creditCardTopDivider == null) {
        break missingId;
      }

      return new CreditCardLinkBinding((ConstraintLayout) rootView, creditCardLink, creditCardHeader,
          creditCardLinkText, creditCardTitle, creditCardTopDivider);
    }
    // Reached only after a break. The failing id is converted to its resource name, which throws
    // Resources.NotFoundException if unresolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
