/*
 * Adapts a list of HelpContent items into rows that show only each item's question text. Both the
 * section list and the question list use it. Each newly inflated row gets a view holder in its
 * tag, so findViewById runs once per row and recycled rows only get new text.
 */
package com.dralevan.MobileBanking.helpandfaq;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.common.objects.HelpContent;

import java.util.List;

public class HelpAndFAQListAdapter extends ArrayAdapter<HelpContent> {

    private int mListItemLayoutId;
    private LayoutInflater layoutInflater;
    private HelpContent helpContent;
    private List<HelpContent> mListData;
    private int mSelectedPosition = 0;

    public HelpAndFAQListAdapter(Context context, int layoutResourceId, List<HelpContent> listData) {
        super(context, layoutResourceId, listData);
        layoutInflater = LayoutInflater.from(context);
        mListItemLayoutId = layoutResourceId;
        mListData = listData;
        Log.v(HelpAndFAQConstants.LOG_TAG, "HelpAndFAQListAdapter : Constructor Called");
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself. For example, the third row has id 2, matching the
        // position given to click listeners.
        return position;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list instead of failing.
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflating with no parent leaves the row's layout parameters to be set by the
            // ListView.
            convertView = layoutInflater.inflate(mListItemLayoutId, null);
            HelpAndFAQViewHolder HelpAndFAQViewHolder = new HelpAndFAQViewHolder();
            HelpAndFAQViewHolder.setQuestionField((TextView) convertView.findViewById(R.id.helpandfaq_fragment_section_list_item_text_view));
            convertView.setTag(HelpAndFAQViewHolder);
        }
        ((HelpAndFAQViewHolder) convertView.getTag()).getQuestionField().setText(getItem(position).getQuestion());
        return convertView;
    }

    private class HelpAndFAQViewHolder {

        private TextView mQuestionField;

        public TextView getQuestionField() {
            return mQuestionField;
        }

        public void setQuestionField(TextView questionField) {
            mQuestionField = questionField;
        }
    }

    public void updateSelectedPosition(int mSelectedPosition) {
        this.mSelectedPosition = mSelectedPosition;
    }
}
