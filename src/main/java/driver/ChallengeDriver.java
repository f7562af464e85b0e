package driver;

import android.content.Context;

import com.ts.common.internal.core.utils.ListenableFuture;
import com.ts.common.internal.ui.utils.image.view.ImageSamplerView;

/**
 * A face engine behind a sampling challenge: turns a camera frame into the sample the challenge
 * sends. A driver implements sampleFrame, or enroll2 (the Cognitec driver's name for the same step).
 */
public abstract class ChallengeDriver
{
    private final Context context;

    protected ChallengeDriver(Context context)
    {
        this.context = context;
    }

    public Context getContext()
    {
        return context;
    }

    public ListenableFuture<byte[]> sampleFrame(ImageSamplerView.YuvFrame frame)
    {
        return enroll2(frame);
    }

    public ListenableFuture<byte[]> enroll2(ImageSamplerView.YuvFrame frame)
    {
        return sampleFrame(frame);
    }
}
