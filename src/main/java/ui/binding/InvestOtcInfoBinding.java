/*
 * Binds the OTC info screen, a ScrollView whose content has a title, a subheader, body text and a
 * dismiss button. inflate creates the view tree detached, optionally adds it to parent, then calls
 * bind. bind checks the four IDs in order and throws a NullPointerException naming the first one
 * absent. The text views can be reached from the returned object only through getRoot.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

// View binding for the fragment_invest_otc_info layout. All four views are
// required, but only the button is kept as a field.
public final class InvestOtcInfoBinding implements ViewBinding {
    public final Button gotItButton;
    private final ScrollView root;

    private InvestOtcInfoBinding(ScrollView root, Button gotItButton, TextView extraInfoContent,
            TextView extraInfoSubheader, TextView extraInfoTitle) {
        this.root = root;
        this.gotItButton = gotItButton;
    }

    public static InvestOtcInfoBinding bind(View view) {
        // The button is found first, so if both the button and a text view are missing, the error
        // names the button.
        int id = R.id.btn_extra_info_got_it;
        Button gotItButton = (Button) ViewBindings.findChildViewById(view, id);
        if (gotItButton != null) {
            id = R.id.tv_extra_info_content;
            TextView extraInfoContent = (TextView) ViewBindings.findChildViewById(view, id);
            if (extraInfoContent != null) {
                id = R.id.tv_extra_info_subheader;
                TextView extraInfoSubheader = (TextView) ViewBindings.findChildViewById(view, id);
                if (extraInfoSubheader != null) {
                    id = R.id.tv_extra_info_title;
                    TextView extraInfoTitle = (TextView) ViewBindings.findChildViewById(view, id);
                    if (extraInfoTitle != null) {
                        // The root cast throws ClassCastException unless the layout's top-level
                        // view is a ScrollView.
                        return new InvestOtcInfoBinding((ScrollView) view, gotItButton, extraInfoContent,
                            extraInfoSubheader, extraInfoTitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static InvestOtcInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.fragment_invest_otc_info, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }
}
