/*
 * Binds a rejection screen with a ConstraintLayout root, exposing a call-us button plus help and
 * info texts. bind requires four children, including a header that is checked but not kept, and
 * throws naming the first id it cannot find. The inflate overloads inflate the layout unattached,
 * optionally add it to a parent, and finish through bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ZelleSmsRejectedBinding implements ViewBinding {
  public final Button callUsButton;
  
  public final TextView smsRejectedHelp;
  
  private final ConstraintLayout root;
  
  public final TextView smsRejectedInfo;
  
  /**
   * Of the three TextViews, the first, the header, is dropped; the second and third become
   * smsRejectedHelp and smsRejectedInfo.
   */
  private ZelleSmsRejectedBinding(ConstraintLayout paramConstraintLayout, Button paramButton, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3) {
    this.root = paramConstraintLayout;
    this.callUsButton = paramButton;
    this.smsRejectedHelp = paramTextView2;
    this.smsRejectedInfo = paramTextView3;
  }
  
  /**
   * Lookups run button, header, help, info, and i is reassigned before each, so a missing help
   * view yields a message naming sms_rejected_help. The root is cast to ConstraintLayout only
   * after all four are found, so a wrong root type surfaces as ClassCastException.
   */
  public static ZelleSmsRejectedBinding bind(View paramView) {
    int i = R.id.sms_rejected_call_us;
    Button button = (Button)ViewBindings.findChildViewById(paramView, i);
    if (button != null) {
      i = R.id.sms_rejected_header;
      TextView textView1 = (TextView)ViewBindings.findChildViewById(paramView, i);
      if (textView1 != null) {
        i = R.id.sms_rejected_help;
        TextView textView2 = (TextView)ViewBindings.findChildViewById(paramView, i);
        if (textView2 != null) {
          i = R.id.sms_rejected_info;
          TextView textView3 = (TextView)ViewBindings.findChildViewById(paramView, i);
          if (textView3 != null)
            return new ZelleSmsRejectedBinding((ConstraintLayout)paramView, button, textView1, textView2, textView3); 
        } 
      } 
    } 
    String str = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }
  
  /**
   * Delegates with a null parent and attachment off, so nothing is added to any view group.
   */
  public static ZelleSmsRejectedBinding inflate(LayoutInflater paramLayoutInflater) {
    return inflate(paramLayoutInflater, null, false);
  }
  
  /**
   * A true paramBoolean with a null paramViewGroup fails at addView; otherwise the inflated view
   * goes straight to bind.
   */
  public static ZelleSmsRejectedBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
    View view = paramLayoutInflater.inflate(R.layout.fragment_zelle_two_way_sms_rejected, paramViewGroup, false);
    if (paramBoolean)
      paramViewGroup.addView(view); 
    return bind(view);
  }
  
  @Override
  public ConstraintLayout getRoot() {
    return this.root;
  }
}
