// View binding of layout stk_fragment_round_ups_confirm.xml, with the views its callers use (what the view binding generator would make).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.dralevan.MobileBanking.R;

/**
 * Nothing here checks for missing views. Each field holds whatever findViewById returns, which is
 * null when the id is absent from the inflated tree.
 */
public final class StkFragmentRoundUpsConfirmBinding implements ViewBinding {
  @NonNull
  private final android.view.View rootView;
  public final android.widget.TextView descriptionRoundUpText;
  public final android.view.View submitButton;
  public final android.view.View cancelButton;

  private StkFragmentRoundUpsConfirmBinding(@NonNull android.view.View rootView) {
    this.rootView = rootView;
    // findViewById is generic, so the result is cast to TextView on assignment. A view of another
    // type under that id throws ClassCastException while binding.
    this.descriptionRoundUpText = rootView.findViewById(R.id.descriptionRoundUpText);
    // Both buttons are kept as plain View, so any view type with these ids is accepted.
    this.submitButton = rootView.findViewById(R.id.submit_button);
    this.cancelButton = rootView.findViewById(R.id.cancel_button);
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static StkFragmentRoundUpsConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StkFragmentRoundUpsConfirmBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stk_fragment_round_ups_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StkFragmentRoundUpsConfirmBinding bind(@NonNull View rootView) {
    // The root may be any View type; the cast is to View itself and cannot fail.
    return new StkFragmentRoundUpsConfirmBinding((android.view.View) rootView);
  }
}
