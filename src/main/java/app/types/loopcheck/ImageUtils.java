package app.types.loopcheck;

import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

/**
 * What class-like and callable member descriptors share: a modality (ClassDescriptor overrides it).
 */
public interface ImageUtils {
  Modality getModality();
}
