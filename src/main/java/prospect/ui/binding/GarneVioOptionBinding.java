/*
 * Binds the option-item layout, a LinearLayout holding one RadioButton. inflate builds the layout
 * and calls bind, which finds the radio button or throws an error naming its id.
 */
package prospect.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.dralevan.prospect.R;

public final class GarneVioOptionBinding implements androidx.viewbinding.ViewBinding {

    private final LinearLayout root;
    public final RadioButton radioButton;

    private GarneVioOptionBinding(LinearLayout root, RadioButton radioButton) {
        this.root = root;
        this.radioButton = radioButton;
    }

    public static GarneVioOptionBinding bind(View rootView) {
        int id;
        // The labelled block lets a failed lookup jump to the shared error path with id still set
        // to the missing view's id.
        missingId: {
            id = R.id.radioButton;
            RadioButton radioButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (radioButton == null) {
                break missingId;
            }

            return new GarneVioOptionBinding((LinearLayout) rootView, radioButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static GarneVioOptionBinding inflate(
            LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent
    ) {

        // Inflating detached and then calling addView means the binding wraps the inflated row
        // rather than the parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.guided_selling_option_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
