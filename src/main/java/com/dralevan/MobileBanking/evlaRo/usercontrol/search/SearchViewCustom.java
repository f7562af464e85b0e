/*
 * Restyles the support SearchView and forwards its text events. setupViews finds the built-in
 * parts, makes the plate background transparent, hides the magnifier, redraws the close button and
 * sets the text colors. setupListeners routes query changes and submits to a SearchListener. The
 * first showProgressBar call inflates a progress bar into the search plate, and later calls show
 * or hide it. Only the one-argument constructor stores context and runs this setup.
 */
package com.dralevan.MobileBanking.evlaRo.usercontrol.search;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;

import com.dralevan.MobileBanking.R;

import app.invest.InvestPreferences;

import app.util3.HtmlUtils;

import androidx.core.content.ContextCompat;

/**
 * Custom Control based on the default search view for actionbar. It restyles the default
 * search view controls and adds a progress indicator.
 */
public class SearchViewCustom extends SearchView {
    /**
     * Set only by the one-argument constructor; setupViews and the dark-theme tint in
     * showProgressBar read it.
     */
    private Context context;

    private SearchListener listener;

    private ImageView closeButton;

    private ImageView magIcon;

    private ImageView voiceButton;

    /**
     * Stays null until the first showProgressBar call inflates it.
     */
    private ProgressBar progressBar;

    /**
     * Parent of the query field; showProgressBar inserts its loading layout here.
     */
    private View searchPlate;

    public SearchViewCustom(Context context) {
        super(context);
        this.context = context;

        // context is assigned first because setupViews reads it for colors.
        setupViews();
        setupListeners();
    }

    public SearchViewCustom(Context context, AttributeSet attrs) {
        // This constructor leaves context and the view fields unset and adds no listeners.
        super(context, attrs);
    }

    public SearchViewCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Helper to initialize the different controls and callback listener to manage different views when searching.
     */
    private void setupViews() {
        EditText searchEditText = findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(ContextCompat.getColor(context, R.color.text_hint));
        searchEditText.setHint("");
        searchPlate = findViewById(R.id.search_plate);
        searchPlate.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

        voiceButton = findViewById(R.id.search_voice_btn);
        searchEditText.setTag(getContext().getString(R.string.pii_tag));

        magIcon = findViewById(R.id.search_mag_icon);
        magIcon.setVisibility(View.GONE);
        // Zero-size layout params keep the hidden icon from taking room in the row.
        magIcon.setLayoutParams(new LinearLayout.LayoutParams(0, 0));

        //This is the close button of the search view
        ImageView closeButtonImgVw = findViewById(R.id.search_close_btn);
        if (closeButtonImgVw != null) {
            // Its art is its word (its description, Clear query), not the placeholder disc.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(getResources().getDimension(R.dimen.text_size_medium));
            String word = closeButtonImgVw.getContentDescription().toString();
            // The bitmap fits the text plus one pixel in each direction: with an ascent of -30 and
            // a descent of 8, the height is 39.
            Bitmap art = Bitmap.createBitmap((int) paint.measureText(word) + 1, (int) (paint.descent() - paint.ascent()) + 1, Bitmap.Config.ARGB_8888);
            // Drawing at y = -ascent puts the top of the text at the bitmap's top edge, with the
            // baseline 30 pixels down in that example.
            new Canvas(art).drawText(word, 0, -paint.ascent(), paint);
            closeButtonImgVw.setImageBitmap(art);
            // The color filter tints the drawn text to the theme's action bar icon color.
            closeButtonImgVw.setColorFilter(HtmlUtils.resolveColorInt(getContext(), R.attr.actionbarIconColor));
        }
        closeButton = closeButtonImgVw;

        if (magIcon != null) {
            // The icon stays hidden, so this image shows only if the view is made visible again.
            magIcon.setImageResource(R.drawable.ic_toolbar_arrow_back);
        }

        searchEditText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_toolbar));
    }

    /**
     * Callback when close button is clicked.
     *
     * @return True if close button was clicked
     */
    private boolean onCloseClicked() {
        // Returning true tells SearchView the close was handled, so its own clearing and
        // collapsing do not run.
        magIcon.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        return true;
    }

    /**
     * Setup the base searcb view click, close and query text listeners.
     */
    private void setupListeners() {
        final SearchViewCustom viewCustom = this;

        setOnCloseListener(viewCustom::onCloseClicked);

        setOnSearchClickListener(SearchViewCustom::onSearchClicked);
        setOnQueryTextListener(new OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Null text is dropped without notifying the listener.
                if (newText == null) {
                    return false;
                }

                if (listener != null) {
                    listener.onQueryChange(newText);
                }

                // Returning false lets SearchView continue with its default handling, such as
                // showing suggestions.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                if (listener != null) {
                    listener.onQuerySubmit(query);
                }

                // Returning false also leaves the submit to SearchView's default action.
                return false;
            }
        });
    }

    /**
     * @return close button image control.
     */
    public ImageView getCancelButton() {
        return closeButton;
    }

    /**
     * Helper method to hide the search progress.
     */
    public void hideProgressBar() {
        // There is nothing to hide before showProgressBar has created the bar.
        if (progressBar == null)
            return;

        progressBar.setVisibility(View.GONE);
        // Alpha ends at 0, so the next show fades in from 0 to 1 over 200 ms.
        progressBar.animate().setDuration(200).alpha(0.0f).start();
    }

    /**
     * When this view is collapsed we need to remove the mic and any magnify glass image
     */
    @Override
    public void onActionViewCollapsed() {
        super.onActionViewCollapsed();
        // Returns the view to its icon state after both collapse and expand.
        setIconified(true);
        voiceButton.setVisibility(View.GONE);
        magIcon.setVisibility(View.GONE);
    }

    @Override
    public void onActionViewExpanded() {
        super.onActionViewExpanded();
        setIconified(true);
    }

    public void setSearchViewCustomListener(SearchListener searchListener) {
        listener = searchListener;
    }

    public void showProgressBar(final Context context) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.animate().setDuration(200).alpha(1.0f).start();
        } else {
            // The parameter context is used only for inflating; the layout goes in at index 1 of
            // the search plate, after its first child.
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.invest_progress_loading, null);
            progressBar = layout.findViewById(R.id.search_progress_bar);

            // In the dark theme the spinner is tinted with the accent color from the stored
            // constructor context; otherwise it is white.
            if (InvestPreferences.getInstance().isDarkTheme()) {
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(this.context, R.color.colorAccent)));
            } else {
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.WHITE));
            }

            ((ViewGroup) searchPlate).addView(layout, 1);
        }
    }

    /**
     * Empty, and set as the search click listener, so those clicks trigger nothing extra here.
     */
    private static void onSearchClicked(View view) {
    }

    /**
     * Interface definition for Search view listeners.
     */
    public interface SearchListener {
        void onQueryChange(String newText);

        void onQuerySubmit(String query);
    }
}
