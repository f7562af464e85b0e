/*
 * Composite FrameLayout that inflates a layout holding an image and a small badge view, then
 * configures both from XML attributes. initView runs from the constructor chain: it inflates and
 * binds the child views first, then reads the styled attributes, so the bound fields exist before
 * any attribute is applied. Missing attributes fall back to defaults: a notification badge
 * drawable, a 16 dp badge, a hidden image and a transparent image background. Callers afterwards
 * toggle the badge with showBadge and hideBadge and can read back the image resource id.
 */
package com.dralevan.MobileBanking.messenger.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;

import app.format.DimensionUtils;

/**
 * Custom view for an icon with a badge
 */

public class BadgeImageView extends FrameLayout
{
    @BindView(R.id.badgeImageViewBadge)
    View badgeView;
    @BindView(R.id.badgeImageViewImage)
    ImageView imageView;

    /**
     * Drawable resource id of the image, 0 when none was given; kept so getImageId can report it.
     */
    private int imageId;

    public BadgeImageView(final Context context, final AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public BadgeImageView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        this(context, attrs, defStyle, 0);
    }

    /**
     * Both public constructors end here with zero default style attribute and resource, so
     * initView runs once per instance.
     */
    private BadgeImageView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView(context, attrs);
    }

    private void initView(final Context context, final AttributeSet attrs)
    {
        // Inflate the view and initialize the view binding wrapper.
        ButterKnife.bind(this, FrameLayout.inflate(context, R.layout.view_badge_image, this));

        // Read custom attributes from the XML (badge drawable, badge size, image, image background)
        final TypedArray attrSet = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BadgeImageView, 0, 0);
        int badgeDrawableId;
        int badgeSize;
        int imageBackgroundId;

        try
        {
            // Reads happen inside try so the TypedArray is recycled even if a lookup throws;
            // values go to locals first because the array must not be used after recycle.
            badgeDrawableId = attrSet.getResourceId(0, R.drawable.ic_notification_badge);
            badgeSize = attrSet.getDimensionPixelSize(1, 0);
            imageId = attrSet.getResourceId(2, 0);
            imageBackgroundId = attrSet.getResourceId(3, 0);
        }
        finally
        {
            attrSet.recycle();
        }

        setImageId(imageId);
        badgeView.setBackgroundResource(badgeDrawableId);
        // A size of 0, whether the attribute is absent or set to zero, is replaced by 16 dp
        // converted to pixels.
        if (badgeSize == 0)
        {
            badgeSize = (int) DimensionUtils.dpToPx(getContext(), 16.0F);
        }

        // Width and height both take badgeSize on the inflated badge's existing layout params,
        // keeping the badge square; requestLayout applies the change.
        ViewGroup.LayoutParams layoutParams = badgeView.getLayoutParams();
        layoutParams.height = badgeSize;
        layoutParams.width = badgeSize;
        badgeView.requestLayout();

        if (imageBackgroundId == 0)
        {
            imageView.setBackgroundResource(android.R.color.transparent);
        }
        else
        {
            imageView.setBackgroundResource(imageBackgroundId);
        }
    }

    private void setImageId(final int imageId)
    {
        this.imageId = imageId;

        // 0 is the no-image value from the attribute default, so the image view is collapsed with
        // GONE rather than shown empty.
        if (imageId == 0)
        {
            imageView.setVisibility(View.GONE);
        }
        else
        {
            imageView.setImageResource(imageId);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    public void hideBadge()
    {
        badgeView.setVisibility(View.GONE);
    }

    public void showBadge()
    {
        badgeView.setVisibility(View.VISIBLE);
    }

    public int getImageId()
    {
        return imageId;
    }
}
