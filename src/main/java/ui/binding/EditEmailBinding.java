/*
 * Binds the edit-email screen, a LinearLayout root holding a button, a text input layout and its
 * edit text, to final fields. inflate inflates the layout unattached, optionally adds it to the
 * given parent and hands it to bind. bind looks up the three children in order and throws, naming
 * the first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dralevan.MobileBanking.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditEmailBinding implements ViewBinding {
  public final Button editEmailButton;
  
  public final TextInputEditText editEmailText;
  
  public final TextInputLayout editEmailInputLayout;
  
  private final LinearLayout root;
  
  private EditEmailBinding(LinearLayout paramLinearLayout, Button paramButton, TextInputEditText paramTextInputEditText, TextInputLayout paramTextInputLayout) {
    this.root = paramLinearLayout;
    this.editEmailButton = paramButton;
    this.editEmailText = paramTextInputEditText;
    this.editEmailInputLayout = paramTextInputLayout;
  }
  
  /**
   * Lookups run button, edit text, input layout, and i is reassigned before each, so if the input
   * layout is absent the exception names edit_email_text_input_layout. The root is cast to
   * LinearLayout only after all three succeed.
   */
  public static EditEmailBinding bind(View paramView) {
    int i = R.id.edit_email_button;
    Button button = (Button)ViewBindings.findChildViewById(paramView, i);
    if (button != null) {
      i = R.id.edit_email_edit_text;
      TextInputEditText textInputEditText = (TextInputEditText)ViewBindings.findChildViewById(paramView, i);
      if (textInputEditText != null) {
        i = R.id.edit_email_text_input_layout;
        TextInputLayout textInputLayout = (TextInputLayout)ViewBindings.findChildViewById(paramView, i);
        if (textInputLayout != null)
          return new EditEmailBinding((LinearLayout)paramView, button, textInputEditText, textInputLayout); 
      } 
    } 
    String str = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }
  
  /**
   * There is no single-argument overload here, so callers pass a parent. When paramBoolean is true
   * that parent must be non-null, because addView is called on it.
   */
  public static EditEmailBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
    View view = paramLayoutInflater.inflate(R.layout.fragment_edit_email, paramViewGroup, false);
    if (paramBoolean)
      paramViewGroup.addView(view); 
    return bind(view);
  }
  
  @Override
  public LinearLayout getRoot() {
    return this.root;
  }
}
