/*
 * Shows a load-more row with a progress bar, and uses the row's text as its content description.
 * If the lp_progress_bar_image resource resolves, it replaces the bar's indeterminate drawable.
 * applyStyle does nothing.
 */
package app.messaging.viewholder;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.evdedex.infra.messaging_ui.R;

import app.log2.Logger;
import base.MessageViewHolder2;

public class LoadMoreViewHolder extends MessageViewHolder2 {

	private static final String logTag = "g0";

	public LoadMoreViewHolder(View itemView) {
		super(itemView);
		// Loads progress bar image if overriden by host app
		ProgressBar pb = itemView.findViewById(R.id.progressBar);
		// Resources.NotFoundException leaves the bar's default drawable in place; any other
		// exception propagates out of the constructor.
		try {
			Drawable pbIcon = itemView.getResources().getDrawable(R.drawable.lp_progress_bar_image);
			Logger.debug(logTag,
					"AmsLoadMoreViewHolder: lp_progress_bar_image provided by host app. Replacing...");
			pb.setIndeterminateDrawable(pbIcon);
		} catch (Resources.NotFoundException e) {

		}
		applyStyle();
	}

	@Override
	public void updateContentDescription() {
		setItemContentDescription(messageTextView.getText().toString());
	}

	public void applyStyle() {

	}
}
