/*
 * Binds the how-to-return layout, whose root is a LinearLayout, and exposes its iraFaxNumber text
 * view. bind requires seven child views, three images and four text views, to be present. The
 * first one absent in lookup order ends the search and is named in a NullPointerException. Both
 * inflate overloads end in bind; the one-argument form uses no parent and no attach.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IraHowToReturnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child view kept as a field; the root is reached through getRoot.
   */
  @NonNull
  public final TextView iraFaxNumber;

  private IraHowToReturnBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageFax, @NonNull ImageView imageMail, @NonNull ImageView imageUpload,
      @NonNull TextView iraCompleteForm, @NonNull TextView iraFaxNumber,
      @NonNull TextView iraMailingAddress, @NonNull TextView iraUploadForm) {
    this.rootView = rootView;
    this.iraFaxNumber = iraFaxNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IraHowToReturnBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the layout's
    // own layout_ attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IraHowToReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call and done by hand below. That step requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bank_transfer_ira_how_to_return, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IraHowToReturnBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    // The lookups run in the order written. For example, if image_mail and ira_upload_form were
    // both absent, only image_mail would be reported, because the break happens at the first miss.
    missingId: {
      id = R.id.image_fax;
      // A view with this id but a different class throws ClassCastException, not the missing-view
      // exception.
      ImageView imageFax = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFax == null) {
        break missingId;
      }

      id = R.id.image_mail;
      ImageView imageMail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageMail == null) {
        break missingId;
      }

      id = R.id.image_upload;
      ImageView imageUpload = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageUpload == null) {
        break missingId;
      }

      id = R.id.ira_complete_form;
      TextView iraCompleteForm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (iraCompleteForm == null) {
        break missingId;
      }

      id = R.id.ira_fax_number;
      TextView iraFaxNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (iraFaxNumber == null) {
        break missingId;
      }

      id = R.id.ira_mailing_address;
      TextView iraMailingAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (iraMailingAddress == null) {
        break missingId;
      }

      id = R.id.ira_upload_form;
      TextView iraUploadForm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (iraUploadForm == null) {
        break missingId;
      }

      // All seven lookups must succeed to reach this line. The root cast requires a LinearLayout
      // at the top of the layout.
      return new IraHowToReturnBinding((LinearLayout) rootView, imageFax, imageMail, imageUpload,
          iraCompleteForm, iraFaxNumber, iraMailingAddress, iraUploadForm);
    }
    // The id still holds the failed lookup, so getResourceName yields that view's full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
