/*
 * Binds a layout made of one ImageView, which serves as both the root and the image field. bind
 * checks for null and casts, with no child lookups and so no missing-id error.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralevan.MobileBanking.R;
import androidx.viewbinding.ViewBinding;

public final class RdcViewImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView image;

  private RdcViewImageBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RdcViewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rdc_view_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RdcViewImageBinding bind(@NonNull View rootView) {
    // NonNull is only an annotation, so a null still has to be rejected here before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object serves as root and image; a root that is not an ImageView fails with
    // ClassCastException here.
    ImageView image = (ImageView) rootView;

    return new RdcViewImageBinding((ImageView) rootView, image);
  }
}
