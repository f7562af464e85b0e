/*
 * Wraps the inflated banner layout so callers get its root and the nested teaser card binding
 * without calling findViewById themselves. A caller goes through inflate, which builds the view
 * tree and hands it to bind, or calls bind directly on a view tree that already exists. In bind,
 * each required child is looked up, and a missing one ends in a NullPointerException that names
 * the absent id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.bindings.TeaserCardBinding;
import com.dralevan.MobileBanking.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdobeBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TeaserCardBinding bannerContent;

  private AdobeBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TeaserCardBinding bannerContent) {
    this.rootView = rootView;
    this.bannerContent = bannerContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdobeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params from the
    // parent but return the layout root itself, which bind needs. If attachToParent is true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.list_forms_adobe_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdobeBannerBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.banner_layout;
      View bannerContent = ViewBindings.findChildViewById(rootView, id);
      if (bannerContent == null) {
        break missingId;
      }
      TeaserCardBinding binding_bannerContent = TeaserCardBinding.bind(bannerContent);

      // The root must really be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException rather than the missing-id error.
      return new AdobeBannerBinding((ConstraintLayout) rootView, binding_bannerContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
