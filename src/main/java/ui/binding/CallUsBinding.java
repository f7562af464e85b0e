/*
 * Binds the call-us fragment layout, whose LinearLayout root holds a single required RecyclerView.
 * Both inflate overloads inflate the layout detached and pass the root to bind, which throws a
 * NullPointerException naming the list's resource if it is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class CallUsBinding implements ViewBinding {
    public final RecyclerView callUsRecyclerView;
    private final LinearLayout root;

    private CallUsBinding(LinearLayout root, RecyclerView callUsRecyclerView) {
        this.root = root;
        this.callUsRecyclerView = callUsRecyclerView;
    }

    public static CallUsBinding bind(View view) {
        int id = R.id.callus_recycler_view;
        RecyclerView callUsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (callUsRecyclerView != null) {
            return new CallUsBinding((LinearLayout) view, callUsRecyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static CallUsBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and is never
        // attached, so the caller must add it to a view tree.
        return inflate(inflater, null, false);
    }

    public static CallUsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.fragment_call_us, parent, false);
        if (attachToParent) {
            // parent must be non-null here; addView runs before bind, so a missing list still
            // leaves the view attached when the exception is thrown.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
