/*
 * Binds one item of the listitem_question layout, whose root is a TextInputLayout holding a
 * verification_answer edit text. bind checks only that child, and the root view serves as both
 * rootView and answerLayout. Only the three-argument inflate exists, so every caller supplies the
 * parent and the attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.eav.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class QuestionItemBinding implements ViewBinding {
    public final TextInputLayout answerLayout;
    private final TextInputLayout rootView;
    public final TextInputEditText verificationAnswer;

    private QuestionItemBinding(TextInputLayout textInputLayout, TextInputEditText textInputEditText, TextInputLayout textInputLayout2) {
        this.rootView = textInputLayout;
        this.verificationAnswer = textInputEditText;
        this.answerLayout = textInputLayout2;
    }

    public static QuestionItemBinding bind(View view) {
        // With a single lookup, a failure here always reports verification_answer.
        int i = R.id.verification_answer;
        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, i);
        if (textInputEditText != null) {
            // view is passed twice, so the same TextInputLayout object becomes both rootView and
            // answerLayout, and getRoot() == answerLayout for every instance. The cast requires
            // the layout's root to be a TextInputLayout.
            return new QuestionItemBinding((TextInputLayout) view, textInputEditText, (TextInputLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static QuestionItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // With z true, viewGroup must be non-null. With z false, the item gets layout params for
        // viewGroup but is left unattached.
        View inflate = layoutInflater.inflate(R.layout.listitem_question, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public TextInputLayout getRoot() {
        return this.rootView;
    }
}
