/*
 * Colors the refresh spinner from the current theme once, when the layout is inflated from XML:
 * the arrow takes textColorLink and the circle takes panelBackgroundColor.
 */
package com.dralevan.MobileBanking.evlaRo.usercontrol;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dralevan.MobileBanking.R;

import app.util3.HtmlUtils;

/** Extension class that handles theme-aware colors. */
public class ColoredSwipeRefreshLayout extends SwipeRefreshLayout {

  public ColoredSwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);

    applyColors();
  }

  private void applyColors() {
    setColorSchemeColors(HtmlUtils.resolveColorInt(getContext(), R.attr.textColorLink));
    setProgressBackgroundColorSchemeColor(
        HtmlUtils.resolveColorInt(getContext(), R.attr.panelBackgroundColor));
  }

}
