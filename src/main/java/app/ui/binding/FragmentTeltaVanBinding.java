/*
 * Binds the fragment_trial_deposits layout. inflate builds the view tree without attaching it,
 * optionally adds it to a parent, and hands its root to bind. bind looks up each required child by
 * ID in a fixed order and wraps the two divider views in DividerBinding objects. It stops at the
 * first missing child and reports it by resource name. The root, submit button, deposit title,
 * step 2 text and trial details become final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.eav.R;

import divider.DividerBinding;

public final class FragmentTeltaVanBinding implements ViewBinding {
    public final TextView depositTitle;
    /**
     * This is the view passed to bind, cast to ConstraintLayout. A layout with another root type
     * fails with ClassCastException inside bind.
     */
    private final ConstraintLayout rootView;
    public final TextView step2Layout;
    public final Button submitButton;
    public final TextView trialDetails;

    /**
     * The constructor is private, so instances come only from bind, and every stored view has
     * already been checked for null.
     */
    private FragmentTeltaVanBinding(ConstraintLayout constraintLayout, Button button, TextView textView, TextView textView2, DividerBinding dividerBinding, DividerBinding dividerBinding2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        this.rootView = constraintLayout;
        this.submitButton = button;
        this.depositTitle = textView2;
        this.step2Layout = textView5;
        this.trialDetails = textView7;
    }

    public static FragmentTeltaVanBinding bind(View view) {
        View divider1View;
        // Before each lookup, i is set to the ID being searched for, so the exception at the end
        // names exactly the view that failed. For example, if step1_layout is absent, i is
        // R.id.step1_layout and the message ends with its resource name.
        int i = R.id.button_submit;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.deposit_subtitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.deposit_title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                // Short-circuit evaluation matters here. i becomes R.id.divider1 only after
                // deposit_title is found, so a missing deposit_title is still reported as
                // deposit_title, not divider1.
                if (textView2 != null && (divider1View = ViewBindings.findChildViewById(view, (i = R.id.divider1))) != null) {
                    // Each divider is first located as a plain View and then handed to
                    // DividerBinding.bind before the next lookup. The results bind and bind2 go to
                    // the constructor.
                    DividerBinding bind = DividerBinding.bind(divider1View);
                    i = R.id.divider2;
                    View divider2View = ViewBindings.findChildViewById(view, i);
                    if (divider2View != null) {
                        DividerBinding bind2 = DividerBinding.bind(divider2View);
                        i = R.id.initial_details;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView3 != null) {
                            i = R.id.step1_layout;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView4 != null) {
                                i = R.id.step2_layout;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView5 != null) {
                                    i = R.id.step3_layout;
                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView6 != null) {
                                        i = R.id.trial_details;
                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView7 != null) {
                                            // The argument itself is cast, not a child, so bind
                                            // must receive the layout's root, as inflate supplies.
                                            return new FragmentTeltaVanBinding((ConstraintLayout) view, button, textView, textView2, bind, bind2, textView3, textView4, textView5, textView6, textView7);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only after some lookup returned null. bind throws
        // NullPointerException instead of returning null, so callers need no null check on its
        // result.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentTeltaVanBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the view is created unattached and LayoutInflater has no parent from
        // which to build layout params for the root.
        return inflate(layoutInflater, null, false);
    }

    public static FragmentTeltaVanBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so that inflate returns the inflated root rather than the parent,
        // which is what bind needs. Passing viewGroup still lets LayoutInflater build layout
        // params for that parent.
        View inflate = layoutInflater.inflate(R.layout.fragment_trial_deposits, viewGroup, false);
        // With z true, viewGroup must not be null, or addView throws NullPointerException.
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
