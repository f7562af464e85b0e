/*
 * Binds a paperless settings options row: two radio buttons, online only and online plus paper,
 * each with a help ImageButton, plus a divider view. inflate builds the row from
 * listitem_paperless_settings_options and passes it to bind. bind resolves the five children in a
 * fixed order and throws naming the first missing id. The radios and help buttons are exposed as
 * fields; the divider is only checked to exist.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.MobileBanking.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaperlessSettingsOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Paired with statementOnlineAndPaperOptionHelp. The radio and its help button come from
   * separate ids, radioButton_online_and_paper and statement_online_and_paper_option_help.
   */
  @NonNull
  public final RadioButton onlineAndPaperRadio;

  @NonNull
  public final RadioButton onlineOnlyRadio;

  @NonNull
  public final ImageButton statementOnlineAndPaperOptionHelp;

  @NonNull
  public final ImageButton statementOnlineOnlyOptionHelp;

  private PaperlessSettingsOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton onlineAndPaperRadio, @NonNull RadioButton onlineOnlyRadio,
      @NonNull ImageButton statementOnlineAndPaperOptionHelp,
      @NonNull ImageButton statementOnlineOnlyOptionHelp, @NonNull View statementOptionsDivider) {
    this.rootView = rootView;
    this.onlineAndPaperRadio = onlineAndPaperRadio;
    this.onlineOnlyRadio = onlineOnlyRadio;
    this.statementOnlineAndPaperOptionHelp = statementOnlineAndPaperOptionHelp;
    this.statementOnlineOnlyOptionHelp = statementOnlineOnlyOptionHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaperlessSettingsOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params; attaching
    // happens below, and only when requested.
    View root = inflater.inflate(R.layout.listitem_paperless_settings_options, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperlessSettingsOptionsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.radioButton_online_and_paper;
      RadioButton onlineAndPaperRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (onlineAndPaperRadio == null) {
        break missingId;
      }

      id = R.id.radioButton_online_only;
      RadioButton onlineOnlyRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (onlineOnlyRadio == null) {
        break missingId;
      }

      id = R.id.statement_online_and_paper_option_help;
      ImageButton statementOnlineAndPaperOptionHelp = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (statementOnlineAndPaperOptionHelp == null) {
        break missingId;
      }

      id = R.id.statement_online_only_option_help;
      ImageButton statementOnlineOnlyOptionHelp = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (statementOnlineOnlyOptionHelp == null) {
        break missingId;
      }

      id = R.id.statement_options_divider;
      // The divider is fetched as a plain View with no cast, so any view type with this id
      // satisfies the check.
      View statementOptionsDivider = ViewBindings.findChildViewById(rootView, id);
      if (statementOptionsDivider == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new PaperlessSettingsOptionsBinding((ConstraintLayout) rootView, onlineAndPaperRadio,
          onlineOnlyRadio, statementOnlineAndPaperOptionHelp, statementOnlineOnlyOptionHelp,
          statementOptionsDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
