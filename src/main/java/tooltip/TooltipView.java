/*
 * Builds a bold title over a plain description as a vertical view in code, then places it in a
 * focusable PopupWindow next to an anchor. Call setTitle and setDescription before show, because
 * show measures the view with its current texts to work out the above and start offsets.
 */
package tooltip;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A coach-mark tooltip: a title over a description, shown in a popup next to an anchor view, above
 * it (Gravity.TOP), below it (Gravity.BOTTOM) or at its start (any other gravity). A tap anywhere
 * dismisses it.
 */
public class TooltipView extends LinearLayout {
    private final int gravity;
    private final TextView titleView;
    private final TextView descriptionView;

    public TooltipView(Context context, int gravity) {
        super(context);
        this.gravity = gravity;
        setOrientation(VERTICAL);
        // Twelve density-independent pixels converted to pixels and truncated, for example density
        // 2.75 gives 33 px on every side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        descriptionView = new TextView(context);
        addView(titleView);
        addView(descriptionView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    public void show(View anchor) {
        // The true fourth argument makes the popup focusable, so it takes touch and key focus
        // while shown.
        final PopupWindow popup = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        // Each show replaces this listener, so a tap dismisses only the popup made by the latest
        // call.
        setOnClickListener(v -> popup.dismiss());
        // The view is measured before it is attached so that getMeasuredHeight and
        // getMeasuredWidth are set when the offsets are computed.
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x;
        int y;
        // For an anchor at (100, 500) that is 48 px tall and a tooltip 80 px tall, TOP gives y =
        // 420, BOTTOM gives y = 548, and any other gravity gives x = 100 minus the tooltip width.
        if (gravity == Gravity.TOP) {
            x = location[0];
            y = location[1] - getMeasuredHeight();
        } else if (gravity == Gravity.BOTTOM) {
            x = location[0];
            y = location[1] + anchor.getHeight();
        } else {
            x = location[0] - getMeasuredWidth();
            y = location[1];
        }
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        if (isFocusable()) {
            requestFocus();
        }
    }
}
