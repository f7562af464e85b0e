package com.ts.common.internal.core.external_authenticators.face.cognitec;

import android.content.Context;

/**
 * <p>Sets the injected context of a {@link FaceDriverManager}.</p>
 */
public final class ContextBinder
{

    /**
     * Gives the manager its Context when it is not set up through injection; initialize needs it
     * for the main looper.
     */
    @SuppressWarnings({"unused", "NullableProblems"})
    public static void setContext(FaceDriverManager faceInitializer, Context context)
    {
        faceInitializer.context = context;
    }
}
