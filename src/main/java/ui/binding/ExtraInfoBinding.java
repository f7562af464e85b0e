/*
 * Binds a scrolling info screen with a dismiss button and three text views. inflate builds the
 * layout named fragment_invest_reg_t_buy, and bind checks the button and the texts by id in order,
 * failing on the first absent one. The returned binding exposes the root and the button.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExtraInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnExtraInfoGotIt;

  private ExtraInfoBinding(@NonNull ScrollView rootView, @NonNull Button btnExtraInfoGotIt,
      @NonNull TextView tvExtraInfoContent, @NonNull TextView tvExtraInfoSubheader,
      @NonNull TextView tvExtraInfoTitle) {
    this.rootView = rootView;
    this.btnExtraInfoGotIt = btnExtraInfoGotIt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the scroll view itself is returned and passed to bind. Attaching,
    // if requested, is done by addView below with the same parent.
    View root = inflater.inflate(R.layout.fragment_invest_reg_t_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in this order: button, content, subheader, title. For example, a layout that lacks
   * only the subheader fails with id set to tv_extra_info_subheader after the first two lookups
   * succeed.
   */
  @NonNull
  public static ExtraInfoBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.btn_extra_info_got_it;
      Button btnExtraInfoGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnExtraInfoGotIt == null) {
        break missingId;
      }

      id = R.id.tv_extra_info_content;
      TextView tvExtraInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraInfoContent == null) {
        break missingId;
      }

      id = R.id.tv_extra_info_subheader;
      TextView tvExtraInfoSubheader = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraInfoSubheader == null) {
        break missingId;
      }

      id = R.id.tv_extra_info_title;
      TextView tvExtraInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraInfoTitle == null) {
        break missingId;
      }

      // The cast to ScrollView comes after all lookups, so a root of another type raises
      // ClassCastException only once every child has been found.
      return new ExtraInfoBinding((ScrollView) rootView, btnExtraInfoGotIt, tvExtraInfoContent,
          tvExtraInfoSubheader, tvExtraInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
