/*
 * Lays out chips as text labels in rows that wrap to the width of a horizontal scroll view, and
 * reports each tap to a listener with the chip's index. The first render call builds a
 * HorizontalScrollView around a vertical chipRow and waits for the first global layout, so the
 * scroll view has a measured width before layoutChips fills the rows. Later render calls, and
 * removeChip through refresh, clear the rows and lay them out again. The list given to setChips is
 * kept by reference and appears on the next layout.
 */
package app.format;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralevan.zelle.R;

import java.util.ArrayList;

public class ChipGroupView {

    private final Context context;

    private HorizontalScrollView scrollView;
    private LinearLayout chipRow;
    private ChipClickListener chipListener;
    /**
     * Starts empty, so a layout pass with no chips adds no rows.
     */
    private ArrayList<Chip2> chips = new ArrayList<>();
    private LinearLayout container;

    /**
     * True from the first render until the first global-layout pass has run layoutChips. While it
     * is set, further render calls do nothing, so chips are never laid out before the scroll view
     * has a width.
     */
    private boolean initializing;

    public ChipGroupView(Context context) {
        this.context = context;
    }

    /**
     * Each chip is inflated into the last row of chipRow, then that row is measured. If the row is
     * now wider than the scroll view, a lone chip stays and its row is clamped to full width;
     * otherwise the chip is removed and retried, and a new empty row is appended. Example: scroll
     * view 300 px wide, a row already holding chips of 120 and 140 px plus margins; a third chip
     * of 100 px pushes it past 300, so it moves to the fresh row.
     */
    private void layoutChips() {
        for (int i = 0; i < chips.size(); i++) {
            ChipGroupView.Chip2 c = chips.get(i);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // These margins (5 left, 10 top, 5 right, 5 bottom, in pixels) are applied to each
            // row, not to each chip.
            lp.setMargins((int) 5, 10, (int) 5, 5);

            // Only the first chip of a pass creates a row here; later rows come from the overflow
            // branch below.
            if (chipRow.getChildCount() == 0) {
                LinearLayout l = new LinearLayout(context);
                l.setLayoutParams(lp);
                l.setGravity(Gravity.CENTER);
                chipRow.addView(l);
            }

            LinearLayout current = (LinearLayout) chipRow.getChildAt(chipRow.getChildCount() - 1);

            LinearLayout chipCell = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.chip_split_contact_item, current, false);

            TextView text = chipCell.findViewById(R.id.textView_tag_name);
            text.setTag(c);
            text.setText(c.label);
            // The index is captured per chip, so a click reports the chip's position in the list
            // at layout time.
            final int idx = i;

            text.setOnClickListener(view -> onChipClicked(idx, view));

            current.addView(chipCell);

            // measure(0, 0) uses UNSPECIFIED in both directions, giving the row's natural width to
            // compare with the scroll view.
            current.measure(0, 0);
            if (current.getMeasuredWidth() > scrollView.getMeasuredWidth()) {
                // A single chip wider than the view has nowhere else to go, so its row is clamped
                // to the scroll view's width instead of being retried endlessly.
                if (current.getChildCount() == 1) {
                    LinearLayout.LayoutParams fullWidthLp = new LinearLayout.LayoutParams(scrollView.getMeasuredWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.weight = 1;
                    current.setLayoutParams(fullWidthLp);
                    current.measure(0, 0);
                } else {
                    current.removeView(chipCell);
                    // Decrementing i makes the loop visit the same chip again, this time against
                    // the new empty row.
                    i--;
                }

                LinearLayout l = new LinearLayout(context);
                l.setLayoutParams(lp);
                l.setGravity(Gravity.CENTER);

                // A new row is appended in both branches, so the next chip starts in an empty row.
                chipRow.addView(l);
            }
        }
    }

    private void onChipClicked(int idx, View view) {
        if( this.chipListener != null ) {
            this.chipListener.onChipClick( (TextView)view, idx );
        }
    }

    private void refresh() {
        render(container);
    }

    public void render(final LinearLayout container) {

        this.container = container;

        if (scrollView == null) {
            initializing = true;

            scrollView = new HorizontalScrollView(context);
            scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setVerticalScrollBarEnabled(false);

            chipRow = new LinearLayout(context);
            chipRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            chipRow.setOrientation(LinearLayout.VERTICAL);

            scrollView.addView(chipRow);

            this.container.addView(scrollView);

            // The listener removes itself before laying out so it runs once; layoutFromCallback
            // reaches layoutChips from inside the anonymous class.
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    layoutFromCallback(ChipGroupView.this);
                    initializing = false;
                }
            });
        } else {
            // While the first layout is pending, later calls leave the rows alone; that pending
            // pass will read whatever list chips holds then.
            if( !initializing ) {
                chipRow.removeAllViews();
                layoutChips();
            }
        }
    }

    /**
     * Returns null when the index is at or past the end of the list.
     */
    public Chip2 getChip(int idx) {
        Chip2 result = null;
        if( chips != null && idx < chips.size() ) {
            result = chips.get(idx);
        }
        return result;
    }


    /**
     * Matches by key, which is the label, and removes only the first chip with that label; the
     * rows are redrawn even when nothing matched.
     */
    public void removeChip(Chip2 chipToRemove) {
        for (int idx = 0; idx < chips.size(); idx ++) {
            Chip2 currentChip = chips.get(idx);
            if (currentChip.getKey().equals(chipToRemove.getKey())) {
                chips.remove(idx);
                break;
            }
        }
        refresh();
    }

    public void setChips(ArrayList<Chip2> chips) {
        this.chips = chips;
    }

    public void setChipListener(ChipClickListener listener) {
        this.chipListener = listener;
    }


    static void layoutFromCallback(ChipGroupView gv) {
        gv.layoutChips();
    }

    /**
     * The label is both the displayed text and the key removeChip matches on.
     */
    public static class Chip2 {
        private String label;

        public Chip2(String label, boolean isSelected) {
            this.label = label;
        }

        String getKey() {
            return label;
        }
    }

    public interface ChipClickListener {
        void onChipClick(TextView tv, int position );
    }
}
