/*
 * Binds the fragment_security_questions layout. inflate builds the tree unattached, optionally
 * adds it to a parent, and passes its root to bind. bind resolves four required children in order,
 * eav_verification_details, questions_recyclerview, real_time_title and submit_button, and throws
 * on the first one absent. The fields expose the details text, question list, submit button and
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.eav.R;

public final class SecurityQuestionsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Field names differ from the IDs: verificationDetails is eav_verification_details, and
     * questionsRecyclerView is questions_recyclerview.
     */
    public final TextView verificationDetails;
    public final RecyclerView questionsRecyclerView;
    public final Button submitButton;

    private SecurityQuestionsBinding(ConstraintLayout constraintLayout, TextView textView, RecyclerView recyclerView, TextView textView2, Button button) {
        this.rootView = constraintLayout;
        this.verificationDetails = textView;
        this.questionsRecyclerView = recyclerView;
        this.submitButton = button;
    }

    public static SecurityQuestionsBinding bind(View view) {
        // i is reassigned before each lookup, so the exception names the first null result. For
        // example, a layout lacking questions_recyclerview fails with that name even if later
        // views are also missing.
        int i = R.id.eav_verification_details;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.questions_recyclerview;
            // The cast assumes questions_recyclerview is a RecyclerView in the layout; any other
            // type throws ClassCastException here.
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                i = R.id.real_time_title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = R.id.submit_button;
                    Button button = (Button) ViewBindings.findChildViewById(view, i);
                    if (button != null) {
                        // The root is the bound view itself, cast to ConstraintLayout, so bind
                        // must receive the layout's root element.
                        return new SecurityQuestionsBinding((ConstraintLayout) view, textView, recyclerView, textView2, button);
                    }
                }
            }
        }
        // This line is reached only after a null lookup. bind never returns null, so callers can
        // use the result directly.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static SecurityQuestionsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SecurityQuestionsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so inflate returns the layout root for bind. Attaching happens by
        // hand when z is true, which then needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_security_questions, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
