/*
 * A GridView that, once setExpanded(true) is called, measures itself tall enough for every row and
 * writes that height into its layout params; otherwise it measures like a normal GridView.
 */
package com.dralevan.common.objects;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public class ExpandableHeightGridView extends GridView
{
    private boolean expanded = false;

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isExpanded()
    {
        return expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isExpanded())
        {
            // Measure with a very large height hint so every row is laid out,
            // then take the measured height as the view's height.
            int expandSpec = View.MeasureSpec.makeMeasureSpec(
                    16777215, View.MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);

            ViewGroup.LayoutParams params = getLayoutParams();
            // Fixing params.height to the measured height makes later layouts use the full height;
            // getLayoutParams must not be null at this point.
            params.height = getMeasuredHeight();
        }
        else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    /**
     * Only stores the flag; it takes effect at the next measure pass, which this method does not
     * request.
     */
    public void setExpanded(boolean expanded)
    {
        this.expanded = expanded;
    }
}
