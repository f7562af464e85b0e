/*
 * Binds the fragment_esign layout, rooted at a NestedScrollView, to an accept button and a
 * save-agreement text view found under that root. bind checks both ids in turn and throws
 * NullPointerException naming the first one missing; inflate builds the tree and then calls bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class EsignBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button acceptBtn;

  @NonNull
  public final TextView esignSaveAgreement;

  private EsignBinding(@NonNull NestedScrollView rootView, @NonNull Button acceptBtn,
      @NonNull TextView esignSaveAgreement, @NonNull NestedScrollView fragmentEsign) {
    this.rootView = rootView;
    this.acceptBtn = acceptBtn;
    this.esignSaveAgreement = esignSaveAgreement;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EsignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and adds the root by hand only when attachToParent is true, which
    // then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_esign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accept_btn;
      Button acceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptBtn == null) {
        break missingId;
      }

      id = R.id.esign_save_agreement;
      TextView esignSaveAgreement = ViewBindings.findChildViewById(rootView, id);
      if (esignSaveAgreement == null) {
        break missingId;
      }

      // The root view itself is passed as both the root and the fragmentEsign argument, so no
      // lookup is done for it, and a root of another type throws ClassCastException.
      NestedScrollView fragmentEsign = (NestedScrollView) rootView;

      return new EsignBinding(fragmentEsign, acceptBtn, esignSaveAgreement,
          fragmentEsign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
