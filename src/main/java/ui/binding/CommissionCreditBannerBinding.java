/*
 * Binds an already inflated commission-credit banner to typed references for its title, subtitle
 * and amount texts; the root must be a CardView. There is no inflate method, so callers inflate
 * the layout themselves and pass its root to bind. The root also serves as bannerCard, so getRoot
 * and bannerCard return the same object.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommissionCreditBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same instance as rootView. bind sets it from a cast of the root, not from an id lookup.
   */
  @NonNull
  public final CardView bannerCard;

  @NonNull
  public final TextView bannerAmount;

  @NonNull
  public final TextView bannerSubtitle;

  @NonNull
  public final TextView bannerTitle;

  /**
   * bind requires both ImageView parameters, but no field holds them.
   */
  private CommissionCreditBannerBinding(@NonNull CardView rootView, @NonNull CardView bannerCard,
      @NonNull TextView bannerAmount, @NonNull TextView bannerSubtitle,
      @NonNull TextView bannerTitle, @NonNull ImageView imageCommissionCreditBanner,
      @NonNull ImageView imageCommissionCreditBannerFrame) {
    this.rootView = rootView;
    this.bannerCard = bannerCard;
    this.bannerAmount = bannerAmount;
    this.bannerSubtitle = bannerSubtitle;
    this.bannerTitle = bannerTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommissionCreditBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // The two banner images are checked before any text, so a layout that lacks both an image and
    // a text reports the image.
    missingId: {
      id = R.id.image_commission_credit_banner;
      ImageView imageCommissionCreditBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageCommissionCreditBanner == null) {
        break missingId;
      }

      id = R.id.image_commission_credit_banner_frame;
      ImageView imageCommissionCreditBannerFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageCommissionCreditBannerFrame == null) {
        break missingId;
      }

      id = R.id.bannerTitle;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      // The cast happens partway through the checks. A root that is not a CardView throws
      // ClassCastException here, only after the images and the title were found.
      CardView bannerCard = (CardView) rootView;

      id = R.id.bannerSubtitle;
      TextView bannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerSubtitle == null) {
        break missingId;
      }

      id = R.id.bannerAmount;
      TextView bannerAmount = ViewBindings.findChildViewById(rootView, id);
      if (bannerAmount == null) {
        break missingId;
      }

      return new CommissionCreditBannerBinding((CardView) rootView, bannerCard, bannerAmount,
          bannerSubtitle, bannerTitle, imageCommissionCreditBanner, imageCommissionCreditBannerFrame);
    }
    // Reached only through a break, so id is the last id that was tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
