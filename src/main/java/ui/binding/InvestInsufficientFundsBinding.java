/*
 * Binds an insufficient-funds screen and exposes edit and transfer buttons, a transfer container,
 * a custom progress bar, a scroll view, and header and description texts. inflate builds the view
 * detached, attaches it on request and hands it to bind. bind resolves seven ids in a fixed order,
 * taking them from the app's own R class and from two other packages' R classes, and throws
 * NullPointerException naming the first id not found under the root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.usercontrol.loading.progressbar.InvestProgressbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InvestInsufficientFundsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button editButton;

  @NonNull
  public final Button transferButton;

  @NonNull
  public final LinearLayout transferContainer;

  /**
   * Typed as InvestProgressbar, so the view found under its id must be that class or a subclass.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final InvestProgressbar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView editDescText;

  @NonNull
  public final TextView headerText;

  private InvestInsufficientFundsBinding(@NonNull LinearLayout rootView,
      @NonNull Button editButton, @NonNull Button transferButton,
      @NonNull LinearLayout transferContainer, @NonNull InvestProgressbar progressBar,
      @NonNull NestedScrollView scrollView, @NonNull TextView editDescText,
      @NonNull TextView headerText) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.transferButton = transferButton;
    this.transferContainer = transferContainer;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.editDescText = editDescText;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with the parent but with attachToParent false lets the root receive layout
   * parameters from the parent without being added to it. Passing true with a null parent fails at
   * addView.
   */
  @NonNull
  public static InvestInsufficientFundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_invest_insufficient_funds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvestInsufficientFundsBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    // The order matters for diagnostics: a missing edit button is reported even if later views are
    // also absent.
    missingId: {
      id = R.id.btn_edit;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.btn_transfer;
      Button transferButton = ViewBindings.findChildViewById(rootView, id);
      if (transferButton == null) {
        break missingId;
      }

      id = R.id.llayout_transfer_container;
      LinearLayout transferContainer = ViewBindings.findChildViewById(rootView, id);
      if (transferContainer == null) {
        break missingId;
      }

      // This id is taken from the com.ts.sdk R class rather than the app's, so the layout must
      // give the progress bar that package's id value.
      id = com.ts.sdk.R.id.progressBar;
      InvestProgressbar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This id comes from com.dralevan.R; changing either foreign R reference changes which view is
      // found.
      id = com.dralevan.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_edit_desc;
      TextView editDescText = ViewBindings.findChildViewById(rootView, id);
      if (editDescText == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the top of the layout; otherwise it throws
      // ClassCastException.
      return new InvestInsufficientFundsBinding((LinearLayout) rootView, editButton, transferButton,
          transferContainer, progressBar, scrollView, editDescText, headerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
