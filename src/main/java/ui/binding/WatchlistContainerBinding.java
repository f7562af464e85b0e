/*
 * Binds one watchlist block from list_dashboard_watchlist_container: an edit button, an arrow
 * image, a header container, the list layout and a title text under a RelativeLayout root. inflate
 * builds it detached, attaches it on request, and calls bind, which checks six child ids in order
 * and throws, naming the first one missing. The root itself is cast and passed as main, not found
 * by id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WatchlistContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnEditwatchlist;

  @NonNull
  public final ImageView imgArrowWatchlist;

  /**
   * Set from layout_watchlist. The header container below is a separate LinearLayout, and the
   * constructor takes the two in this order.
   */
  @NonNull
  public final LinearLayout layoutWatchlist;

  @NonNull
  public final LinearLayout layoutWatchlistHeaderContainer;

  @NonNull
  public final TextView textWatchlist;

  /**
   * main and textWatchlistTid are passed in but not kept. They still have to exist, because bind
   * fails without them.
   */
  private WatchlistContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnEditwatchlist, @NonNull ImageView imgArrowWatchlist,
      @NonNull LinearLayout layoutWatchlist, @NonNull LinearLayout layoutWatchlistHeaderContainer,
      @NonNull RelativeLayout main, @NonNull TextView textWatchlist,
      @NonNull TextView textWatchlistTid) {
    this.rootView = rootView;
    this.btnEditwatchlist = btnEditwatchlist;
    this.imgArrowWatchlist = imgArrowWatchlist;
    this.layoutWatchlist = layoutWatchlist;
    this.layoutWatchlistHeaderContainer = layoutWatchlistHeaderContainer;
    this.textWatchlist = textWatchlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchlistContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated RelativeLayout itself. addView follows only for a
    // true flag, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_dashboard_watchlist_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchlistContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_editwatchlist;
      Button btnEditwatchlist = ViewBindings.findChildViewById(rootView, id);
      if (btnEditwatchlist == null) {
        break missingId;
      }

      id = R.id.img_arrow_watchlist;
      ImageView imgArrowWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowWatchlist == null) {
        break missingId;
      }

      id = R.id.layout_watchlist;
      LinearLayout layoutWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (layoutWatchlist == null) {
        break missingId;
      }

      id = R.id.layout_watchlist_header_container;
      LinearLayout layoutWatchlistHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutWatchlistHeaderContainer == null) {
        break missingId;
      }

      // The cast happens between lookups. A root that is not a RelativeLayout throws
      // ClassCastException here, after the four views above were found, and never reaches the
      // missing-view error.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.text_watchlist;
      TextView textWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (textWatchlist == null) {
        break missingId;
      }

      // This view is checked last, so if it and another view are both missing, the other one is
      // reported.
      id = R.id.text_watchlist_tid;
      TextView textWatchlistTid = ViewBindings.findChildViewById(rootView, id);
      if (textWatchlistTid == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; rootView and main refer to the same object.
      return new WatchlistContainerBinding((RelativeLayout) rootView, btnEditwatchlist,
          imgArrowWatchlist, layoutWatchlist, layoutWatchlistHeaderContainer, main, textWatchlist,
          textWatchlistTid);
    }
    // id holds the last id tried, for example R.id.text_watchlist when the title is missing, and
    // getResourceName renders it in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
