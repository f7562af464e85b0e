/*
 * Binds the extended-hours disruption screen: a Lottie animation, several text views, two images
 * and a trade button under a LinearLayout root. inflate builds the layout and hands the root to
 * bind. bind looks up ten children in a fixed order and throws a NullPointerException naming the
 * first absent one. Only five of the found children are kept as public fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.dralevan.MobileBanking.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Besides the root, only the animation, CTA text, ETF text, trade button and transfer text can be
 * reached through the fields.
 */
public final class TalviVelDisruptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextView ctaText;

  @NonNull
  public final TextView etfContent;

  @NonNull
  public final Button tradeButton;

  @NonNull
  public final TextView transferContent;

  /**
   * The eleven arguments follow bind's lookup order plus the root; five of them are assigned to
   * fields and the rest are only passed in.
   */
  private TalviVelDisruptionBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animation, @NonNull TextView ctaText,
      @NonNull TextView etfContent, @NonNull ImageView etfImage, @NonNull TextView exploreMore,
      @NonNull TextView header, @NonNull TextView subheader,
      @NonNull Button tradeButton, @NonNull TextView transferContent,
      @NonNull ImageView transferImage) {
    this.rootView = rootView;
    this.animation = animation;
    this.ctaText = ctaText;
    this.etfContent = etfContent;
    this.tradeButton = tradeButton;
    this.transferContent = transferContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalviVelDisruptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalviVelDisruptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the root is attached below, so attachToParent
    // true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_invest_extended_hours_disruption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalviVelDisruptionBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The animation is found first, so it is the id reported when the whole exthrs_disruption
      // group of views is absent.
      id = R.id.exthrs_disruption_animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.exthrs_disruption_cta;
      TextView ctaText = ViewBindings.findChildViewById(rootView, id);
      if (ctaText == null) {
        break missingId;
      }

      id = R.id.exthrs_disruption_etf_content;
      TextView etfContent = ViewBindings.findChildViewById(rootView, id);
      if (etfContent == null) {
        break missingId;
      }

      // The images must be present even though no field keeps them; a layout without
      // exthrs_disruption_etf_image makes bind throw.
      id = R.id.exthrs_disruption_etf_image;
      ImageView etfImage = ViewBindings.findChildViewById(rootView, id);
      if (etfImage == null) {
        break missingId;
      }

      id = R.id.exthrs_disruption_explore_more;
      TextView exploreMore = ViewBindings.findChildViewById(rootView, id);
      if (exploreMore == null) {
        break missingId;
      }

      id = R.id.exthrs_disruption_header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.exthrs_disruption_subheader;
      TextView subheader = ViewBindings.findChildViewById(rootView, id);
      if (subheader == null) {
        break missingId;
      }

      id = R.id.exthrs_disruption_trade_button;
      Button tradeButton = ViewBindings.findChildViewById(rootView, id);
      if (tradeButton == null) {
        break missingId;
      }

      id = R.id.exthrs_disruption_transfer_content;
      TextView transferContent = ViewBindings.findChildViewById(rootView, id);
      if (transferContent == null) {
        break missingId;
      }

      // This is the last lookup, so a layout that has every child but this image still fails, and
      // the message names exthrs_disruption_transfer_image.
      id = R.id.exthrs_disruption_transfer_image;
      ImageView transferImage = ViewBindings.findChildViewById(rootView, id);
      if (transferImage == null) {
        break missingId;
      }

      // Reached only after all ten children were found; the root must be a LinearLayout for the
      // cast to succeed.
      return new TalviVelDisruptionBinding((LinearLayout) rootView, animation, ctaText,
          etfContent, etfImage, exploreMore, header, subheader, tradeButton, transferContent,
          transferImage);
    }
    // The id holds the entry that was last tried, and getResourceName gives its full
    // package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
