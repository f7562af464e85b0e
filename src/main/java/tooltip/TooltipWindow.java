/*
 * Shows a short text popup centered above an anchor view and dismisses it automatically after a
 * display time read from resources. The constructor builds one PopupWindow and one inflated
 * layout, which are reused on every call. showTooltip fills in the text, measures the layout,
 * positions the popup and schedules message 100 on the handler, whose callback dismisses the popup
 * if it is still showing. hide dismisses it at once, and setEnabled controls whether later calls
 * show anything.
 */
package tooltip;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdedex.infra.ui.R;

import logging.Logger;

/**
 * Displays a tooltip at the desired point on the screen.
 */
public class TooltipWindow {

    private LayoutInflater layoutInflater;
    private View tooltipView;
    private int displayTimeMs;
    private PopupWindow popupWindow;
    private boolean enabled;

    /**
     * Handler(Callback) binds to the looper of the thread that constructs this object, so the
     * delayed dismissal runs on that thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            // A late message does nothing harmful, because the popup is dismissed only if it is
            // still showing.
            if (msg.what == 100 && popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }

            return true;
        }
    });

    /**
     * Create a new tooltip window.
     *
     * @param context The context
     */
    public TooltipWindow(Context context) {
        popupWindow = new PopupWindow(context);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        tooltipView = layoutInflater.inflate(R.layout.lpinfra_ui_tooltip_layout, null);
        displayTimeMs = context.getResources().getInteger(R.integer.lp_mic_tooltip_display_time_ms);
        enabled = true;
    }

    /** Hide the tooltip window, if it is showing. */
    public void hide() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Disabling only blocks later show calls. A tooltip already on screen stays until it is hidden
     * or times out.
     */
    public void setEnabled(boolean enable) {
        Logger.debug("TooltipWindow", "enable: " + enable);
        enabled = enable;
    }

    public void show(View view, String msg) {
        showTooltip(view, msg, false);
    }

    public void showTooltip(View view, String msg, boolean isSticky) {
        if (!enabled) {
            Logger.debug("TooltipWindow", "showToolTip: tooltips disabled. Not showing.");
            return;
        }
        int[] viewCoords = new int[2];

        TextView tipText = tooltipView.findViewById(R.id.lpui_tooltip_text);
        if (tipText != null)
            tipText.setText(msg);

        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setContentView(tooltipView);

        view.getLocationOnScreen(viewCoords);

        final Rect viewRect = new Rect(viewCoords[0], viewCoords[1],
                viewCoords[0] + view.getWidth(), viewCoords[1] + view.getHeight());

        // The layout is measured here because it has not been laid out yet, and its size is needed
        // to place the popup.
        tooltipView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int tipHeight = tooltipView.getMeasuredHeight();
        final int tipWidth = tooltipView.getMeasuredWidth();

        // Example: an anchor at (100, 500) sized 200x40 with an 80x30 tooltip gives xPos
        // 200-40=160 and yPos 500-45=455, which leaves 15 pixels between the tooltip and the
        // anchor.
        final int xPos = viewRect.centerX() - (tipWidth / 2);
        final int yPos = viewRect.top - (int) (1.5 * tipHeight);

        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, xPos, yPos);

        // Sticky tooltips stay until hide() or an outside touch; earlier auto-hide messages are
        // cancelled so they do not dismiss this tooltip.
        handler.removeMessages(100);
        if (!isSticky) {
            handler.sendEmptyMessageDelayed(100, displayTimeMs);
        }
    }

}
