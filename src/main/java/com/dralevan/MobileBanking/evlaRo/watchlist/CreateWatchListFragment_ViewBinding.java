/*
 * Binds the base fragment's views first through the superclass, then this screen's own fields, and
 * unbind clears them again. The add button is the only view here with a handler, so its view is
 * kept in viewAddButton for unbind to detach the listener.
 */
package com.dralevan.MobileBanking.evlaRo.watchlist;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment_ViewBinding;
import com.dralevan.MobileBanking.evlaRo.quote.QuoteAttributionView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the new-watchlist screen's view fields and its add-symbol button to the inflated layout,
 * and clears them again on unbind.
 */
public class CreateWatchListFragment_ViewBinding extends EvlaRoBaseFragment_ViewBinding {
  private CreateWatchListFragment target;

  /**
   * Kept only so that unbind can remove the click listener set in the constructor.
   */
  private View viewAddButton;

  public CreateWatchListFragment_ViewBinding(final CreateWatchListFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws if the id is missing, and castView then checks the type, so the view
    // must be a FloatingActionButton.
    View view = Utils.findRequiredView(source, R.id.addButton, "field 'addButton' and method 'onClickAddSymbol'");
    target.addButton = Utils.castView(view, R.id.addButton, "field 'addButton'", FloatingActionButton.class);
    viewAddButton = view;
    // The debouncing listener ignores further clicks until its re-enable step runs on the main
    // thread, so a quick double tap calls onClickAddSymbol once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddSymbol();
      }
    });
    // These views are required too; any missing id throws here, before the fragment can use the
    // layout.
    target.watchListHeaderView = Utils.findRequiredView(source, R.id.watchListHeaderView, "field 'watchListHeaderView'");
    target.headerDivider = Utils.findRequiredView(source, R.id.headerDivider, "field 'headerDivider'");
    target.text_watchlistname = Utils.findRequiredViewAsType(source, R.id.text_watchlistname, "field 'text_watchlistname'", EditText.class);
    target.charactersRemainingText = Utils.findRequiredViewAsType(source, R.id.charactersRemainingText, "field 'charactersRemainingText'", TextView.class);
    target.speakButton = Utils.findRequiredViewAsType(source, R.id.speakButton, "field 'speakButton'", ImageButton.class);
    target.layout_watchlist_informationpanel = Utils.findRequiredViewAsType(source, R.id.layout_watchlist_informationpanel, "field 'layout_watchlist_informationpanel'", LinearLayout.class);
    target.mRecyclerviewPositions = Utils.findRequiredViewAsType(source, R.id.mRecyclerviewPositions, "field 'mRecyclerviewPositions'", RecyclerView.class);
    target.attributionView = Utils.findRequiredViewAsType(source, R.id.attributionView, "field 'attributionView'", QuoteAttributionView.class);
  }

  @Override
  public void unbind() {
    CreateWatchListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addButton = null;
    target.watchListHeaderView = null;
    target.headerDivider = null;
    target.text_watchlistname = null;
    target.charactersRemainingText = null;
    target.speakButton = null;
    target.layout_watchlist_informationpanel = null;
    target.mRecyclerviewPositions = null;
    target.attributionView = null;

    // Removing the listener means the view no longer holds this fragment through the callback.
    viewAddButton.setOnClickListener(null);
    viewAddButton = null;

    // The superclass cleanup runs last, after this class's fields, the reverse of the
    // constructor's order.
    super.unbind();
  }
}
