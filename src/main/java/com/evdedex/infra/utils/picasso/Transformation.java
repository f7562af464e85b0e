package com.evdedex.infra.utils.picasso;

import android.graphics.Bitmap;

/** A change applied to a loaded image before it is shown (e.g. a circle crop); key() tells two changes apart. */
public interface Transformation {

    Bitmap transform(Bitmap source);

    String key();
}
