package app.text;

import android.os.CountDownTimer;

// Subclasses only need to handle onFinish; ticks are ignored.
public abstract class ChallengeTimer extends CountDownTimer {
    /**
     * Both values are in milliseconds, as CountDownTimer expects.
     */
    public ChallengeTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }
}
