/*
 * Binds a layout whose root is itself the tax form RecyclerView, so the root and taxFormsList
 * refer to the same view. bind does no child lookup; inflate inflates the layout, optionally
 * attaches it, and calls bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class StatementsTaxFormsBinding implements ViewBinding {
  private final RecyclerView root;
  
  public final RecyclerView taxFormsList;
  
  /**
   * Both arguments are the same RecyclerView, which bind passes twice.
   */
  private StatementsTaxFormsBinding(RecyclerView paramRecyclerView1, RecyclerView paramRecyclerView2) {
    this.root = paramRecyclerView1;
    this.taxFormsList = paramRecyclerView2;
  }
  
  /**
   * A null view throws NullPointerException with the message rootView; a root that is not a
   * RecyclerView throws ClassCastException on the cast.
   */
  public static StatementsTaxFormsBinding bind(View paramView) {
    Objects.requireNonNull(paramView, "rootView");
    RecyclerView recyclerView = (RecyclerView)paramView;
    return new StatementsTaxFormsBinding(recyclerView, recyclerView);
  }
  
  public static StatementsTaxFormsBinding inflate(LayoutInflater paramLayoutInflater) {
    return inflate(paramLayoutInflater, null, false);
  }
  
  public static StatementsTaxFormsBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
    View view = paramLayoutInflater.inflate(R.layout.statements_tax_forms, paramViewGroup, false);
    if (paramBoolean)
      paramViewGroup.addView(view); 
    return bind(view);
  }
  
  @Override
  public RecyclerView getRoot() {
    return this.root;
  }
}
