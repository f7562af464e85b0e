/*
 * Fragment that passes its create, pause and resume callbacks to a Parcelable listener read from
 * its arguments, and reports start and stop to ViewHelper.
 */
package uk.co.ixrivan.mobilesdk;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import instrumentation.ViewHelper;

public class FSFragment extends Fragment {

    /**
     * Bundle key under which the creator of the fragment must store the listener.
     */
    private static String listenerKey = "listener";

    private FragmentListener listener;

    public static boolean hasStoragePermission(Context context) {
        // True only when androidx.core.content.ContextCompat.checkSelfPermission returns 0 for this permission.
        return androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
    }

    @Override
    public void onCreate (final Bundle savedInstanceState) {
        // The arguments must hold a FragmentListener under that key. The listener is restored and
        // told of the creation before super.onCreate runs.
        Bundle args = getArguments();
        listener = args.getParcelable(listenerKey);
        listener.onFragmentCreate(this.getActivity());
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onStart () {
        ViewHelper.onFragmentStart(this);
        super.onStart();
    }
    @Override
    public void onStop () {
        ViewHelper.onFragmentStop(this);
        super.onStop();
    }

    public interface FragmentListener extends Parcelable {
        public void onFragmentPause (Activity parent);
        public void onFragmentResume (Activity parent);
        public void onFragmentCreate(Activity parent);
    }

    @Override
    public void onPause () {
        // Depends on onCreate having set the listener. The pause is reported before the
        // framework's own handling.
        listener.onFragmentPause(this.getActivity());
        super.onPause();
    }

    @Override
    public void onResume () {
        listener.onFragmentResume(this.getActivity());
        super.onResume();
    }

}
