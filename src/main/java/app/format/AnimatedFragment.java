/*
 * Fragment base class that supplies its own enter and exit animations for fragment transactions
 * and logs when each animation starts and ends. The framework calls onCreateAnimation with the
 * transaction's transition. The method loads an animation resource for it and attaches a listener
 * whose callbacks only log the fragment's tag.
 */
package app.format;

import app.account.support.Logger;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dralevan.MobileBanking.R;

public class AnimatedFragment extends Fragment {

	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

		Logger.log("Activity-AnimatedFragment", "AnimatedFragment : onCreateAnimation() START with tag = " + this.getTag());
		
		// Stays null for an entering fragment under any transition other than open or close, so
		// this method then supplies no animation.
		Animation anim = null;
		
		if (enter) {
			if(transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
				anim = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_enter); 	
			} else if(transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
				// An entering fragment under a close transition reuses fragment_exit, the same
				// animation every exiting fragment gets.
				anim = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_exit); 	
			}
		} else {
			anim = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_exit);
		}
		
		// The listener is attached only when an animation was loaded; its callbacks write log
		// lines and change no state.
		if (anim != null) { 

			final ViewGroup container = (ViewGroup) getView().getParent();
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationEnd(Animation arg0) {
					
					Logger.log("Activity-AnimatedFragment", "AnimatedFragment : onAnimationEnd() START with tag = " + getTag());
					
					Logger.log("Activity-AnimatedFragment", "AnimatedFragment : onAnimationEnd() END with tag = " + getTag());
				} 
				@Override
				public void onAnimationRepeat(Animation arg0) { }

				@Override
				public void onAnimationStart(Animation arg0) { 
					
					Logger.log("Activity-AnimatedFragment", "AnimatedFragment : onAnimationStart() START with tag = " + getTag());
					
					Logger.log("Activity-AnimatedFragment", "AnimatedFragment : onAnimationStart() END with tag = " + getTag());
					
				}
			});		
		} 
		
		Logger.log("Activity-AnimatedFragment", "AnimatedFragment : onCreateAnimation() END");
		return anim;
	}
	
	
}
