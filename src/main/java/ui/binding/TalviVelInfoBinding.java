/*
 * Binds the extended-hours info layout, rooted at a ScrollView, and exposes its btnExtraInfoGotIt
 * button. bind requires the button and three text views (content, subheader and title) before it
 * returns. If any of them is absent, lookup stops there and a NullPointerException names that id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TalviVelInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The only child view stored as a field; every other view is reached through getRoot.
   */
  @NonNull
  public final Button btnExtraInfoGotIt;

  private TalviVelInfoBinding(@NonNull ScrollView rootView,
      @NonNull Button btnExtraInfoGotIt, @NonNull TextView tvExtraInfoContent,
      @NonNull TextView tvExtraInfoSubheader, @NonNull TextView tvExtraInfoTitle) {
    this.rootView = rootView;
    this.btnExtraInfoGotIt = btnExtraInfoGotIt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TalviVelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. The attach below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_invest_extended_hours_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalviVelInfoBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    // Checks run in order: button, content, subheader, title. Only the first one missing is named.
    missingId: {
      id = R.id.btn_extra_info_got_it;
      // A view with this id that is not a Button throws ClassCastException rather than the
      // missing-view exception.
      Button btnExtraInfoGotIt = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnExtraInfoGotIt == null) {
        break missingId;
      }

      id = R.id.tv_extra_info_content;
      TextView tvExtraInfoContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExtraInfoContent == null) {
        break missingId;
      }

      id = R.id.tv_extra_info_subheader;
      TextView tvExtraInfoSubheader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExtraInfoSubheader == null) {
        break missingId;
      }

      id = R.id.tv_extra_info_title;
      TextView tvExtraInfoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExtraInfoTitle == null) {
        break missingId;
      }

      // All four lookups succeeded. The layout's top view must be a ScrollView for this cast.
      return new TalviVelInfoBinding((ScrollView) rootView, btnExtraInfoGotIt,
          tvExtraInfoContent, tvExtraInfoSubheader, tvExtraInfoTitle);
    }
    // The id holds the failed lookup, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
