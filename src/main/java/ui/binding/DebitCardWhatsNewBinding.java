/*
 * Binds the debit card what's-new screen, a ScrollView holding a button, an image and five text
 * views. inflate creates the tree from fragment_debit_card_whatsnew and delegates to bind. bind
 * checks all seven children in a fixed order: button, image, two subtitles, two texts, then title.
 * The first absent child aborts binding with a NullPointerException naming its id, so later
 * children are never looked up. Only the button is exposed as a field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralevan.MobileBanking.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DebitCardWhatsNewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The one child exposed to callers; bind resolves it first, so a layout without it fails before
   * any other lookup.
   */
  @NonNull
  public final Button debitCardWhatsnewButton;

  private DebitCardWhatsNewBinding(@NonNull ScrollView rootView,
      @NonNull Button debitCardWhatsnewButton, @NonNull ImageView imageDebitCardWhatsnew,
      @NonNull TextView textViewDebitCardWhatsnewSubtitle1,
      @NonNull TextView textViewDebitCardWhatsnewSubtitle2,
      @NonNull TextView textViewDebitCardWhatsnewText1,
      @NonNull TextView textViewDebitCardWhatsnewText2,
      @NonNull TextView textViewDebitCardWhatsnewTitle) {
    this.rootView = rootView;
    this.debitCardWhatsnewButton = debitCardWhatsnewButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DebitCardWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with parent used only for layout params, so attachment is
    // controlled solely by attachToParent.
    View root = inflater.inflate(R.layout.fragment_debit_card_whatsnew, parent, false);
    // When attachToParent is true, parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebitCardWhatsNewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the first missing view can be reported by name.
    int id;
    // Example: if the image exists but subtitle1 does not, id holds
    // text_view_debit_card_whatsnew_subtitle1 at the break, so the message names that id and the
    // remaining four lookups are skipped.
    missingId: {
      id = R.id.debit_card_whatsnew_button;
      Button debitCardWhatsnewButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (debitCardWhatsnewButton == null) {
        break missingId;
      }

      id = R.id.image_debit_card_whatsnew;
      ImageView imageDebitCardWhatsnew = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageDebitCardWhatsnew == null) {
        break missingId;
      }

      id = R.id.text_view_debit_card_whatsnew_subtitle1;
      TextView textViewDebitCardWhatsnewSubtitle1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDebitCardWhatsnewSubtitle1 == null) {
        break missingId;
      }

      id = R.id.text_view_debit_card_whatsnew_subtitle2;
      TextView textViewDebitCardWhatsnewSubtitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDebitCardWhatsnewSubtitle2 == null) {
        break missingId;
      }

      id = R.id.text_view_debit_card_whatsnew_text1;
      TextView textViewDebitCardWhatsnewText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDebitCardWhatsnewText1 == null) {
        break missingId;
      }

      id = R.id.text_view_debit_card_whatsnew_text2;
      TextView textViewDebitCardWhatsnewText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDebitCardWhatsnewText2 == null) {
        break missingId;
      }

      id = R.id.text_view_debit_card_whatsnew_title;
      TextView textViewDebitCardWhatsnewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDebitCardWhatsnewTitle == null) {
        break missingId;
      }

      // Casting the root to ScrollView assumes the layout's top element is a ScrollView; any other
      // root type throws ClassCastException here, even after all children were found.
      return new DebitCardWhatsNewBinding((ScrollView) rootView, debitCardWhatsnewButton,
          imageDebitCardWhatsnew, textViewDebitCardWhatsnewSubtitle1,
          textViewDebitCardWhatsnewSubtitle2, textViewDebitCardWhatsnewText1,
          textViewDebitCardWhatsnewText2, textViewDebitCardWhatsnewTitle);
    }
    // getResourceName yields the full package:type/entry name of the id left in id, which is
    // appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
