package app.bucket

import account5.bucketMediumIconRes
import androidx.annotation.DrawableRes

/** The icon of a bucket category id (0 for an unknown id). */
object BucketCategoryMapper {
    @JvmStatic
    @DrawableRes
    fun map(categoryId: Int): Int = categoryId.bucketMediumIconRes()

    @JvmStatic
    @DrawableRes
    fun mapCategory(categoryId: Int): Int = map(categoryId)

    @JvmStatic
    @DrawableRes
    fun iconResource(categoryId: Int): Int = map(categoryId)
}
