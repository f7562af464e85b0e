/*
 * Binds the surprise savings disclaimer screen, whose root is a plain ScrollView, to typed fields.
 * inflate and inflateInto create the view tree from one layout and then call bind. bind checks six
 * descendants in a fixed order and throws a NullPointerException naming the first missing ID.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralevan.velrerio.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the surprise savings disclaimer screen. The bullet image is required to exist
 * but is not stored.
 */
public final class FenroTixDisclaimerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final TextView disclaimerCancel;

  @NonNull
  public final TextView disclaimerOverdraft;

  @NonNull
  public final TextView disclaimerTransfer;

  @NonNull
  public final Button submit;

  /**
   * The bullet parameter is present only so bind can pass along everything it checked. Five views
   * are stored as fields.
   */
  private FenroTixDisclaimerBinding(@NonNull ScrollView rootView, @NonNull ImageView bullet,
      @NonNull TextView disclaimer, @NonNull TextView disclaimerCancel,
      @NonNull TextView disclaimerOverdraft, @NonNull TextView disclaimerTransfer,
      @NonNull Button submit) {
    this.rootView = rootView;
    this.disclaimer = disclaimer;
    this.disclaimerCancel = disclaimerCancel;
    this.disclaimerOverdraft = disclaimerOverdraft;
    this.disclaimerTransfer = disclaimerTransfer;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FenroTixDisclaimerBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each ID is stored in id before its lookup, so the exception below reports exactly the view
    // that broke the chain. If submit is the only missing view, the first five lookups succeed and
    // the message names submit.
    missingId: {
      id = R.id.bullet;
      ImageView bullet = ViewBindings.findChildViewById(rootView, id);
      if (bullet == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.disclaimer_cancel;
      TextView disclaimerCancel = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerCancel == null) {
        break missingId;
      }

      id = R.id.disclaimer_overdraft;
      TextView disclaimerOverdraft = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerOverdraft == null) {
        break missingId;
      }

      id = R.id.disclaimer_transfer;
      TextView disclaimerTransfer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerTransfer == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The root must be a ScrollView here, unlike the sibling bindings that require a
      // NestedScrollView, so the cast fails if the layout root changes type.
      return new FenroTixDisclaimerBinding((ScrollView) rootView, bullet, disclaimer,
          disclaimerCancel, disclaimerOverdraft, disclaimerTransfer, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FenroTixDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment returns a detached tree, which the caller places itself.
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static FenroTixDisclaimerBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. Any requested attachment happens through addView
    // before bind, so binding always sees the complete tree.
    View root = inflater.inflate(R.layout.stk_fragment_surprise_savings_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
