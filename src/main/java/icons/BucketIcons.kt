package icons

import account5.bucketMediumIconRes

/**
 * The small icon of a bucket category id (0 for an unknown id). The bucket icons come in large and
 * medium drawables only, so the small slots show the medium one.
 */
fun Int.smallIconRes(): Int = bucketMediumIconRes()
