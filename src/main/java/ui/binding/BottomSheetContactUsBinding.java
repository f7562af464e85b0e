/*
 * Gives typed access to a contact bottom sheet layout with two text rows, one for calling and one
 * for mail. inflate creates the view detached, attaches it when asked and hands it to bind. bind
 * requires both rows and throws NullPointerException naming the first one absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callUsText;

  @NonNull
  public final TextView mailUsText;

  private BottomSheetContactUsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView callUsText, @NonNull TextView mailUsText) {
    this.rootView = rootView;
    this.callUsText = callUsText;
    this.mailUsText = mailUsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * false is passed to the inflater so the parent's layout parameters are applied without
   * attaching. addView is then called only when attachToParent is set, and that case needs a
   * non-null parent.
   */
  @NonNull
  public static BottomSheetContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetContactUsBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    // The call row is checked first, so a layout lacking both rows reports only the call row's id.
    missingId: {
      id = R.id.sheet_call_us;
      TextView callUsText = ViewBindings.findChildViewById(rootView, id);
      if (callUsText == null) {
        break missingId;
      }

      id = R.id.sheet_mail_us;
      TextView mailUsText = ViewBindings.findChildViewById(rootView, id);
      if (mailUsText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new BottomSheetContactUsBinding((LinearLayout) rootView, callUsText, mailUsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
