/*
 * Supplies a twelve-key number pad to a grid and edits the text of a supplied TextView as keys are
 * pressed. getView labels each cell from its position and stores that position in a KeyHolder tag.
 * The shared click listener reads the tag back to decide whether to append the key's label or
 * remove the last character. The TextView itself holds the entered text, and release drops every
 * reference, after which getAmount returns null.
 */
package transfers2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

public class AmountKeypadAdapter extends BaseAdapter
{
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private View.OnClickListener mKeyClickListener;
    private TextView mAmount;

    public AmountKeypadAdapter(Context context, TextView amount)
    {
        mKeyClickListener = v -> onKeyClick(v);
        mContext = context;
        mAmount = amount;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Updates the amount string. Determines how to respond based on the button tag.
     * @param view The button that was pressed
     */
    private void onKeyClick(View view)
    {
        int keyTag = ((KeyHolder) view.getTag()).position;
        String amount = mAmount.getText().toString();
        // Positions 0-8 and 10 are digit keys whose label is appended, e.g. text "12" plus the key
        // at position 10 (label "0") gives "120". Position 9, labelled ".", falls through both
        // branches and leaves the text unchanged, and position 11 deletes.
        if (keyTag >= 0 && keyTag <= 8 || keyTag == 10) {
            amount = amount + (((TextView) view).getText()).toString();
        }
        else if (keyTag != 9) {
            // Deleting from empty text leaves it empty.
            if (amount.length() > 0) {
                amount = amount.subSequence(0, amount.length()-1).toString();
            }
        }
        mAmount.setText(amount);
    }

    /**
     * Returns the current amount entered.
     * @return string containing the amount
     */
    public String getAmount()
    {
        return mAmount != null ? mAmount.getText().toString() : null;
    }

    public void release()
    {
        mContext = null;
        mLayoutInflater = null;
        mKeyClickListener = null;
        mAmount = null;
    }

    @Override
    public int getCount()
    {
        // Twelve cells: digits 1-9 at positions 0-8, the point at 9, 0 at 10 and delete at 11,
        // matching the labels set in getView.
        return 12;
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        KeyHolder keyHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.app_amount_button, parent, false);
            keyHolder = new KeyHolder();
            keyHolder.label = convertView.findViewById(R.id.app_amount_button);
            keyHolder.position = position;
            convertView.setTag(keyHolder);
        }
        else {
            keyHolder = (KeyHolder) convertView.getTag();
            // A recycled view can come back for a different position, so the stored position is
            // overwritten each time; the click handler relies on it.
            keyHolder.position = position;
        }

        if (position >= 0 && position <= 8) {
            keyHolder.label.setText(Integer.valueOf(position + 1).toString());
        }
        else if (position == 9) {
            keyHolder.label.setText(".");
        }
        else if (position == 10) {
            keyHolder.label.setText(Integer.valueOf(0).toString());
        }
        else if (position == 11) {
            keyHolder.label.setText(mContext.getString(R.string.amount_delete));
        }

        // Every cell shares one listener; the KeyHolder tag is what tells the keys apart.
        convertView.setOnClickListener(mKeyClickListener);
        return convertView;
    }

    static class KeyHolder {
        TextView label;
        int position;
    }
}
