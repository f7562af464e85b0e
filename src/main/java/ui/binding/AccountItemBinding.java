/*
 * Wraps an inflated account row whose root is a LinearLayout. bind looks up each child view by
 * resource id once and keeps the results as final fields, so callers can reach them without
 * searching again. bind is the only entry point: it checks each required child in a fixed order
 * and either returns a filled binding or throws, naming the first id that was absent. There is no
 * inflate helper here, so the caller must inflate the row and pass in its root.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevan.wealth.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountItemBinding implements ViewBinding {
  public final TextView accountBalance;
  
  public final TextView accountName;
  
  public final TextView accountNumber;
  
  public final RelativeLayout accountRelativeLayout;
  
  public final ImageView accountSelectIndicator;
  
  public final RelativeLayout noAccountRelativeLayout;
  
  private final LinearLayout root;
  
  /**
   * The first and fifth TextView arguments, the balance label and the no-account label, are
   * received but not stored; they exist only so that bind has proven they are present.
   */
  private AccountItemBinding(LinearLayout paramLinearLayout, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4, RelativeLayout paramRelativeLayout1, ImageView paramImageView, TextView paramTextView5, RelativeLayout paramRelativeLayout2) {
    this.root = paramLinearLayout;
    this.accountBalance = (TextView)paramTextView2;
    this.accountName = (TextView)paramTextView3;
    this.accountNumber = (TextView)paramTextView4;
    this.accountRelativeLayout = (RelativeLayout)paramRelativeLayout1;
    this.accountSelectIndicator = (ImageView)paramImageView;
    this.noAccountRelativeLayout = (RelativeLayout)paramRelativeLayout2;
  }
  
  /**
   * Each lookup overwrites i before searching, so when a lookup returns null, i still holds that
   * id and the throw below reports it. For example, a row without account_name_tv stops at the
   * third check, and the message ends with that id's resource name. The root must be a
   * LinearLayout, or the final cast fails with ClassCastException.
   */
  public static AccountItemBinding bind(View paramView) {
    int i = R.id.account_balance_label_tv;
    TextView textView1 = (TextView)ViewBindings.findChildViewById(paramView, i);
    if (textView1 != null) {
      i = com.dralevan.MobileBanking.R.id.account_balance_tv;
      TextView textView2 = (TextView)ViewBindings.findChildViewById(paramView, i);
      if (textView2 != null) {
        i = com.dralevan.MobileBanking.R.id.account_name_tv;
        TextView textView3 = (TextView)ViewBindings.findChildViewById(paramView, i);
        if (textView3 != null) {
          i = com.dralevan.MobileBanking.R.id.account_number_tv;
          TextView textView4 = (TextView)ViewBindings.findChildViewById(paramView, i);
          if (textView4 != null) {
            i = com.dralevan.MobileBanking.R.id.account_relativeLayout;
            RelativeLayout relativeLayout = (RelativeLayout)ViewBindings.findChildViewById(paramView, i);
            if (relativeLayout != null) {
              i = com.dralevan.MobileBanking.R.id.account_select_indicator;
              ImageView imageView = (ImageView)ViewBindings.findChildViewById(paramView, i);
              if (imageView != null) {
                i = com.dralevan.MobileBanking.R.id.no_account_label_tv;
                TextView textView5 = (TextView)ViewBindings.findChildViewById(paramView, i);
                if (textView5 != null) {
                  i = com.dralevan.MobileBanking.R.id.no_account_relativeLayout;
                  RelativeLayout relativeLayout1 = (RelativeLayout)ViewBindings.findChildViewById(paramView, i);
                  if (relativeLayout1 != null)
                    return new AccountItemBinding((LinearLayout)paramView, textView1, textView2, textView3, textView4, relativeLayout, imageView, textView5, relativeLayout1); 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // Reached only when a lookup returned null; getResourceName turns the numeric id in i into its
    // resource name for the message.
    String str = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }
  
  @Override
  public LinearLayout getRoot() {
    return this.root;
  }
}
