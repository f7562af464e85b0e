/*
 * Shows a fixed list of label/value DetailItems as rows, one per item, each filled by
 * RecyclerViewHolder.bind. A "Reason" row with a long value collapses to two lines and shows a
 * more button that calls the fragment's showMessageFragment. A "Recurring Message" row shows only
 * its value, beside a refresh icon. A "Reference Number" row gives screen readers its digits
 * spaced apart.
 */
package com.dralevan.MobileBanking.activity.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.RtpSelectAccessibilityDelegate;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.fragments.ActivityPopmoneyDetailsFragment;

import java.util.ArrayList;

public class PopmoneyDetailsListAdapter extends RecyclerView.Adapter<PopmoneyDetailsListAdapter.RecyclerViewHolder> {
    
    private final ArrayList<DetailItem> items;
    private final ActivityPopmoneyDetailsFragment fragment;
    private final Context context;

    public PopmoneyDetailsListAdapter(Context context, ActivityPopmoneyDetailsFragment fragment, ArrayList<DetailItem> items) {
        this.items = items;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_popmoney_detail_list_item, parent, false);
        // Every inflated row gets its own RtpSelectAccessibilityDelegate.
        ViewCompat.setAccessibilityDelegate(v, new RtpSelectAccessibilityDelegate());
        return new RecyclerViewHolder(v);
    }
    
    @Override
    public int getItemCount() {return items.size();}
    
    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_popmoneydetails_lefttext)
        TextView leftText;
        @BindView(R.id.textview_popmoneydetails_righttext)
        TextView rightText;
        @BindView(R.id.morebtn)
        Button moreBtn;
        @BindView(R.id.ll1)
        LinearLayout layout;

        RecyclerViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        private void onMoreClick(View view) {
            fragment.showMessageFragment();
        }

        void bind(DetailItem item) {
            // The click listener is attached again on every bind, so a recycled row always calls
            // back into this adapter's fragment.
            moreBtn.setOnClickListener(view -> onMoreClick(view));

            if(item != null) {
                String key = item.getLabel();
                String value = item.getValue();

                boolean showMorebtn = false;
                // Ellipsizing and line limits are reset first, so a recycled row that once held a
                // truncated Reason shows other values in full.
                rightText.setEllipsize(null);
                rightText.setMaxLines(Integer.MAX_VALUE);

                 

                // Truncation applies only to a Reason (any case) that differs from the default
                // subject string and is longer than 68 characters. A 69-character reason is cut to
                // two lines, while a 68-character one is shown whole.
                if (key.equalsIgnoreCase("Reason") && !value.equalsIgnoreCase(context.getString(R.string.review_screen_default_message_subject)) && value.length() > 68){
                    rightText.setEllipsize(TextUtils.TruncateAt.END);
                    rightText.setMaxLines(2);
                    showMorebtn = true;
                }

                // The bottom padding is zero while the more button is visible and large otherwise.
                // The top padding is large in both cases.
                if(showMorebtn){
                    moreBtn.setVisibility(View.VISIBLE);
                    layout.setPadding(0,
                            (int) context.getResources().getDimension(R.dimen.margin_padding_large),
                            0, 0);
                }
                else{
                    layout.setPadding(0,
                            (int) context.getResources().getDimension(R.dimen.margin_padding_large),
                            0,
                            (int) context.getResources().getDimension(R.dimen.margin_padding_large));
                    moreBtn.setVisibility(View.GONE);
                }

                leftText.setText(key);
                rightText.setText(value);

                // Label matches are case-insensitive against fixed English strings. A recurring
                // row hides the right column and puts the value, not the label, in normal weight
                // with a 15 px icon gap.
                if(key.equalsIgnoreCase("Recurring Message")) {
                    rightText.setVisibility(View.GONE);
                    leftText.setTypeface((Typeface) null, Typeface.NORMAL);
                    leftText.setText(value);
                    leftText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_refresh, 0, 0, 0);
                    leftText.setCompoundDrawablePadding(15);
                } else {
                    rightText.setVisibility(View.VISIBLE);
                    // Bold weight, blank drawables and zero padding are restored explicitly,
                    // because a recycled row may have been a recurring row.
                    leftText.setTypeface((Typeface) null, Typeface.BOLD);
                    leftText.setText(key);
                    rightText.setText(value);
                    leftText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    leftText.setCompoundDrawablePadding(0);

                    // Only reference numbers get the spaced form. Every other value is announced
                    // exactly as displayed.
                    if(key.equalsIgnoreCase("Reference Number")) {
                        rightText.setContentDescription(PopmoneyDetailsListAdapter.formatReferenceNumber(value));
                    } else{
                        rightText.setContentDescription(value);
                    }
                }
            }
        }
    }

    // Puts a space between the characters of a string made of two or more digits
    private static String spaceDigits(String str) {
        // Null or empty input is returned as is. Strings that are not entirely ASCII digits, or
        // that are shorter than two characters, are also returned unchanged. Otherwise a space
        // follows every character except the last, so "12345" becomes "1 2 3 4 5", while "A12" and
        // "7" stay as they are.
        return TextUtils.isEmpty(str) ? str : str.matches("[0-9]{2,}") ? str.replaceAll(".(?=.)", "$0 ") : str;
    }

    /**
     * Wrapper that reaches spaceDigits from outside the adapter instance.
     */
    static String formatReferenceNumber(String value) {
        return spaceDigits(value);
    }
    
    /**
     * An immutable label/value pair; bind compares the label with fixed strings to choose the
     * row's layout.
     */
    public static class DetailItem {
        final String label;
        final String value;
        
        public DetailItem(String label, String value) {
            this.label = label;
            this.value = value;
        }
        
        String getLabel() {
            return label;
        }
        
        String getValue() {
            return value;
        }
    }
}
