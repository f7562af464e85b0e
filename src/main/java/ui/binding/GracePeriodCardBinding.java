/*
 * Binds an included card layout whose root is itself the card, exposing date texts, status images,
 * an edit button and a video link. There is no inflate method. bind takes an existing view, as the
 * maturity-options binding does with its included card, and walks fifteen child ids in a fixed
 * order. It throws NullPointerException naming the first absent id.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class GracePeriodCardBinding implements ViewBinding {
  /**
   * This is the card itself; the constructor receives it twice, as the root and as the period
   * card, and both are the same object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cdGraceBeginDate;

  /**
   * Nothing in this class attaches listeners; click handling is set by callers through this field.
   */
  @NonNull
  public final Button cdGraceEditButton;

  @NonNull
  public final TextView cdGraceHeaderText;

  @NonNull
  public final TextView cdGraceLastEditDate;

  @NonNull
  public final ImageView cdGraceLastEditDateImage;

  @NonNull
  public final TextView cdGraceNewTermDate;

  @NonNull
  public final ImageView cdGraceNewTermImage;

  @NonNull
  public final TextView cdGraceVideoLink;

  private GracePeriodCardBinding(@NonNull CardView rootView, @NonNull View cdBottomLine,
      @NonNull TextView cdGraceBeginDate, @NonNull ImageView cdGraceBeginImage,
      @NonNull TextView cdGraceBeginsText, @NonNull Button cdGraceEditButton,
      @NonNull TextView cdGraceHeaderText, @NonNull TextView cdGraceLastEditDate,
      @NonNull ImageView cdGraceLastEditDateImage, @NonNull TextView cdGraceLastEditDateText,
      @NonNull TextView cdGraceNewTermDate, @NonNull ImageView cdGraceNewTermImage,
      @NonNull TextView cdGraceNewTermText, @NonNull CardView cdGracePeriodCard,
      @NonNull TextView cdGraceVideoLink, @NonNull View cdTopLine,
      @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.cdGraceBeginDate = cdGraceBeginDate;
    this.cdGraceEditButton = cdGraceEditButton;
    this.cdGraceHeaderText = cdGraceHeaderText;
    this.cdGraceLastEditDate = cdGraceLastEditDate;
    this.cdGraceLastEditDateImage = cdGraceLastEditDateImage;
    this.cdGraceNewTermDate = cdGraceNewTermDate;
    this.cdGraceNewTermImage = cdGraceNewTermImage;
    this.cdGraceVideoLink = cdGraceVideoLink;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Worked case: if the card has every view down to the new-term image but lacks
   * cd_grace_new_term_text, id is left at that value. The break skips the cast and the remaining
   * lookups, and the message names cd_grace_new_term_text.
   */
  @NonNull
  public static GracePeriodCardBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with id set to the missing view.
    int id;
    missingId: {
      // Assigning the generic result to a typed local casts it, so a view of the wrong class under
      // a typed id fails at once with ClassCastException. This plain View lookup accepts any
      // widget type.
      id = R.id.cd_bottom_line;
      View cdBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (cdBottomLine == null) {
        break missingId;
      }

      id = R.id.cd_grace_begin_date;
      TextView cdGraceBeginDate = ViewBindings.findChildViewById(rootView, id);
      if (cdGraceBeginDate == null) {
        break missingId;
      }

      id = R.id.cd_grace_begin_image;
      ImageView cdGraceBeginImage = ViewBindings.findChildViewById(rootView, id);
      if (cdGraceBeginImage == null) {
        break missingId;
      }

      id = R.id.cd_grace_begins_text;
      TextView cdGraceBeginsText = ViewBindings.findChildViewById(rootView, id);
      if (cdGraceBeginsText == null) {
        break missingId;
      }

      id = R.id.cd_grace_edit_button;
      Button cdGraceEditButton = ViewBindings.findChildViewById(rootView, id);
      if (cdGraceEditButton == null) {
        break missingId;
      }

      id = R.id.cd_grace_header_text;
      TextView cdGraceHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (cdGraceHeaderText == null) {
        break missingId;
      }

      id = R.id.cd_grace_last_edit_date;
      TextView cdGraceLastEditDate = ViewBindings.findChildViewById(rootView, id);
      if (cdGraceLastEditDate == null) {
        break missingId;
      }

      id = R.id.cd_grace_last_edit_date_image;
      ImageView cdGraceLastEditDateImage = ViewBindings.findChildViewById(rootView, id);
      if (cdGraceLastEditDateImage == null) {
        break missingId;
      }

      id = R.id.cd_grace_last_edit_date_text;
      TextView cdGraceLastEditDateText = ViewBindings.findChildViewById(rootView, id);
      if (cdGraceLastEditDateText == null) {
        break missingId;
      }

      id = R.id.cd_grace_new_term_date;
      TextView cdGraceNewTermDate = ViewBindings.findChildViewById(rootView, id);
      if (cdGraceNewTermDate == null) {
        break missingId;
      }

      id = R.id.cd_grace_new_term_image;
      ImageView cdGraceNewTermImage = ViewBindings.findChildViewById(rootView, id);
      if (cdGraceNewTermImage == null) {
        break missingId;
      }

      id = R.id.cd_grace_new_term_text;
      TextView cdGraceNewTermText = ViewBindings.findChildViewById(rootView, id);
      if (cdGraceNewTermText == null) {
        break missingId;
      }

      // The card id belongs to the root, and findChildViewById searches only the root's children,
      // so it would never match; the root is cast directly instead. id is not updated here, so a
      // wrong root type throws ClassCastException instead of producing the missing-view message.
      CardView cdGracePeriodCard = (CardView) rootView;

      id = R.id.cd_grace_video_link;
      TextView cdGraceVideoLink = ViewBindings.findChildViewById(rootView, id);
      if (cdGraceVideoLink == null) {
        break missingId;
      }

      id = R.id.cd_top_line;
      View cdTopLine = ViewBindings.findChildViewById(rootView, id);
      if (cdTopLine == null) {
        break missingId;
      }

      id = R.id.video_icon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      return new GracePeriodCardBinding((CardView) rootView, cdBottomLine, cdGraceBeginDate,
          cdGraceBeginImage, cdGraceBeginsText, cdGraceEditButton, cdGraceHeaderText,
          cdGraceLastEditDate, cdGraceLastEditDateImage, cdGraceLastEditDateText,
          cdGraceNewTermDate, cdGraceNewTermImage, cdGraceNewTermText, cdGracePeriodCard,
          cdGraceVideoLink, cdTopLine, videoIcon);
    }
    // getResourceName maps the numeric id back to package:id/entry form, so the message names the
    // layout id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
