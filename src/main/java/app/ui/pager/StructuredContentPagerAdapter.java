package app.ui.pager;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.evdedex.infra.messaging_ui.R;

import java.util.List;

import styling.BoosterAmountPresenter;

import carousel.BoosterFragment;
import carousel.BoosterPresenter;
import carousel.CarouselItem;

import app.model.action.BaseElement;

/**
 * Adapter for Android pager view.
 */
public class StructuredContentPagerAdapter extends PagerAdapter {
    private Context context;
    private List<BaseElement> items;
    private String title;
    private CarouselItem factory;
    /**
     * Always this presenter is given to each page; the factory passed in is only used for its edge
     * width.
     */
    private CarouselItem defaultFactory = new BoosterPresenter();
    private BoosterAmountPresenter styleConfig;

    /**
     * Constructor for Android pager view adapter with base pass-in values.
     * @param context context used to get resources
     * @param title title passed to each page
     * @param items elements shown as pages
     * @param factory item whose edge width is added to the page width
     * @param styleConfig style passed to each page
     */
    public StructuredContentPagerAdapter(Context context,
                                         String title,
                                         List<BaseElement> items,
                                         CarouselItem factory,
                                         BoosterAmountPresenter styleConfig){
        this.context = context;
        this.items = items;
        this.title = title;
        this.factory = factory;
        this.styleConfig = styleConfig;
    }

    private int getScreenWidth(){
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public float getPageWidth(int position){
        /*
         * The ratio of scaledDensity to density reflects the user's font scale setting.
         */
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        /*
         * This is viewpager width.
         */
        TypedValue outValue = new TypedValue();
        context.getResources().getValue(R.dimen.structured_content_width_percent, outValue,
                true);
        // Only a fraction resource is used; any other resource type gives 0, and the width then
        // depends only on the fixed 0.1 and the font scale.
        float viewWidth = outValue.type == TypedValue.TYPE_FRACTION
                ? outValue.getFraction(1f, 1f) : 0.0f;

        int screenWidth = getScreenWidth();

        /*
         * Screen width plus the edge, times the view width percent, as a fraction of the screen
         * width, with 10% added; then scaled by the font scale.
         */
        float widthPercent = (screenWidth + factory.getEdgeWidth()) * viewWidth / screenWidth
                + 0.1f;
        // Example: a fraction of 0.8, a 1000 px screen and a 50 px edge give 1050 * 0.8 / 1000 +
        // 0.1 = 0.94; with a font scale of 1.3 the result is about 1.22, which is capped at 1.0 so
        // one page is never wider than the pager.
        float resolvedWidthPercent = widthPercent * displayMetrics.scaledDensity
                / displayMetrics.density;

        return Math.min(resolvedWidthPercent, 1f);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new fragment is made for every page; the element fills it through accept before its
        // view is added.
        BoosterFragment boosterFragment = new BoosterFragment(context, title, styleConfig,
                defaultFactory);

        BaseElement element = items.get(position);
        element.accept(boosterFragment);

        // The same view is added and returned, so isViewFromObject can compare by identity.
        container.addView(boosterFragment.getView());
        return boosterFragment.getView();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
