/*
 * Binds the category header row from listitem_notification_setting_category_header and exposes its
 * chevron image and header text. inflate builds the view tree and passes its root to bind. bind
 * looks up three children in a fixed order: the chevron, the header text and the top divider. A
 * layout that lacks any of the three makes bind throw a NullPointerException naming that id. If
 * all three are found, it returns a binding built from the root and the found views.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.debitcard.R;

/**
 * The type Notification setting category header binding.
 */
public final class NotificationSettingCategoryHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The Chevron image.
     */
    @NonNull
    public final ImageView chevronImage;

    /**
     * The Header text.
     */
    @NonNull
    public final TextView headerText;

    /**
     * Receives every view that bind found, including the divider, but stores only the root,
     * chevron and header as fields.
     */
    private NotificationSettingCategoryHeaderBinding(@NonNull ConstraintLayout rootView,
                                                     @NonNull ImageView chevronImage, @NonNull TextView headerText,
                                                     @NonNull View topDivider) {
        this.rootView = rootView;
        this.chevronImage = chevronImage;
        this.headerText = headerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationSettingCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout params come from the parent, while attaching is decided by the flag below; a
        // true flag with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.listitem_notification_setting_category_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationSettingCategoryHeaderBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error below.
        int id;
        missingId: {
            // The lookup order decides which id is reported: with both the chevron and the divider
            // missing, the message names the chevron.
            id = R.id.image_view_notification_setting_chevron;
            ImageView chevronImage = ViewBindings.findChildViewById(rootView, id);
            if (chevronImage == null) {
                break missingId;
            }

            id = R.id.text_view_notification_setting_header;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            // Although no field keeps the divider, bind still fails when the layout lacks it.
            id = R.id.view_top_divider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws a ClassCastException before
            // any binding exists.
            return new NotificationSettingCategoryHeaderBinding((ConstraintLayout) rootView,
                    chevronImage, headerText, topDivider);
        }
        // getResourceName turns the kept int id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
