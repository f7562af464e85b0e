/*
 * Checks that a LinearLayout-rooted view tree holds thirteen TextViews and wraps the root in a
 * ViewBinding. bind is the only way in: it looks up each id in a fixed order, and the first lookup
 * that finds nothing stops the search and becomes a NullPointerException naming that id. When
 * every view is found, the private constructor runs and keeps only the root, so callers reach the
 * text views through getRoot(). Instances share no state, and each bind call searches the tree
 * again.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AboutAllyBinding implements ViewBinding {
  /**
   * Set once in the constructor and returned unchanged by getRoot(); it is the same object that
   * bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Receives every view that bind found but stores only rootView; none of the thirteen TextView
   * parameters is assigned to a field.
   */
  private AboutAllyBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutAllyContent1,
      @NonNull TextView aboutAllyContent3, @NonNull TextView aboutAllyContent4,
      @NonNull TextView aboutAllyContent5, @NonNull TextView aboutAllyContent6,
      @NonNull TextView aboutAllyContent7, @NonNull TextView aboutAllyHeading1,
      @NonNull TextView aboutAllyHeading2, @NonNull TextView aboutAllyHeading3,
      @NonNull TextView aboutAllyHeading4, @NonNull TextView aboutAllyHeading5,
      @NonNull TextView aboutAllyHeading6, @NonNull TextView aboutAllyHeading8) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout, or the cast at the end throws ClassCastException, but only
   * after all child lookups have passed. Each found view must also be a TextView, or its own cast
   * throws.
   */
  @NonNull
  public static AboutAllyBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    // The only way past this block is a break, because full success returns inside it; id then
    // still holds the failed value. For example, if about_ally_heading_3 is absent, content 1, 3
    // to 7 and headings 1 and 2 have passed, id equals that heading's id, and headings 4, 5, 6 and
    // 8 are never searched.
    missingId: {
      id = R.id.about_ally_content_1;
      TextView aboutAllyContent1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutAllyContent1 == null) {
        break missingId;
      }

      id = R.id.about_ally_content_3;
      TextView aboutAllyContent3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutAllyContent3 == null) {
        break missingId;
      }

      id = R.id.about_ally_content_4;
      TextView aboutAllyContent4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutAllyContent4 == null) {
        break missingId;
      }

      id = R.id.about_ally_content_5;
      TextView aboutAllyContent5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutAllyContent5 == null) {
        break missingId;
      }

      id = R.id.about_ally_content_6;
      TextView aboutAllyContent6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutAllyContent6 == null) {
        break missingId;
      }

      id = R.id.about_ally_content_7;
      TextView aboutAllyContent7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutAllyContent7 == null) {
        break missingId;
      }

      id = R.id.about_ally_heading_1;
      TextView aboutAllyHeading1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutAllyHeading1 == null) {
        break missingId;
      }

      id = R.id.about_ally_heading_2;
      TextView aboutAllyHeading2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutAllyHeading2 == null) {
        break missingId;
      }

      id = R.id.about_ally_heading_3;
      TextView aboutAllyHeading3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutAllyHeading3 == null) {
        break missingId;
      }

      id = R.id.about_ally_heading_4;
      TextView aboutAllyHeading4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutAllyHeading4 == null) {
        break missingId;
      }

      id = R.id.about_ally_heading_5;
      TextView aboutAllyHeading5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutAllyHeading5 == null) {
        break missingId;
      }

      id = R.id.about_ally_heading_6;
      TextView aboutAllyHeading6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutAllyHeading6 == null) {
        break missingId;
      }

      id = R.id.about_ally_heading_8;
      TextView aboutAllyHeading8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutAllyHeading8 == null) {
        break missingId;
      }

      return new AboutAllyBinding((LinearLayout) rootView, aboutAllyContent1, aboutAllyContent3,
          aboutAllyContent4, aboutAllyContent5, aboutAllyContent6, aboutAllyContent7,
          aboutAllyHeading1, aboutAllyHeading2, aboutAllyHeading3, aboutAllyHeading4,
          aboutAllyHeading5, aboutAllyHeading6, aboutAllyHeading8);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the layout
    // id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
