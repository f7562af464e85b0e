/*
 * Binds the video block of a layout. bind finds the caption, duration and image views under a
 * ConstraintLayout root and stores all three. It has no inflate method, so it works on views that
 * are already inflated, such as the one TemplateCardStyle2Binding passes in.
 */
package prospect.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.prospect.R;

public final class VideoLayoutBinding implements androidx.viewbinding.ViewBinding {

    private final ConstraintLayout root;
    public final TextView videoCaption;
    public final TextView videoDuration;
    public final ImageView videoImage;

    private VideoLayoutBinding(
            ConstraintLayout root, TextView videoCaption, TextView videoDuration,
            ImageView videoImage
    ) {
        this.root = root;
        this.videoCaption = videoCaption;
        this.videoDuration = videoDuration;
        this.videoImage = videoImage;
    }

    public static VideoLayoutBinding bind(View rootView) {
        int id;
        // Lookups stop at the first null; with the caption present but the duration absent, id is
        // R.id.video_duration and the message names it.
        missingId: {
            id = R.id.video_caption;
            TextView videoCaption = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (videoCaption == null) {
                break missingId;
            }

            id = R.id.video_duration;
            TextView videoDuration = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (videoDuration == null) {
                break missingId;
            }

            id = R.id.video_image;
            ImageView videoImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (videoImage == null) {
                break missingId;
            }

            // The cast assumes the root is a ConstraintLayout and throws ClassCastException
            // otherwise.
            return new VideoLayoutBinding((ConstraintLayout) rootView, videoCaption, videoDuration,
                    videoImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
