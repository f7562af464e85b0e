/*
 * Binds the image review screen from fragment_rdc_review_image and exposes the retake and use
 * buttons and the image view. inflate builds the view detached, attaches it on request, and hands
 * it to bind, which checks five ids in order and throws, naming the first one missing. A text view
 * and a nested scroll view must also exist, and the root must be a RelativeLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RdcReviewImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonRetakeImage;

  @NonNull
  public final Button buttonUseImage;

  @NonNull
  public final ImageView imageView;

  /**
   * content and scrollView are passed in but not stored, so they are reachable only through
   * getRoot.
   */
  private RdcReviewImageBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonRetakeImage, @NonNull Button buttonUseImage,
      @NonNull TextView content, @NonNull ImageView imageView, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.buttonRetakeImage = buttonRetakeImage;
    this.buttonUseImage = buttonUseImage;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RdcReviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rdc_review_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RdcReviewImageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.button_retake_image;
      Button buttonRetakeImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetakeImage == null) {
        break missingId;
      }

      id = R.id.button_use_image;
      Button buttonUseImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonUseImage == null) {
        break missingId;
      }

      // This id comes from the com.dralevan R class rather than the app's own, so the layout's
      // text view must carry that id.
      id = com.dralevan.R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This is a literal numeric id, not an R constant. The scroll view must carry exactly this
      // id at runtime for the lookup to find it.
      id = 2131364616;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the root is of another type, after
      // every lookup has passed.
      return new RdcReviewImageBinding((RelativeLayout) rootView, buttonRetakeImage, buttonUseImage,
          content, imageView, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
