/*
 * Binds a CardView root to its SimpleTextTeaserView child found under R.id.teaser; bind either
 * returns the pair or throws NullPointerException with the resource name of the missing ID.
 */
package app.ui.bindings;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.dralevan.insights.insights.R;
import com.dralevan.insights.personetics.teaser.view.SimpleTextTeaserView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TeaserCardBinding implements ViewBinding {
  private final CardView rootView;

  public final SimpleTextTeaserView view;

  private TeaserCardBinding(CardView rootView, SimpleTextTeaserView view) {
    this.rootView = rootView;
    this.view = view;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static TeaserCardBinding bind(View rootView) {
    // Leaves the block for the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.teaser;
      SimpleTextTeaserView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The passed view must itself be the CardView root, or the cast throws ClassCastException.
      return new TeaserCardBinding((CardView) rootView, view);
    }
    // Only one ID is checked, so this message always names the resource of R.id.teaser.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
