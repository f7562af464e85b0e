/*
 * Supplies the Activity whose menu inflater and action mode the selection handlers use.
 */
package app.chat.selection;

import android.app.Activity;

public interface ActivityProvider {

    Activity getActivity();

}
