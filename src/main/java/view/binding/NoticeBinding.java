/*
 * Binds a notice layout whose root is itself the TextView, so getRoot and noticeText return the
 * same object.
 */
package view.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

@SuppressWarnings("all")
public final class NoticeBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView noticeText;

    private NoticeBinding(@NonNull TextView rootView, @NonNull TextView noticeText) {
        this.rootView = rootView;
        this.noticeText = noticeText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static NoticeBinding bind(@NonNull View rootView) {
        // Checks for null explicitly despite @NonNull, since that annotation is not enforced at
        // run time; the cast below throws ClassCastException for any root that is not a TextView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView textView = (TextView) rootView;
        return new NoticeBinding(textView, textView);
    }
}
