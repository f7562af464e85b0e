/*
 * A LinearLayout base for teaser cards whose layout comes from the subclass's getLayout. The
 * constructor inflates that layout into this view, and initViews finds the child views and applies
 * the TeaserView styled attributes. bind(T) then copies a BannerData's text, title, icon and icon
 * background into those views. It wires the call to action either as a separate action view or as
 * a link span inside the body text, chosen by inlineActionText. Every click path first runs the
 * model's optional clickAction and then navigateTo, where a TeaserClickListener can consume the
 * click before BoosterPresenter navigation runs.
 */
package com.dralevan.insights.personetics.teaser.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;
import androidx.annotation.StyleRes;
import androidx.core.graphics.drawable.DrawableCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.dralevan.insights.insights.R;

import androidx.core.content.ContextCompat;

import app.format.LinkSpans;

import app.account.support.Logger;

import androidx.core.content.res.ResourcesCompat;

import routing.BoosterPresenter;

import teasers.BannerData;
import app.banners.OfferDetails;

import text.StringUtils;

public abstract class BaseTeaserView<T extends BannerData> extends LinearLayout {

    protected TextView actionView;
    protected View iconSection;
    protected ImageView iconView;
    protected View contentView;
    protected TextView textView;
    protected TextView titleView;

    /**
     * Optional hook. When it returns true for a click, navigateTo skips the default navigation.
     */
    private TeaserClickListener clickListener;

    /**
     * The model from the last bind call, handed to clickListener on click. It is null until bind
     * runs.
     */
    private T teaser;

    /**
     * Read from the teaserInlineActionText attribute and changeable through
     * setActionAsInlinedWithText. Only bind reads it, so a change takes effect at the next bind.
     */
    private boolean inlineActionText;

