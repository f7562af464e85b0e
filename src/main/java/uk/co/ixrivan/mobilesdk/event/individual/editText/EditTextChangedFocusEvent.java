/*
 * Records a focus change on a text field, together with an xpath string and the field's text at
 * that moment.
 */
package uk.co.ixrivan.mobilesdk.event.individual.editText;

import android.content.Context;

import uk.co.ixrivan.mobilesdk.R;
import uk.co.ixrivan.mobilesdk.event.individual.Event;

public class EditTextChangedFocusEvent extends Event {

    private String xpath;
    private String text;

    public EditTextChangedFocusEvent(Context context,
                                     boolean hasFocus,
                                     String xpath,
                                     String text) {
        // The action string depends on hasFocus: true reads action_edit_text_focus, false reads
        // action_edit_text_defocus.
        super(context.getString( hasFocus ? R.string.action_edit_text_focus : R.string.action_edit_text_defocus));
        this.xpath = xpath;
        this.text = text;
    }
}
