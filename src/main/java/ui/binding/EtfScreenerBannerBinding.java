/*
 * Binds a banner whose root is a CardView containing one required ImageView. bind checks that the
 * image exists, throws an error naming its ID if it does not, and exposes the root both through
 * getRoot and as bannerCard.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class EtfScreenerBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same CardView as rootView, reachable as a public field.
   */
  @NonNull
  public final CardView bannerCard;

  private EtfScreenerBannerBinding(@NonNull CardView rootView, @NonNull CardView bannerCard,
      @NonNull ImageView etfScreenerBannerImage) {
    this.rootView = rootView;
    this.bannerCard = bannerCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EtfScreenerBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before the image lookup, so a root that is not a CardView throws
      // ClassCastException first.
      CardView bannerCard = (CardView) rootView;

      id = R.id.etf_screener_banner_image;
      ImageView etfScreenerBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (etfScreenerBannerImage == null) {
        break missingId;
      }

      return new EtfScreenerBannerBinding((CardView) rootView, bannerCard, etfScreenerBannerImage);
    }
    // Only the image lookup can break out of the block, so this message always names
    // etf_screener_banner_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
