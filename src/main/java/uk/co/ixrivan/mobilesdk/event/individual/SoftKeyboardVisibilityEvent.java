package uk.co.ixrivan.mobilesdk.event.individual;

import android.content.Context;

import uk.co.ixrivan.mobilesdk.R;

public class SoftKeyboardVisibilityEvent extends Event {

    /**
     * @param context   An Android {@link Context} to use to fetch strings for the specific locale.
     * @param isVisible The visibility state of the keyboard
     */
    public SoftKeyboardVisibilityEvent(Context context, boolean isVisible) {
        // Visibility is shown only by which action string is used; there is no extra field.
        super(context.getString(isVisible ? R.string.action_softkeyboard_show : R.string.action_softkeyboard_hide));
    }
}
