/*
 * Binds one transaction row from listitem_transactions_item, exposing its amount, date, merchant
 * name and declined-status texts. inflate builds the view tree and passes its root to bind. bind
 * looks the four texts up in that order and returns a binding holding all of them. If any is
 * missing, it throws a NullPointerException naming the first missing id. The root must be a
 * ConstraintLayout.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.debitcard.R;

/**
 * The type Transactions item binding.
 */
public final class TransactionsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Amount text.
   */
  @NonNull
  public final TextView amountText;

  /**
   * The Date text.
   */
  @NonNull
  public final TextView dateText;

  /**
   * The Merchant name text.
   */
  @NonNull
  public final TextView merchantNameText;

  /**
   * The Status declined text.
   */
  @NonNull
  public final TextView statusDeclinedText;

  private TransactionsItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountText,
      @NonNull TextView dateText, @NonNull TextView merchantNameText,
      @NonNull TextView statusDeclinedText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.dateText = dateText;
    this.merchantNameText = merchantNameText;
    this.statusDeclinedText = statusDeclinedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent without attaching lets the root take parent-suited layout params; the flag
    // then decides on addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_transactions_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionsItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // The amount is checked first, so a row missing every text reports this id.
      id = R.id.text_transactions_amount;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // Reached only if the amount was found. With the date and merchant texts both absent, the
      // error names the date id.
      id = R.id.text_transactions_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.text_transactions_merchant_name;
      TextView merchantNameText = ViewBindings.findChildViewById(rootView, id);
      if (merchantNameText == null) {
        break missingId;
      }

      // The declined-status text is required too, so bind fails for any row layout that lacks it.
      id = R.id.text_transactions_status_declined;
      TextView statusDeclinedText = ViewBindings.findChildViewById(rootView, id);
      if (statusDeclinedText == null) {
        break missingId;
      }

      // The constructor arguments follow the lookup order. A root of another type makes the cast
      // throw a ClassCastException.
      return new TransactionsItemBinding((ConstraintLayout) rootView, amountText, dateText,
          merchantNameText, statusDeclinedText);
    }
    // getResourceName converts the int id from the failed step into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