    public BaseTeaserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTeaserView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * getLayout and initViews run from this constructor, before subclass field initializers run,
     * so subclass overrides must not rely on their own fields.
     */
    public BaseTeaserView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.inflateLayout(context, attrs);
    }

    /**
     * The listener gets first refusal. With no listener, or one that returns false, the URL is
     * always passed to BoosterPresenter.navigate.
     */
    private void navigateTo(String url) {
        boolean isOverridden = clickListener != null && clickListener.onTeaserClick(this.teaser);

        if (!isOverridden) {
            BoosterPresenter.navigate(getContext(), url);
        }
    }

    private void inflateLayout(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as root attaches the layout's children to this view, so the
        // returned view is searched for the child ids in initViews.
        View layout = inflater.inflate(getLayout(), this);

        this.initViews(context, layout, attrs);
    }

    protected abstract int getLayout();

    public T getTeaser() {
        return this.teaser;
    }

    /**
     * Order matters here. The content, text and title views are looked up before the padding, text
     * and title setters use them, and the icon views before the icon setters. The action view may
     * be absent and is null-checked; the text, title, icon section and icon views are not.
     */
    protected void initViews(Context context, View layout, AttributeSet attrs) {
        this.contentView = layout.findViewById(R.id.content);
        this.textView = layout.findViewById(R.id.text);
        this.titleView = layout.findViewById(R.id.title);
        this.actionView = layout.findViewById(R.id.action);

        @StyleRes
        int actionTextAppearance;
        @DrawableRes
        int iconDrawable;
        @ColorRes
        int iconColor;
        @ColorRes
        int iconBackground;
        @Dimension
        int contentPaddingStart;
        @Dimension
        int contentPaddingTop;
        @Dimension
        int contentPaddingEnd;
        @Dimension
        int contentPaddingBottom;
        @ColorRes
        int backgroundColor;
        @Dimension
        int iconPaddingStart;
        @Dimension
        int iconPaddingEnd;
        String text;
        @StyleRes
        int textAppearance;
        String title;
        @StyleRes
        int titleAppearance;

        // Default style and default style resource are both 0, so the style arguments given to the
        // constructor are not used for these attributes.
        TypedArray ta = context.getTheme()
                .obtainStyledAttributes(attrs,
                        R.styleable.TeaserView, 0, 0);

        // Each getter's second argument is the value used when the attribute is unset. Paddings
        // default to 0, which the padding setters treat as "keep the existing padding". An unset
        // text or title comes back null and hides that view.
        try {
            actionTextAppearance = ta.getResourceId(R.styleable.TeaserView_teaserActionTextAppearance, R.style.TeaserTextAppearance_Blue_Bold);
            backgroundColor = ta.getResourceId(R.styleable.TeaserView_teaserBackground, R.color.insight_teaser_background);
            contentPaddingStart = ta.getDimensionPixelSize(R.styleable.TeaserView_teaserContentPaddingStart, 0);
            contentPaddingTop = ta.getDimensionPixelSize(R.styleable.TeaserView_teaserContentPaddingTop, 0);
            contentPaddingBottom = ta.getDimensionPixelSize(R.styleable.TeaserView_teaserContentPaddingBottom, 0);
            contentPaddingEnd = ta.getDimensionPixelSize(R.styleable.TeaserView_teaserContentPaddingEnd, 0);
            iconBackground = ta.getResourceId(R.styleable.TeaserView_teaserIconBackground, R.color.insight_teaser_icon_background);
            iconDrawable = ta.getResourceId(R.styleable.TeaserView_teaserIcon, R.drawable.ins_ic_lightbulb);
            iconColor = ta.getResourceId(R.styleable.TeaserView_teaserIconColor, R.color.white);
            iconPaddingStart = ta.getDimensionPixelSize(R.styleable.TeaserView_teaserIconPaddingStart, 0);
            iconPaddingEnd = ta.getDimensionPixelSize(R.styleable.TeaserView_teaserIconPaddingEnd, 0);
            text = ta.getString(R.styleable.TeaserView_teaserText);
            textAppearance = ta.getResourceId(R.styleable.TeaserView_teaserTextTextAppearance, R.style.TeaserTextAppearance_Secondary);
            title = ta.getString(R.styleable.TeaserView_teaserTitle);
            titleAppearance = ta.getResourceId(R.styleable.TeaserView_teaserTitleTextAppearance, R.style.TeaserTextAppearance_Primary_Bold);
            inlineActionText = ta.getBoolean(R.styleable.TeaserView_teaserInlineActionText, false);
        } finally {
            // Recycling in finally returns the TypedArray even if one of the lookups throws.
            ta.recycle();
        }

        this.setContentPadding(contentPaddingStart, contentPaddingTop, contentPaddingEnd, contentPaddingBottom);
        this.setTeaserBackgroundColor(backgroundColor);
        this.setText(text);
        this.setTitle(title);

        this.iconSection = layout.findViewById(R.id.icon_section);
        this.setIconSectionBackgroundColor(iconBackground);
        this.iconView = layout.findViewById(R.id.icon);
        this.setIconResource(iconDrawable);
        // Tinting must follow setIconResource, because it wraps whatever drawable the icon view
        // holds at that moment.
        this.tintIcon(context, this.iconView, iconColor);
        this.setIconPadding(iconPaddingStart, iconPaddingEnd);

        // Text appearances are applied after the text is set. This overrides any appearance the
        // inflated layout gave these views.
        this.textView.setTextAppearance(context, textAppearance);
        this.titleView.setTextAppearance(context, titleAppearance);

        if (this.actionView != null) {
            this.actionView.setTextAppearance(context, actionTextAppearance);
        }
    }

    /**
     * A zero argument keeps the content view's own padding on that side, so a padding of exactly 0
     * cannot be forced through this method. Example: (0, 16, 0, 8) keeps the layout's start and
     * end padding and sets top to 16 and bottom to 8.
     */
    private void setContentPadding(@Dimension int startPadding, @Dimension int topPadding, @Dimension int endPadding, @Dimension int bottomPadding) {
        if (this.contentView != null) {
            startPadding = (startPadding == 0) ? this.contentView.getPaddingStart() : startPadding;
            topPadding = (topPadding == 0) ? this.contentView.getPaddingTop() : topPadding;
            endPadding = (endPadding == 0) ? this.contentView.getPaddingEnd() : endPadding;
            bottomPadding = (bottomPadding == 0) ? this.contentView.getPaddingBottom() : bottomPadding;

            this.contentView.setPadding(startPadding, topPadding, endPadding, bottomPadding);
        }
    }

    /**
     * A zero argument falls back to the content view's start or end padding, not the icon's own.
     * Top and bottom always keep the icon view's current values.
     */
    private void setIconPadding(@Dimension int startPadding, @Dimension int endPadding) {
        if (this.iconView != null) {
            startPadding = (startPadding == 0) ? this.contentView.getPaddingStart() : startPadding;
            endPadding = (endPadding == 0) ? this.contentView.getPaddingEnd() : endPadding;

            this.iconView.setPadding(startPadding, this.iconView.getPaddingTop(), endPadding, this.iconView.getPaddingBottom());
        }
    }

    /**
     * The teaser must be non-null because it is dereferenced immediately. An icon resource or
     * background color of 0 selects the lightbulb drawable and the default icon background color.
     */
    public void bind(T teaser) {
        this.teaser = teaser;
        this.setText(teaser.getText());
        this.setTitle(teaser.getTitle());

        if (teaser.getIconResource() != 0) {
            this.setIconResource(teaser.getIconResource());
        } else {
            this.setIconResource(R.drawable.ins_ic_lightbulb);
        }

        if (teaser.getIconBackgroundColor() != 0) {
            this.setIconSectionBackgroundColor(teaser.getIconBackgroundColor());
        } else {
            this.setIconSectionBackgroundColor(R.color.insight_teaser_icon_background);
        }

        // Exactly one of the two action paths runs, depending on the flag read from attributes or
        // the setter.
        if (this.inlineActionText) {
            this.bindTextWithAction(teaser.getText(), teaser.getOfferDetails(), teaser.clickAction);
        } else {
            this.bindCallToAction(teaser.getOfferDetails(), teaser.clickAction);
        }
    }

    /**
     * The color resource is resolved through ContextCompat and set as the tint on the drawable
     * returned by DrawableCompat.wrap. The image view must already hold a drawable.
     */
    public void tintIcon(Context context, ImageView image, @ColorRes int tintColor) {
        Drawable wrappedDrawable = DrawableCompat.wrap(image.getDrawable());
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(context, tintColor));
    }

    /**
     * Used when the action is inline with the text. The separate action view is always hidden on
     * this path, and the layout must provide one because it is not null-checked here. With no URL,
     * all click listeners are cleared, and the plain text set by bind stays in place.
     */
    public void bindTextWithAction(String text, OfferDetails details, Function0<Unit> clickAction) {
        if (details == null || TextUtils.isEmpty(details.getUrl())) {
            this.actionView.setText(null);
            this.actionView.setVisibility(View.GONE);
            this.setOnClickListener(null);
            this.actionView.setOnClickListener(null);
            return;
        }

        String actionText;

        this.actionView.setText(null);
        this.actionView.setVisibility(View.GONE);

        actionText = details.getLabel();
        final String url = details.getUrl();

        try {

            // Finds the label inside the body text, searching from index 0. Example: in the text
            // "Save more today" the label "Save more" gives start 0, so the link span covers
            // characters 0 to 9.
            int start = StringUtils.indexOf(text, actionText, 0, false);

            // Throwing here routes a missing label into the catch block, which shows the text
            // without a link.
            if (start == -1) {
                throw new IllegalStateException("cta Snippet Not Found in Text");
            }

            this.setText(LinkSpans.buildLinkMessage(text, start, start + actionText.length(), this.getContext(), cxt -> onSpanClickAction(clickAction, url, cxt), R.attr.textColorLink));

        } catch (Throwable t) {
            Logger.error(this, "Unable to Set Spannable String, setting text without link", t);
            this.setText(text);
        }

        // The whole view stays clickable with the same callback-then-navigate behaviour, even when
        // the link span could not be built.
        setOnClickListener(v -> onTextLinkClick(clickAction, url, v));
    }

    /**
     * Used when the action is a separate view. If the layout has no action view, this returns
     * without changing any click listeners.
     */
    private void bindCallToAction(OfferDetails details, Function0<Unit> clickAction) {
        if (this.actionView == null) {
            return;
        }


        if (details == null || TextUtils.isEmpty(details.getUrl())) {
            this.actionView.setText(null);
            this.actionView.setVisibility(View.GONE);
            this.setOnClickListener(null);
            this.actionView.setOnClickListener(null);
            return;
        }

        final String url = details.getUrl();
        final String text = details.getLabel();

        this.actionView.setText(text);
        this.actionView.setVisibility(View.VISIBLE);
        // A single listener is shared by the whole view and the action label, so both run the
        // callback and then navigate to the same URL.
        OnClickListener listener = v -> onClickAction(clickAction, url, v);
        this.setOnClickListener(listener);
        this.actionView.setOnClickListener(listener);
    }

    /**
     * The model's callback always runs before navigation, and it runs even if the
     * TeaserClickListener later consumes the click. The View argument is not used.
     */
    private void onClickAction(Function0<Unit> clickAction, String url, View v) {
        if (clickAction != null) {
            clickAction.invoke();
        }
        this.navigateTo(url);
    }

    /**
     * Identical in effect to onClickAction. It is used as the whole-view listener on the
     * inline-text path.
     */
    private void onTextLinkClick(Function0<Unit> clickAction, String url, View v) {
        if (clickAction != null) {
            clickAction.invoke();
        }
        this.navigateTo(url);
    }

    /**
     * Called from the link span's click. The Context argument is not used.
     */
    private void onSpanClickAction(Function0<Unit> clickAction, String url, Context v) {
        if (clickAction != null) {
            clickAction.invoke();
        }
        this.navigateTo(url);
    }

    /**
     * The Boolean is unboxed, so passing null throws a NullPointerException.
     */
    public void setActionAsInlinedWithText(Boolean inline) {
        this.inlineActionText = inline;
    }

    public void setClickListener(TeaserClickListener listener) {
        this.clickListener = listener;
    }

    public void setIconResource(@DrawableRes int drawableRes) {
        this.iconView.setImageResource(drawableRes);
    }

    /**
     * Takes a color resource id, not a color int. It is resolved with a null theme.
     */
    public void setIconSectionBackgroundColor(@ColorRes int backgroundColor) {
        this.iconSection.setBackgroundColor(ResourcesCompat.getColor(this.getResources(), backgroundColor, null));
    }

    public void setTeaserBackgroundColor(@ColorRes int backgroundColor) {
        this.setBackgroundColor(ResourcesCompat.getColor(this.getResources(), backgroundColor, null));
    }

    /**
     * Empty or null text only hides the view; the previous text stays in it. A CharSequence is
     * accepted so that link spans are kept.
     */
    public void setText(CharSequence value) {
        if (TextUtils.isEmpty(value)) {
            this.textView.setVisibility(View.GONE);
        } else {
            this.textView.setText(value);
            this.textView.setVisibility(View.VISIBLE);
        }
    }

    public void setTitle(String value) {
        if (TextUtils.isEmpty(value)) {
            this.titleView.setVisibility(View.GONE);
        } else {
            this.titleView.setText(value);
            this.titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An implementation returns true to consume the click and stop the default navigation.
     */
    public interface TeaserClickListener {
        boolean onTeaserClick(BannerData model);
    }
}
