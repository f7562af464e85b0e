package com.dralevan.MobileBanking.transfers.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

/**
 * Adapter class to display the numberic amount
 * of keypad view in allybank from grid view.
 */
public class NumericalInputAdapter extends BaseAdapter {
    private Context mContext = null;
    private LayoutInflater mLayoutInflater = null;
    /**
     * Twelve cells: digits 1-9, a dot, 0 and delete, in that order.
     */
    private int mNumberOfButtons = 12;
    /**
     * Holds the row's button so recycled views skip findViewById.
     */
    static class ViewHolder {
        Button sButton;
    }
    private TextView mTextView = null;

    public NumericalInputAdapter(Context context, TextView textView) {
        mContext = context;
        mTextView = textView;
        mLayoutInflater =  (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mNumberOfButtons;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            //setting up the custom button layout
            convertView = mLayoutInflater.inflate(R.layout.app_amount_button, parent, false);
            //assigning the button controls to custom widgets
            viewHolder = new ViewHolder();
            viewHolder.sButton = (Button)convertView.findViewById(R.id.app_amount_button);
            convertView.setTag(viewHolder);
        } else {
            //getting the buttons controls to set the values
            viewHolder  = (ViewHolder) convertView.getTag();
        }

        // setting up the grid positions 0 to 8 as digits 1 to 9
        if (position >= 0 && position <= 8) {
            // Position 0 shows "1", position 8 shows "9".
            viewHolder.sButton.setText(Integer.valueOf(position + 1).toString());
        } else if (position == 9) {
            //setting up the separator
            viewHolder.sButton.setText(".");
        } else if (position == 10) {
            //setting up the button to 0
            viewHolder.sButton.setText(Integer.valueOf(0).toString());
        } else if(position == 11) {
            //setting up the delete button in the grid
            viewHolder.sButton.setText("DEL");
        }

        convertView.setOnClickListener(mOnClickListener);
        // Overriding/storing the click position into viewId for onClickListener
        // to identify what button is clicked
        convertView.setId(position);
        return convertView;
    }
    //OnClickListener to update the text on clicking
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String text = mTextView.getText().toString();
            // The dot key adds nothing, so the output stays whole digits only.
            if (v.getId() == 9) { //dot button
                //dot is ignored, text stays unchanged
            } else if ((v.getId() >= 0 && v.getId() <= 8) || v.getId() == 10){ //If the button has any value
                text += (((Button)v).getText().toString());
            } else { //if backspace
                if (text.length() > 0) {
                    //get the charSequence to string
                    text = text.subSequence(0, text.length()-1).toString();
                }
            }
            //set the value to the given text view value
            mTextView.setText(text);
        }
    };

    /**
     * Used to release the allocated resources during ondestroy and detach,
     * so that the enclosed objects can be de-allocated.
     */
    public void release() {
        // After release, a click or getOutput must not use the adapter; getOutput then returns
        // null.
        mContext = null;
        mLayoutInflater = null;
        mOnClickListener = null;
        mTextView = null;
    }

    public String getOutput(){
        String output = null;
        if(null != mTextView){
            output = mTextView.getText().toString();
        }
        return output;
    }
}
