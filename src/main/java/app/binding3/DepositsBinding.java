/*
 * Binds the deposits screen, whose root must be a NestedScrollView, to typed fields. bind checks
 * five required descendants in order: a video container, edit button, recycler view, save button
 * and total text. It stops at the first missing one with a NullPointerException naming its ID. The
 * video container must exist but is not kept as a field.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.velrerio.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DepositsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button editButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView totalTextView;

  /**
   * The video container parameter is accepted only so bind can pass every checked view. The four
   * stored fields are the only views callers can reach besides getRoot.
   */
  private DepositsBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout depositsVideoContainer, @NonNull Button editButton,
      @NonNull RecyclerView recyclerView, @NonNull Button saveButton,
      @NonNull TextView totalTextView) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.recyclerView = recyclerView;
    this.saveButton = saveButton;
    this.totalTextView = totalTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DepositsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id always holds the ID being checked, so a break reports that view. If recycler_view is
    // absent, edit_button was already found and save_button and total_text_view are never looked
    // up.
    missingId: {
      id = R.id.deposits_video_container;
      FrameLayout depositsVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (depositsVideoContainer == null) {
        break missingId;
      }

      id = R.id.edit_button;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.total_text_view;
      TextView totalTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalTextView == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be the layout's NestedScrollView root itself,
      // not a child of it.
      return new DepositsBinding((NestedScrollView) rootView, depositsVideoContainer, editButton,
          recyclerView, saveButton, totalTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
