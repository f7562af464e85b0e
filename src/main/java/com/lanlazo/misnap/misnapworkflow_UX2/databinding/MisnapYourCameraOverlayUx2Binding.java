/*
 * Holds the camera overlay layout's RelativeLayout root and typed references to seventeen views
 * found beneath it, including buttons, images, text views and one AutoResizeTextView. inflate
 * builds the view tree and can attach it to a parent, then both paths meet in bind. bind looks up
 * each child in a fixed order and stops at the first one that is missing. It then throws with that
 * view's resource name, so a binding is only built once every lookup has found its view.
 */
package com.lanlazo.misnap.misnapworkflow_UX2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlazo.misnap.misnapworkflow_UX2.R;
import com.lanlazo.misnap.misnapworkflow_UX2.ui.AutoResizeTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MisnapYourCameraOverlayUx2Binding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * This is not a child view: bind fills it by casting the root, so it is the same object that
   * getRoot returns.
   */
  public final RelativeLayout layoutMisnapYourCameraOverlayUx2;

  public final TextView misnapBalloon;

  public final ImageView misnapBug;

  public final LinearLayout misnapBugBackground;

  public final TextView misnapBugText;

  public final TextView misnapCheckTextUx2;

  public final ImageView misnapGhostImage;

  /**
   * A custom view type; the view with id misnap_ghost_text must be an AutoResizeTextView, or the
   * typed assignment in bind throws ClassCastException.
   */
  public final AutoResizeTextView misnapGhostText;

  public final ImageButton misnapOverlayCaptureButton;

  public final TextView misnapOverlayCaptureSubText;

  public final TextView misnapOverlayCaptureText;

  public final ImageView misnapOverlayGauge;

  public final ImageButton misnapOverlayHelpButton;

  public final ImageButton misnapOverlayMitekLogo;

  public final TextView misnapOverlayTestText;

  public final ImageView misnapVignette;

  public final ImageButton overlayCancelButton;

  public final ImageButton overlayFlashToggle;

  /**
   * Called only from bind, after every lookup has returned non-null, so no field is ever set to
   * null here.
   */
  private MisnapYourCameraOverlayUx2Binding(RelativeLayout rootView,
      RelativeLayout layoutMisnapYourCameraOverlayUx2, TextView misnapBalloon,
      ImageView misnapBug, LinearLayout misnapBugBackground,
      TextView misnapBugText, TextView misnapCheckTextUx2,
      ImageView misnapGhostImage, AutoResizeTextView misnapGhostText,
      ImageButton misnapOverlayCaptureButton,
      TextView misnapOverlayCaptureSubText, TextView misnapOverlayCaptureText,
      ImageView misnapOverlayGauge, ImageButton misnapOverlayHelpButton,
      ImageButton misnapOverlayMitekLogo, TextView misnapOverlayTestText,
      ImageView misnapVignette, ImageButton overlayCancelButton,
      ImageButton overlayFlashToggle) {
    this.rootView = rootView;
    this.layoutMisnapYourCameraOverlayUx2 = layoutMisnapYourCameraOverlayUx2;
    this.misnapBalloon = misnapBalloon;
    this.misnapBug = misnapBug;
    this.misnapBugBackground = misnapBugBackground;
    this.misnapBugText = misnapBugText;
    this.misnapCheckTextUx2 = misnapCheckTextUx2;
    this.misnapGhostImage = misnapGhostImage;
    this.misnapGhostText = misnapGhostText;
    this.misnapOverlayCaptureButton = misnapOverlayCaptureButton;
    this.misnapOverlayCaptureSubText = misnapOverlayCaptureSubText;
    this.misnapOverlayCaptureText = misnapOverlayCaptureText;
    this.misnapOverlayGauge = misnapOverlayGauge;
    this.misnapOverlayHelpButton = misnapOverlayHelpButton;
    this.misnapOverlayMitekLogo = misnapOverlayMitekLogo;
    this.misnapOverlayTestText = misnapOverlayTestText;
    this.misnapVignette = misnapVignette;
    this.overlayCancelButton = overlayCancelButton;
    this.overlayFlashToggle = overlayFlashToggle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static MisnapYourCameraOverlayUx2Binding inflate(LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  public static MisnapYourCameraOverlayUx2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, and the root is added below only when the caller asked,
    // so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.misnap_your_camera_overlay_ux2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes its id into id before the search. When a search fails, id still holds the
   * failed id for the error message.
   */
  public static MisnapYourCameraOverlayUx2Binding bind(View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast comes before any lookup. A root that is not a RelativeLayout therefore fails with
      // ClassCastException before any missing child is reported.
      RelativeLayout layoutMisnapYourCameraOverlayUx2 = (RelativeLayout) rootView;

      // For example, if misnap_balloon is found but misnap_bug is not, the break at the next check
      // leaves id equal to R.id.misnap_bug, and only that name appears in the exception.
      id = R.id.misnap_balloon;
      // findChildViewById searches the views below the root, so the root's own id can never
      // satisfy a lookup.
      TextView misnapBalloon = ViewBindings.findChildViewById(rootView, id);
      if (misnapBalloon == null) {
        break missingId;
      }

      id = R.id.misnap_bug;
      ImageView misnapBug = ViewBindings.findChildViewById(rootView, id);
      if (misnapBug == null) {
        break missingId;
      }

      id = R.id.misnap_bug_background;
      LinearLayout misnapBugBackground = ViewBindings.findChildViewById(rootView, id);
      if (misnapBugBackground == null) {
        break missingId;
      }

      id = R.id.misnap_bug_text;
      TextView misnapBugText = ViewBindings.findChildViewById(rootView, id);
      if (misnapBugText == null) {
        break missingId;
      }

      id = R.id.misnap_check_text_ux2;
      TextView misnapCheckTextUx2 = ViewBindings.findChildViewById(rootView, id);
      if (misnapCheckTextUx2 == null) {
        break missingId;
      }

      id = R.id.misnap_ghost_image;
      ImageView misnapGhostImage = ViewBindings.findChildViewById(rootView, id);
      if (misnapGhostImage == null) {
        break missingId;
      }

      id = R.id.misnap_ghost_text;
      // The result is cast to the declared type at this assignment, so a view of the wrong class
      // fails here rather than later.
      AutoResizeTextView misnapGhostText = ViewBindings.findChildViewById(rootView, id);
      if (misnapGhostText == null) {
        break missingId;
      }

      id = R.id.misnap_overlay_capture_button;
      ImageButton misnapOverlayCaptureButton = ViewBindings.findChildViewById(rootView, id);
      if (misnapOverlayCaptureButton == null) {
        break missingId;
      }

      id = R.id.misnap_overlay_capture_sub_text;
      TextView misnapOverlayCaptureSubText = ViewBindings.findChildViewById(rootView, id);
      if (misnapOverlayCaptureSubText == null) {
        break missingId;
      }

      id = R.id.misnap_overlay_capture_text;
      TextView misnapOverlayCaptureText = ViewBindings.findChildViewById(rootView, id);
      if (misnapOverlayCaptureText == null) {
        break missingId;
      }

      id = R.id.misnap_overlay_gauge;
      ImageView misnapOverlayGauge = ViewBindings.findChildViewById(rootView, id);
      if (misnapOverlayGauge == null) {
        break missingId;
      }

      id = R.id.misnap_overlay_help_button;
      ImageButton misnapOverlayHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (misnapOverlayHelpButton == null) {
        break missingId;
      }

      id = R.id.misnap_overlay_mitek_logo;
      ImageButton misnapOverlayMitekLogo = ViewBindings.findChildViewById(rootView, id);
      if (misnapOverlayMitekLogo == null) {
        break missingId;
      }

      id = R.id.misnap_overlay_test_text;
      TextView misnapOverlayTestText = ViewBindings.findChildViewById(rootView, id);
      if (misnapOverlayTestText == null) {
        break missingId;
      }

      id = R.id.misnap_vignette;
      ImageView misnapVignette = ViewBindings.findChildViewById(rootView, id);
      if (misnapVignette == null) {
        break missingId;
      }

      id = R.id.overlay_cancel_button;
      ImageButton overlayCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayCancelButton == null) {
        break missingId;
      }

      id = R.id.overlay_flash_toggle;
      ImageButton overlayFlashToggle = ViewBindings.findChildViewById(rootView, id);
      if (overlayFlashToggle == null) {
        break missingId;
      }

      // The root goes in twice, once as rootView and once as the already cast layout reference, so
      // both fields point to one view.
      return new MisnapYourCameraOverlayUx2Binding((RelativeLayout) rootView, layoutMisnapYourCameraOverlayUx2,
          misnapBalloon, misnapBug, misnapBugBackground, misnapBugText, misnapCheckTextUx2,
          misnapGhostImage, misnapGhostText, misnapOverlayCaptureButton,
          misnapOverlayCaptureSubText, misnapOverlayCaptureText, misnapOverlayGauge,
          misnapOverlayHelpButton, misnapOverlayMitekLogo, misnapOverlayTestText, misnapVignette,
          overlayCancelButton, overlayFlashToggle);
    }
    // The block is left early only through a break, and each break comes after id is assigned, so
    // id always names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than a null binding being returned, so callers never
    // have to check the result for null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
