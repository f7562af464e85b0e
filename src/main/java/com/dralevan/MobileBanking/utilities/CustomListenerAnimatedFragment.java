package com.dralevan.MobileBanking.utilities;

import android.view.animation.Animation;

/**
 * An AnimatedFragment that tells its screen when its enter or exit animation has ended
 * (at once when there is no animation).
 */
public class CustomListenerAnimatedFragment extends AnimatedFragment {

	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		Animation anim = super.onCreateAnimation(transit, enter, nextAnim);
		if (anim == null) {
			onAnimationEnded();
			return null;
		}
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				onAnimationEnded();
			}
		});
		return anim;
	}

	/** Called when the fragment's animation has ended; a screen overrides it to act then. */
	protected void onAnimationEnded() {
	}
}
