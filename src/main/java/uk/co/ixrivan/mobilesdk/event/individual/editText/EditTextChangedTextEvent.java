/*
 * Records an edit to a text field's contents, keeping an xpath string and the text; unlike the
 * focus event, its action resource never varies.
 */
package uk.co.ixrivan.mobilesdk.event.individual.editText;

import android.content.Context;

import uk.co.ixrivan.mobilesdk.R;
import uk.co.ixrivan.mobilesdk.event.individual.Event;

public class EditTextChangedTextEvent extends Event {

    private String xpath;
    private String text;

    public EditTextChangedTextEvent(Context context,
                                    String xpath,
                                    String text) {
        super(context.getString(R.string.action_edit_text_edit));
        this.xpath = xpath;
        this.text = text;
    }
}
