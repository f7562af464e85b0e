package app.format;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * A spinner adapter over a string-array resource: the chosen item is shown in itemLayout and the
 * open list in dropDownLayout (both layouts have a TextView as their root).
 */
public class TextArrayAdapter extends ArrayAdapter<CharSequence> {

    public TextArrayAdapter(Context context, int textArrayResId, int itemLayout, int dropDownLayout) {
        super(context, itemLayout, context.getResources().getTextArray(textArrayResId));
        setDropDownViewResource(dropDownLayout);
    }
}
