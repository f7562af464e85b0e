/*
 * Binds an outage screen with a ConstraintLayout root. It requires a header, an info text and
 * three buttons, but exposes only the buttons as fields. inflate inflates the layout unattached,
 * optionally adds it to the parent, and passes it to bind. bind checks the five children in a
 * fixed order and either builds the binding or throws with the first missing id.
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

public final class ZelleSmsOutageBinding implements ViewBinding {
  public final Button verifyIdentityButton;
  public final Button zelleActivityButton;
  public final Button zelleSettingsButton;
  private final ConstraintLayout root;
  
  /**
   * The two TextViews for the header and info text are accepted but not stored, so they are only
   * checked for presence.
   */
  private ZelleSmsOutageBinding(ConstraintLayout paramConstraintLayout, TextView paramTextView1, TextView paramTextView2, Button paramButton1, Button paramButton2, Button paramButton3) {
    this.root = paramConstraintLayout;
    this.verifyIdentityButton = paramButton1;
    this.zelleActivityButton = paramButton2;
    this.zelleSettingsButton = paramButton3;
  }
  
  /**
   * i moves through the five ids in a fixed order. For example, if the fourth lookup, for the
   * activity button, returns null, the first three checks have passed and the exception names that
   * button's id. The ConstraintLayout cast runs only after every lookup succeeds.
   */
  public static ZelleSmsOutageBinding bind(View paramView) {
    int i = R.id.sms_outage_header;
    TextView textView1 = (TextView)ViewBindings.findChildViewById(paramView, i);
    if (textView1 != null) {
      i = R.id.sms_outage_info;
      TextView textView2 = (TextView)ViewBindings.findChildViewById(paramView, i);
      if (textView2 != null) {
        i = R.id.sms_outage_verify_identity;
        Button button1 = (Button)ViewBindings.findChildViewById(paramView, i);
        if (button1 != null) {
          i = R.id.sms_outage_zelle_activity;
          Button button2 = (Button)ViewBindings.findChildViewById(paramView, i);
          if (button2 != null) {
            i = R.id.sms_outage_zelle_settings;
            Button button3 = (Button)ViewBindings.findChildViewById(paramView, i);
            if (button3 != null)
              return new ZelleSmsOutageBinding((ConstraintLayout)paramView, textView1, textView2, button1, button2, button3); 
          } 
        } 
      } 
    } 
    String str = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }
  
  /**
   * Same as inflating with a null parent and no attachment.
   */
  public static ZelleSmsOutageBinding inflate(LayoutInflater paramLayoutInflater) {
    return inflate(paramLayoutInflater, null, false);
  }
  
  /**
   * attachToRoot is always false in the inflater call. When paramBoolean is true the view is added
   * to paramViewGroup afterwards, which must then be non-null.
   */
  public static ZelleSmsOutageBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
    View view = paramLayoutInflater.inflate(R.layout.fragment_zelle_two_way_sms_outage, paramViewGroup, false);
    if (paramBoolean)
      paramViewGroup.addView(view); 
    return bind(view);
  }
  
  @Override
  public ConstraintLayout getRoot() {
    return this.root;
  }
}
