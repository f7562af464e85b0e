/*
 * Binds a list item whose whole layout is a single Spinner, which serves as both the root and
 * yearsSpinner. inflate inflates it unattached, adds it to the parent only when asked, and passes
 * it to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.dralevan.MobileBanking.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class StatementsYearsItemBinding implements ViewBinding {
  private final Spinner root;
  
  public final Spinner yearsSpinner;
  
  private StatementsYearsItemBinding(Spinner paramSpinner1, Spinner paramSpinner2) {
    this.root = paramSpinner1;
    this.yearsSpinner = paramSpinner2;
  }
  
  /**
   * No child lookup happens. A null view fails requireNonNull with the message rootView, and a
   * view that is not a Spinner fails the cast.
   */
  public static StatementsYearsItemBinding bind(View paramView) {
    Objects.requireNonNull(paramView, "rootView");
    Spinner spinner = (Spinner)paramView;
    return new StatementsYearsItemBinding(spinner, spinner);
  }
  
  /**
   * When paramBoolean is true the parent must be non-null, since addView is called on it.
   */
  public static StatementsYearsItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
    View view = paramLayoutInflater.inflate(R.layout.listitem_statements_years_list, paramViewGroup, false);
    if (paramBoolean)
      paramViewGroup.addView(view); 
    return bind(view);
  }
  
  @Override
  public Spinner getRoot() {
    return this.root;
  }
}
