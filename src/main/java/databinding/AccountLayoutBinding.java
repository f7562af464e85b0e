// View binding of layout account_layout.xml, with the views that app/accounts/list/AccountsAdapter.kt uses (what the view binding generator would make).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dralevan.MobileBanking.R;

/**
 * Instances come only through bind, reached directly or through either inflate, because the
 * constructor is private. Each instance holds the root and the one TextView looked up by id.
 */
public final class AccountLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headingTv;

  private AccountLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView headingTv) {
    this.rootView = rootView;
    this.headingTv = headingTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root detached, with no parent to build its layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labeled block leaves id at the lookup that failed. The code below turns
    // that id into a resource name for the error.
    missingId: {
      id = R.id.heading_tv;
      TextView headingTv = ViewBindings.findChildViewById(rootView, id);
      if (headingTv == null) {
        break missingId;
      }

      return new AccountLayoutBinding((LinearLayout) rootView, headingTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a layout missing heading_tv, the message reads like "Missing required view with ID:
    // pkg:id/heading_tv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
