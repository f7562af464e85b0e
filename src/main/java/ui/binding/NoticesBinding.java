/*
 * Binds the notices screen, a NestedScrollView containing contact-us controls, info and
 * empty-state texts, a RecyclerView and a nested paperless settings block. inflate creates the
 * tree from fragment_notices and hands its root to bind. bind resolves the children in order and
 * throws naming the first missing id. The paperless block is wrapped in its own
 * PaperlessSettingBinding rather than exposed as a raw view, so callers reach its contents through
 * the paperlessSettings field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NoticesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button contactUsButton;

  @NonNull
  public final TextView contactUsInfo;

  @NonNull
  public final TextView empty;

  @NonNull
  public final TextView noticesInfo;

  /**
   * Nested binding built from the view found under paperless_settings; its children are resolved
   * by PaperlessSettingBinding.bind, not here.
   */
  @NonNull
  public final PaperlessSettingBinding paperlessSettings;

  @NonNull
  public final RecyclerView recyclerView;

  private NoticesBinding(@NonNull NestedScrollView rootView, @NonNull Button contactUsButton,
      @NonNull TextView contactUsInfo, @NonNull TextView empty, @NonNull TextView noticesInfo,
      @NonNull PaperlessSettingBinding paperlessSettings, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contactUsButton = contactUsButton;
    this.contactUsInfo = contactUsInfo;
    this.empty = empty;
    this.noticesInfo = noticesInfo;
    this.paperlessSettings = paperlessSettings;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notices, parent, false);
    // parent must be non-null when attachToParent is true, because the root is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticesBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.contact_us_button;
      Button contactUsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (contactUsButton == null) {
        break missingId;
      }

      id = R.id.contact_us_info;
      TextView contactUsInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactUsInfo == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.notices_info;
      TextView noticesInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticesInfo == null) {
        break missingId;
      }

      id = R.id.paperless_settings;
      // Looked up as a plain View, without a cast, and then passed whole to the nested binding.
      View paperlessSettings = ViewBindings.findChildViewById(rootView, id);
      if (paperlessSettings == null) {
        break missingId;
      }
      // The nested bind runs before recycler_view is looked up, so any exception it throws
      // propagates from here first, while id still names paperless_settings.
      PaperlessSettingBinding binding_paperlessSettings = PaperlessSettingBinding.bind(paperlessSettings);

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView makes this cast throw ClassCastException even when
      // every child was found.
      return new NoticesBinding((NestedScrollView) rootView, contactUsButton, contactUsInfo, empty,
          noticesInfo, binding_paperlessSettings, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
