/*
 * Collects Android view-styling helpers: gain/loss text colors, theme-resolved drawables, toolbar
 * and status-bar coloring, bold spans and colored snackbars. Most helpers are static, while
 * toolbar and status-bar styling are instance methods reached through the lazily created
 * singleton. Both of those pick a dark palette or the default one through isCustomThemeEnabled,
 * which combines a stored preference with an application-wide flag.
 */
package app.support;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.invest.InvestPreferences;
import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.R;
import com.google.android.material.snackbar.Snackbar;

import app.util3.HtmlUtils;

import androidx.core.content.ContextCompat;

public class ViewStyler
{
    /**
     * enables animation of layout changes (CHANGING transitions) within the given group
     * @param  viewGroup ViewGroup
     */
    public static void enableLayoutTransitions(ViewGroup viewGroup)
    {
        LayoutTransition transition = viewGroup.getLayoutTransition();

        // getLayoutTransition returns null when the group has no LayoutTransition set, so the call
        // is skipped.
        if(transition!=null)
            transition.enableTransitionType(LayoutTransition.CHANGING);
    }

    /**
     * returns a different color from the resources file based on whether the value is neutral (unchange), positive or negative
     * @param amount Double
     */
    public static int getChangeTextColor(Context context, Double amount)
    {
        // A null amount is treated as zero and gets the primary text color.
        if(amount == null) amount = 0.0;

        if(amount == 0)
            return(HtmlUtils.resolveColorInt(context, R.attr.textColorPrimary));

        if(amount > 0)
            return(HtmlUtils.resolveColorInt(context, R.attr.textColorGreen));

        return(HtmlUtils.resolveColorInt(context, R.attr.textColorRed));
    }

    public static Drawable getThemedDrawable(Context context, int p_resId)
    {
        // The attribute is resolved against the AppTheme style rather than the context's current
        // theme; a missing attribute yields resource id 0.
        TypedArray a = context.getTheme().obtainStyledAttributes(R.style.AppTheme, new int[]{p_resId});
        Drawable drawable = ContextCompat.getDrawable(context, a.getResourceId(0, 0));
        // The TypedArray must be recycled after reading so it returns to the framework's pool.
        a.recycle();

        return drawable;
    }

    private static ViewStyler instance;

    public static ViewStyler getInstance()
    {
        // Created on the first call and reused for every later one.
        if (instance == null)
        {
            instance = new ViewStyler();
        }

        return instance;
    }

    /***
     * styles the toolbar with Dark Theme colors if Dark Theme is showing, otherwise with the default colors
     */
    public void styleToolbar(Toolbar toolbar, Context context, Resources resources)
    {
        // Dark mode draws title, subtitle and navigation icon in the linkin_park color on black;
        // otherwise they are white on the navigational color.
        if (isCustomThemeEnabled())
        {
            toolbar.setTitleTextColor(ContextCompat.getColor(context,R.color.linkin_park));
            toolbar.setSubtitleTextColor(ContextCompat.getColor(context,R.color.linkin_park));
            // The icon is tinted only when the toolbar has one, avoiding a null dereference.
            if(toolbar.getNavigationIcon() != null)
                toolbar.getNavigationIcon().setColorFilter(resources.getColor(R.color.linkin_park), PorterDuff.Mode.SRC_ATOP);

            toolbar.setBackgroundColor(ContextCompat.getColor(context,R.color.black));
        }
        else
        {
            toolbar.setTitleTextColor(ContextCompat.getColor(context,R.color.white));
            toolbar.setSubtitleTextColor(ContextCompat.getColor(context,R.color.white));
            if(toolbar.getNavigationIcon() != null)
                toolbar.getNavigationIcon().setColorFilter(resources.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

            toolbar.setBackgroundColor(ContextCompat.getColor(context,R.color.colorNavigational));
        }
    }

    /***
     * styles the status/notification bar with Dark Theme colors if Dark Theme is showing
     */
    public void styleStatusBar(Window window, Context context)
    {
        if(window == null) return;

        // Android only applies setStatusBarColor when the translucent flag is cleared and the
        // window draws system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (isCustomThemeEnabled())
            window.setStatusBarColor(ContextCompat.getColor(context, R.color.black));
        else
            window.setStatusBarColor(ContextCompat.getColor(context, R.color.colorPrimaryVariant));
    }

    /***
     * returns true if Dark Theme is showing on the screen
     * @return boolean
     */
    public static boolean isCustomThemeEnabled()
    {
        // All three conditions must hold; a null preferences instance gives false.
        return(InvestPreferences.getInstance() != null && InvestPreferences.getInstance().isDarkTheme() && AllyBankApplication.isTimedOutFlag());
    }

    public static Spannable boldSubstring(String string, String subString)
    {
        if(string!=null && subString!=null)
        {
            // Only the first occurrence is bolded; if the substring is absent the text is returned
            // unstyled.
            int s = string.indexOf(subString);
            Spannable newText = new SpannableStringBuilder(string);
            if(s >= 0)
                newText.setSpan(new StyleSpan(Typeface.BOLD), s, s+subString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return(newText);
        }

        // A null string or substring gives an empty spannable.
        return new SpannableStringBuilder("");
    }

    public static void showSnackbar(View view, String message, Context context, boolean positive)
    {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        // Changing colors of the snackbar background and text
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(ContextCompat.getColor(context,R.color.panels));
        // snackbar_text is the id of the Material snackbar's message view, which is recolored
        // green for positive and red otherwise.
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);

        if(positive)
            textView.setTextColor(HtmlUtils.resolveColorInt(context, R.attr.textColorGreen));
        else
            textView.setTextColor(HtmlUtils.resolveColorInt(context, R.attr.textColorRed));

        snackbar.show();
    }
}
