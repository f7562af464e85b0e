/*
 * Binds the fragment_cover_draft_info layout, a ScrollView holding an image and a series of
 * header, body and bullet-list text views, to typed fields. Both inflate overloads create the tree
 * and pass it to bind, which checks eleven child IDs in a fixed order and only then constructs the
 * binding. The first absent ID stops the process with an exception. Children are looked up as
 * ImageView or TextView, so the layout may use subclasses of those types.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class SelveRenInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Filled from the view with ID cover_draft_info_image; the field name does not match that ID.
   */
  @NonNull
  public final ImageView selveRenInfoImage;

  @NonNull
  public final TextView howSelverenWorkBulletList;

  @NonNull
  public final TextView howSelverenWorkHeader;

  @NonNull
  public final TextView keepInMindText;

  /**
   * Comes from transaction_not_covered_header; bind also requires
   * transaction_not_covered_bullet_list to be present.
   */
  @NonNull
  public final TextView notCoveredHeader;

  @NonNull
  public final TextView whatIsSelverenHeader;

  @NonNull
  public final TextView whatIsSelverenText;

  @NonNull
  public final TextView whatIsOverdraftTransferServiceLink;

  @NonNull
  public final TextView whatWellCoverHeader;

  /**
   * Parameters arrive in bind's lookup order; apart from the first, all are TextView, so the
   * compiler cannot catch two swapped arguments in the call from bind.
   */
  private SelveRenInfoBinding(@NonNull ScrollView rootView,
      @NonNull ImageView selveRenInfoImage, @NonNull TextView howSelverenWorkBulletList,
      @NonNull TextView howSelverenWorkHeader, @NonNull TextView keepInMindText,
      @NonNull TextView notCoveredBulletList, @NonNull TextView notCoveredHeader,
      @NonNull TextView whatIsSelverenHeader,
      @NonNull TextView whatIsSelverenText,
      @NonNull TextView whatIsOverdraftTransferServiceLink,
      @NonNull TextView whatWellCoverBulletList, @NonNull TextView whatWellCoverHeader) {
    this.rootView = rootView;
    this.selveRenInfoImage = selveRenInfoImage;
    this.howSelverenWorkBulletList = howSelverenWorkBulletList;
    this.howSelverenWorkHeader = howSelverenWorkHeader;
    this.keepInMindText = keepInMindText;
    this.notCoveredHeader = notCoveredHeader;
    this.whatIsSelverenHeader = whatIsSelverenHeader;
    this.whatIsSelverenText = whatIsSelverenText;
    this.whatIsOverdraftTransferServiceLink = whatIsOverdraftTransferServiceLink;
    this.whatWellCoverHeader = whatWellCoverHeader;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelveRenInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelveRenInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's ScrollView rather than the
    // parent; attaching, when asked, goes through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cover_draft_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelveRenInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one throw: id is set before each search, so
    // after a break it names the missing view; if keep_in_mind_text is absent, the later bullet
    // lists and headers are not checked and the message names keep_in_mind_text.
    missingId: {
      id = R.id.cover_draft_info_image;
      ImageView selveRenInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (selveRenInfoImage == null) {
        break missingId;
      }

      id = R.id.how_selveren_work_bullet_list;
      TextView howSelverenWorkBulletList = ViewBindings.findChildViewById(rootView, id);
      if (howSelverenWorkBulletList == null) {
        break missingId;
      }

      id = R.id.how_selveren_work_header;
      TextView howSelverenWorkHeader = ViewBindings.findChildViewById(rootView, id);
      if (howSelverenWorkHeader == null) {
        break missingId;
      }

      id = R.id.keep_in_mind_text;
      TextView keepInMindText = ViewBindings.findChildViewById(rootView, id);
      if (keepInMindText == null) {
        break missingId;
      }

      id = R.id.transaction_not_covered_bullet_list;
      TextView notCoveredBulletList = ViewBindings.findChildViewById(rootView, id);
      if (notCoveredBulletList == null) {
        break missingId;
      }

      id = R.id.transaction_not_covered_header;
      TextView notCoveredHeader = ViewBindings.findChildViewById(rootView, id);
      if (notCoveredHeader == null) {
        break missingId;
      }

      id = R.id.what_is_selveren_header;
      TextView whatIsSelverenHeader = ViewBindings.findChildViewById(rootView, id);
      if (whatIsSelverenHeader == null) {
        break missingId;
      }

      id = R.id.what_is_selveren_text;
      TextView whatIsSelverenText = ViewBindings.findChildViewById(rootView, id);
      if (whatIsSelverenText == null) {
        break missingId;
      }

      id = R.id.what_is_overdraft_transfer_service_link;
      TextView whatIsOverdraftTransferServiceLink = ViewBindings.findChildViewById(rootView, id);
      if (whatIsOverdraftTransferServiceLink == null) {
        break missingId;
      }

      id = R.id.what_well_cover_bullet_list;
      TextView whatWellCoverBulletList = ViewBindings.findChildViewById(rootView, id);
      if (whatWellCoverBulletList == null) {
        break missingId;
      }

      id = R.id.what_well_cover_header;
      TextView whatWellCoverHeader = ViewBindings.findChildViewById(rootView, id);
      if (whatWellCoverHeader == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; otherwise a ClassCastException is
      // thrown even though every child was found.
      return new SelveRenInfoBinding((ScrollView) rootView, selveRenInfoImage,
          howSelverenWorkBulletList, howSelverenWorkHeader, keepInMindText,
          notCoveredBulletList, notCoveredHeader,
          whatIsSelverenHeader, whatIsSelverenText, whatIsOverdraftTransferServiceLink,
          whatWellCoverBulletList, whatWellCoverHeader);
    }
    // getResourceName returns the ID's full package:type/entry name, which is appended to a fixed
    // prefix for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
