/*
 * Binds the edit-bucket layout, rooted in a NestedScrollView, to its category and nickname menu
 * items, a goal text link and the delete and update buttons. inflate builds the tree and passes it
 * to bind. bind checks each required ID in turn and throws at the first absent one; otherwise
 * every view it found becomes a public field. Callers that already hold an inflated root can call
 * bind directly.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.velrerio.R;
import com.dralevan.velrerio.view.MenuItemView;

public final class EditBucketBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MenuItemView categoryMenuItem;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextView editGoalTextLink;

  @NonNull
  public final MenuItemView nicknameMenuItem;

  @NonNull
  public final Button updateButton;

  private EditBucketBinding(@NonNull NestedScrollView rootView,
      @NonNull MenuItemView categoryMenuItem, @NonNull Button deleteButton,
      @NonNull TextView editGoalTextLink, @NonNull MenuItemView nicknameMenuItem,
      @NonNull Button updateButton) {
    this.rootView = rootView;
    this.categoryMenuItem = categoryMenuItem;
    this.deleteButton = deleteButton;
    this.editGoalTextLink = editGoalTextLink;
    this.nicknameMenuItem = nicknameMenuItem;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditBucketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are dropped by the inflater, so whoever
    // attaches the root later has to provide them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditBucketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here and therefore returns the layout root. addView runs only
    // when asked, after the tree is complete, and bind sees the same root in both cases.
    View root = inflater.inflate(R.layout.stk_fragment_edit_bucket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditBucketBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order category, delete, edit_goal_textlink, nickname, update. If both
    // nickname and delete are missing, the error names delete, because the first failure ends the
    // search.
    missingId: {
      id = R.id.category;
      // The typed assignment casts the found view, so an ID that exists on a view of another class
      // fails with ClassCastException instead of the missing-view message.
      MenuItemView categoryMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (categoryMenuItem == null) {
        break missingId;
      }

      id = R.id.delete;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.edit_goal_textlink;
      TextView editGoalTextLink = ViewBindings.findChildViewById(rootView, id);
      if (editGoalTextLink == null) {
        break missingId;
      }

      id = R.id.nickname;
      MenuItemView nicknameMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (nicknameMenuItem == null) {
        break missingId;
      }

      id = R.id.update;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is any type other than
      // NestedScrollView.
      return new EditBucketBinding((NestedScrollView) rootView, categoryMenuItem, deleteButton,
          editGoalTextLink, nicknameMenuItem, updateButton);
    }
    // id still holds the ID that failed, because every assignment to id comes just before its own
    // null check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
