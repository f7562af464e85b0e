/*
 * Produces header views for a RecyclerView. It asks StickyHeaderAdapter for the header id at a
 * position and reuses one ViewHolder per id from a cache. Each call rebinds that holder and then
 * measures and lays it out by hand, so the returned view already has a size and bounds at 0,0. The
 * orientation reported by LayoutInfo decides which dimension is pinned to the parent.
 */
package headers;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

import app.sticky.LayoutInfo;

import app.sticky.header.StickyHeaderAdapter;

public class MeasuredViewProvider implements ViewProvider {
  private final StickyHeaderAdapter adapter;
  private final LayoutInfo layoutHelper;

  /**
   * Cache keyed by header id. Entries are never removed, so it grows with the number of distinct
   * header ids seen.
   */
  private final LongSparseArray<RecyclerView.ViewHolder> viewCache =
      new LongSparseArray<>();

  public MeasuredViewProvider(StickyHeaderAdapter adapter, LayoutInfo layoutHelper) {
    this.adapter = adapter;
    this.layoutHelper = layoutHelper;
  }

  private void measureAndLayout(RecyclerView parent, RecyclerView.ViewHolder viewHolder) {
    View itemView = viewHolder.itemView;

    if (itemView.getLayoutParams() == null) {
      // This ViewHolder's itemView was not populated by inflation, so we can't determine the correct LayoutParams.
      itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    final int widthSpec;
    final int heightSpec;
    // A result of 1 fixes the width to the parent, otherwise the height is fixed
    if (layoutHelper.getFirstVisibleItemPosition(parent) == 1) {
      widthSpec =  View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
      heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
    } else {
      widthSpec =  View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.UNSPECIFIED);
      heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY);
    }

    // getChildMeasureSpec subtracts the padding and applies the item's own size. For example, a
    // 1080 px EXACTLY parent with 32 px of padding gives an exact 1048 px for MATCH_PARENT, and at
    // most 1048 px for WRAP_CONTENT.
    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
        parent.getPaddingLeft() + parent.getPaddingRight(),
        itemView.getLayoutParams().width);
    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
        parent.getPaddingTop() + parent.getPaddingBottom(),
        itemView.getLayoutParams().height);
    itemView.measure(childWidthSpec, childHeightSpec);

    // Lays the view out at the origin using its measured size, which gives it valid bounds.
    itemView.layout(0, 0, itemView.getMeasuredWidth(), itemView.getMeasuredHeight());
  }

  @Override public View getView(RecyclerView parent, int position) {
    long itemId = adapter.getHeaderId(position);
    RecyclerView.ViewHolder viewHolder = viewCache.get(itemId);

    if (viewHolder == null) {
      // A holder is created only once per header id, and later calls for that id just rebind it.
      viewHolder = adapter.createViewHolder(parent);
      viewCache.put(itemId, viewHolder);
    }

    // Binding on every call keeps a cached holder in step with the requested position, since all
    // positions mapped to one id share a holder.
    adapter.bindViewHolder(viewHolder, position);
    measureAndLayout(parent, viewHolder);
    return viewHolder.itemView;
  }
}
