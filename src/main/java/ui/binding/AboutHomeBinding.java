/*
 * Gives callers typed references into the about_ally_home layout: a version text, two cards and
 * four social image buttons, so no code has to repeat id lookups. inflate builds the view tree and
 * hands it to bind. bind finds each of nine required children in a fixed order, casts the root to
 * RelativeLayout and builds a read-only holder, which getRoot later returns. A layout lacking any
 * one of those ids makes bind throw instead of returning a partly filled binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AboutHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aboutVersion;

  @NonNull
  public final CardView cardAbout;

  @NonNull
  public final CardView cardProductsRates;

  @NonNull
  public final ImageButton socialBrand;

  @NonNull
  public final ImageButton socialFacebook;

  @NonNull
  public final ImageButton socialTwitter;

  @NonNull
  public final ImageButton socialYoutube;

  /**
   * Only bind calls this, and bind has already checked every argument for null, so each public
   * field is assigned once and stays non-null for the binding's lifetime.
   */
  private AboutHomeBinding(@NonNull RelativeLayout rootView, @NonNull TextView aboutText,
      @NonNull TextView aboutVersion, @NonNull CardView cardAbout,
      @NonNull CardView cardProductsRates, @NonNull TextView productsRates,
      @NonNull ImageButton socialBrand, @NonNull ImageButton socialFacebook,
      @NonNull ImageButton socialTwitter, @NonNull ImageButton socialYoutube) {
    this.rootView = rootView;
    this.aboutVersion = aboutVersion;
    this.cardAbout = cardAbout;
    this.cardProductsRates = cardProductsRates;
    this.socialBrand = socialBrand;
    this.socialFacebook = socialFacebook;
    this.socialTwitter = socialTwitter;
    this.socialYoutube = socialYoutube;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself. With true, inflate would
    // return the parent instead of the new view, and bind would search the wrong tree. The parent
    // still supplies layout parameters, and the view is attached explicitly below.
    View root = inflater.inflate(R.layout.about_ally_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutHomeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    // Each step stores its id in id before searching, so when a break fires, id names exactly the
    // view that was missing. The success path returns from inside the block, so the lines after it
    // run only on failure.
    missingId: {
      id = R.id.about_ally;
      TextView aboutText = ViewBindings.findChildViewById(rootView, id);
      if (aboutText == null) {
        break missingId;
      }

      id = R.id.about_ally_version;
      TextView aboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersion == null) {
        break missingId;
      }

      id = R.id.card_about_ally;
      CardView cardAbout = ViewBindings.findChildViewById(rootView, id);
      if (cardAbout == null) {
        break missingId;
      }

      id = R.id.card_products_rates;
      CardView cardProductsRates = ViewBindings.findChildViewById(rootView, id);
      if (cardProductsRates == null) {
        break missingId;
      }

      id = R.id.products_rates;
      TextView productsRates = ViewBindings.findChildViewById(rootView, id);
      if (productsRates == null) {
        break missingId;
      }

      id = R.id.social_ally;
      ImageButton socialBrand = ViewBindings.findChildViewById(rootView, id);
      if (socialBrand == null) {
        break missingId;
      }

      id = R.id.social_facebook;
      ImageButton socialFacebook = ViewBindings.findChildViewById(rootView, id);
      if (socialFacebook == null) {
        break missingId;
      }

      id = R.id.social_twitter;
      ImageButton socialTwitter = ViewBindings.findChildViewById(rootView, id);
      if (socialTwitter == null) {
        break missingId;
      }

      id = R.id.social_youtube;
      ImageButton socialYoutube = ViewBindings.findChildViewById(rootView, id);
      if (socialYoutube == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new AboutHomeBinding((RelativeLayout) rootView, aboutText, aboutVersion,
          cardAbout, cardProductsRates, productsRates, socialBrand, socialFacebook,
          socialTwitter, socialYoutube);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. If the YouTube
    // button is absent, for example, the message ends in id/social_youtube, which is readable
    // where a raw integer would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
