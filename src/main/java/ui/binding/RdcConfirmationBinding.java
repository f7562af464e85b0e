/*
 * Binds the deposit confirmation screen, whose root is a NestedScrollView. It exposes the
 * confirmation number, amount, destination account name and number, next-steps text, warning
 * message and three action buttons. bind checks fourteen child views in a fixed order before
 * building anything, so a layout missing any of them, even ones not kept as fields, fails at bind
 * time rather than later. inflate inflates the layout without attaching it, optionally adds it to
 * the parent, then calls bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RdcConfirmationBinding implements ViewBinding {
  public final TextView amountText;
  
  public final TextView confirmationNumber;
  
  public final Button makeAnotherDepositButton;
  
  private final NestedScrollView root;
  
  public final Button scheduledActivityButton;
  
  public final Button snapshotButton;
  
  public final TextView toAccountName;
  
  public final TextView toAccountNumber;
  
  public final TextView warningMessage;
  
  public final TextView whatHappensNext;
  
  /**
   * Ten of the fifteen arguments are stored. The image, the two RelativeLayout containers, the
   * amount tag and the to-account tag text are required by bind but dropped here.
   */
  private RdcConfirmationBinding(NestedScrollView paramNestedScrollView, ImageView paramImageView, TextView paramTextView1, RelativeLayout paramRelativeLayout1, TextView paramTextView2, TextView paramTextView3, RelativeLayout paramRelativeLayout2, TextView paramTextView4, TextView paramTextView5, TextView paramTextView6, TextView paramTextView7, Button paramButton1, Button paramButton2, Button paramButton3, TextView paramTextView8) {
    this.root = paramNestedScrollView;
    this.confirmationNumber = paramTextView1;
    // The third TextView is the one bind found under id_amount_textview; the second, found under
    // id_amount_tag_typefacedtextview, is not kept.
    this.amountText = paramTextView3;
    this.toAccountName = paramTextView4;
    this.toAccountNumber = paramTextView5;
    // The seventh TextView comes from id_what_happens_next_tv; the sixth, from
    // id_to_account_typefacedtextview, is skipped.
    this.whatHappensNext = paramTextView7;
    this.makeAnotherDepositButton = paramButton1;
    this.scheduledActivityButton = paramButton2;
    this.snapshotButton = paramButton3;
    this.warningMessage = paramTextView8;
  }
  
  /**
   * Each lookup overwrites i before searching, so the thrown message names the id that failed. For
   * example, if snapshot_button is absent, the first twelve checks pass and the message ends with
   * that button's resource name. The root is cast to NestedScrollView only when all fourteen
   * lookups succeed.
   */
  public static RdcConfirmationBinding bind(View paramView) {
    int i = R.id.confirmationImg;
    ImageView imageView = (ImageView)ViewBindings.findChildViewById(paramView, i);
    if (imageView != null) {
      i = R.id.confirmation_number_tv;
      TextView textView1 = (TextView)ViewBindings.findChildViewById(paramView, i);
      if (textView1 != null) {
        i = R.id.id_amount_detail_ll;
        RelativeLayout relativeLayout1 = (RelativeLayout)ViewBindings.findChildViewById(paramView, i);
        if (relativeLayout1 != null) {
          i = R.id.id_amount_tag_typefacedtextview;
          TextView textView2 = (TextView)ViewBindings.findChildViewById(paramView, i);
          if (textView2 != null) {
            i = R.id.id_amount_textview;
            TextView textView3 = (TextView)ViewBindings.findChildViewById(paramView, i);
            if (textView3 != null) {
              i = R.id.id_confirm_acct_details_rl;
              RelativeLayout relativeLayout2 = (RelativeLayout)ViewBindings.findChildViewById(paramView, i);
              if (relativeLayout2 != null) {
                i = R.id.id_to_account_name_textview;
                TextView textView4 = (TextView)ViewBindings.findChildViewById(paramView, i);
                if (textView4 != null) {
                  i = R.id.id_to_account_number_textview;
                  TextView textView5 = (TextView)ViewBindings.findChildViewById(paramView, i);
                  if (textView5 != null) {
                    i = R.id.id_to_account_typefacedtextview;
                    TextView textView6 = (TextView)ViewBindings.findChildViewById(paramView, i);
                    if (textView6 != null) {
                      i = R.id.id_what_happens_next_tv;
                      TextView textView7 = (TextView)ViewBindings.findChildViewById(paramView, i);
                      if (textView7 != null) {
                        i = R.id.make_another_deposit_button;
                        Button button1 = (Button)ViewBindings.findChildViewById(paramView, i);
                        if (button1 != null) {
                          i = R.id.scheduled_activity_button;
                          Button button2 = (Button)ViewBindings.findChildViewById(paramView, i);
                          if (button2 != null) {
                            i = R.id.snapshot_button;
                            Button button3 = (Button)ViewBindings.findChildViewById(paramView, i);
                            if (button3 != null) {
                              i = R.id.warning_message;
                              TextView textView8 = (TextView)ViewBindings.findChildViewById(paramView, i);
                              if (textView8 != null)
                                return new RdcConfirmationBinding((NestedScrollView)paramView, imageView, textView1, relativeLayout1, textView2, textView3, relativeLayout2, textView4, textView5, textView6, textView7, button1, button2, button3, textView8); 
                            } 
                          } 
                        } 
                      } 
                    } 
                  } 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // Reached only through a failed lookup; getResourceName converts the stored id into the
    // package:type/name form used in the message.
    String str = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }
  
  /**
   * Inflates with attachToRoot false and then calls addView, so this method controls the attach
   * step itself. A true paramBoolean with a null parent throws NullPointerException.
   */
  public static RdcConfirmationBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
    View view = paramLayoutInflater.inflate(R.layout.fragment_rdc_confirmation, paramViewGroup, false);
    if (paramBoolean)
      paramViewGroup.addView(view); 
    return bind(view);
  }
  
  @Override
  public NestedScrollView getRoot() {
    return this.root;
  }
}
