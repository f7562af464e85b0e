/*
 * Opens a nickname-editing flow for a bucket by passing the navigator the savings account, a
 * localized title, the bucket's current nickname and a category flag.
 */
package app.bucket.transfer

import android.content.res.Resources
import androidx.fragment.app.Fragment
import app.navigation.SavingsNavigator
import app.repository2.VelreRioComponent.SavingsAccount
import account5.UiBucket
import com.dralevan.velrerio.R
import javax.inject.Inject
import category.BucketCategory

class BucketNicknameLauncher @Inject constructor(
    private val navigator: SavingsNavigator,
    private val resources: Resources,
    private val savingsAccount: SavingsAccount
) {
    fun openEditNickname(fragment: Fragment, forBucket: UiBucket) {
        // The last argument is false only for MAKE_YOUR_OWN buckets and true for every other
        // category.
        navigator.goToConfirmTransfer(
            fragment,
            savingsAccount,
            resources.getString(R.string.bucket_edit_nickname_title),
            forBucket.nickname,
            forBucket.categoryId != BucketCategory.MAKE_YOUR_OWN.value
        )
    }

    companion object
}
