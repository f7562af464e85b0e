/*
 * Validates and saves a new bucket nickname. The input is trimmed and rejected when blank for the
 * MAKE_YOUR_OWN category, then copied onto the bucket, and the saved bucket is picked back out of
 * the update result.
 */
package app.bucket.transfer

import account5.UiBucket
import dispatchers.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext
import category.BucketCategory

class EditBucketNicknameUseCase @Inject constructor(
    private val dispatcherProvider: DispatcherProvider,
    private val updateBucketUseCase: UpdateBucketUseCase
) {

    suspend operator fun invoke(
        bucket: UiBucket,
        nickname: String
    ): UiBucket {
        val trimmedNickname = nickname.trim()
        // Other categories accept a blank nickname, so "   " is stored as "" for them.
        if (bucket.categoryId == BucketCategory.MAKE_YOUR_OWN.value && trimmedNickname.isBlank()) {
            throw NicknameException(nickname = trimmedNickname)
        }

        val updatedBucket = withContext(dispatcherProvider.io) {
            bucket.copy(nickname = trimmedNickname)
        }

        // single throws if the returned list holds no bucket with the original id, or more than
        // one.
        return updateBucketUseCase.updateBucketList(listOf(updatedBucket))
            .single { it.id == bucket.id }
    }

    class NicknameException(nickname: String) :
        IllegalArgumentException("$nickname cannot be blank for BucketCategoryId.MAKE_YOUR_OWN")
}
