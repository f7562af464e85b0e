package com.lanlazo.misnap.utils;

/**
 * Told when a FramesSequenceAnimationTask stops its frame animation.
 */
public interface OnAnimationStoppedListener {
    void onAnimationStopped();
}
