/*
 * Fragment base that supplies its own enter and exit animations, loaded from the fragment_enter
 * and fragment_exit resources. The choice depends on the transit bits and the enter flag that the
 * fragment manager passes. A listener on each loaded animation logs its start and end with the
 * fragment's tag, and onCreateAnimation logs on entry and on return.
 */
package com.dralevan.MobileBanking.utilities;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dralevan.MobileBanking.R;

@SuppressWarnings("PMD.AccessorMethodGeneration")
public class AnimatedFragment extends Fragment {

	private static String LOG_TAG = "Activity-AnimatedFragment";
    /**
     * Logger made once per class, with the module tag added to the app tag.
     */
    private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);
    private float DIM = (float) 0.7;
    private float OPAQUE = (float) 1.0;

	@Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
    	LOGGER.i("AnimatedFragment : onCreateAnimation() START with tag = " + getTag());
        Animation anim = null;
        if(enter) {
        	// On entry, a transit carrying the enter-mask bit, or exactly the exit mask, gives an
        	// animation; any other transit returns null and the default transition is used.
        	if((transit & FragmentTransaction.TRANSIT_ENTER_MASK) != 0) {
        		// Example: TRANSIT_FRAGMENT_OPEN includes the enter-mask bit, so opening a
        		// fragment loads the enter animation.
        		anim = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_enter);
        	} else if(transit == FragmentTransaction.TRANSIT_EXIT_MASK) {
        		anim = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_exit);
        	}
        } else {
        	// Any exit, whatever the transit value, uses the exit animation.
        	anim = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_exit);
        }
        
        if(anim != null) {
			// The view's parent is kept in a final local so the anonymous listener can read it.
			final ViewGroup parent = (ViewGroup) getView().getParent();

			anim.setAnimationListener(new Animation.AnimationListener(){
					
				@Override
				public void onAnimationStart(Animation animation) {
					LOGGER.i("AnimatedFragment : onAnimationStart() START with tag = " + getTag());
				   if(parent != null) {
				    }	
				   LOGGER.i("AnimatedFragment : onAnimationStart() END with tag = " + getTag());
				 }

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					LOGGER.i("AnimatedFragment : onAnimationEnd() START with tag = " + getTag());
				    if(parent != null) {
					}	
				    LOGGER.i("AnimatedFragment : onAnimationEnd() END with tag = " + getTag());
				}

			});
        }
        LOGGER.i("AnimatedFragment : onCreateAnimation() END");
        return anim;
    }
}
