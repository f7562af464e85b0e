/*
 * Edits a bucket, starting either on the bucket editor or on the goal editor. Both launchers put
 * the bucket id and an EditBucketFragmentType into the intent. On first creation, onCreate maps
 * that type to the matching fragment and pushes it onto a navigator that fills R.id.container.
 * Back presses go to the navigator's pop, and a back-stack listener switches between nested and
 * root navigation after each change. The listener is added in onCreate and removed in onDestroy,
 * so each instance removes exactly what it registered.
 */
package com.dralevan.velrerio.ui.bucket.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.fragment.app.FragmentManager
import args.MissingArgumentException
import com.dralevan.velrerio.R
import com.dralevan.velrerio.navigation.BackStackController
import com.dralevan.velrerio.navigation.Navigator
import com.dralevan.velrerio.navigation.createBackStack
import com.dralevan.velrerio.ui.base.BaseVelreRioActivity
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import app.repository2.VelreRioComponent
import app.repository2.VelreRioComponent.SavingsAccount
import ui.bucket.edit.EditBucketFragment
import ui.bucket.edit.EditBucketGoalFragment
import app.assets.NavigationHelper

class EditBucketActivity : BaseVelreRioActivity(), BackStackController.BackStackHolder {
    companion object Launcher {

        fun createEditBucketIntent(
            context: Context,
            savingsAccount: SavingsAccount,
            bucketId: String
        ): Intent =
            createExtra<EditBucketActivity>(context, savingsAccount)
                .putExtra("EditBucketActivity.BUCKET", bucketId)
                .putExtra("EditBucketActivity.START_FRAGMENT", EditBucketFragmentType.BUCKET_EDIT)

        fun createGoalEditIntent(
            context: Context,
            savingsAccount: SavingsAccount,
            bucketId: String
        ): Intent =
            createExtra<EditBucketActivity>(context, savingsAccount)
                .putExtra("EditBucketActivity.BUCKET", bucketId)
                .putExtra("EditBucketActivity.START_FRAGMENT", EditBucketFragmentType.GOAL_EDIT)
    }

    enum class EditBucketFragmentType {
        BUCKET_EDIT,
        GOAL_EDIT
    }

    /**
     * The lambda given to createBackStack closes the activity with finish() whenever the delegate
     * invokes it.
     */
    private val navigator by createBackStack(containerId = R.id.container) {
        finish()
    }

    /**
     * Applies the navigation that fits the current screen: nested screens other than the goal
     * edit get the nested navigation, all others the root navigation.
     */
    private val backAction = FragmentManager.OnBackStackChangedListener {
        val currentFragment = backStack.fragmentManager.findFragmentById(R.id.container)
        // For example, the bucket editor with one more screen pushed gives two entries and nested
        // navigation. A single entry, or the goal editor on top at any depth, gives root
        // navigation.
        if (backStack.entries.size > 1 && currentFragment !is EditBucketGoalFragment) {
            NavigationHelper.applyNestedScreenNavigation(this)
        } else {
            NavigationHelper.applyRootScreenNavigation(this)
        }
    }

    override val backStack: Navigator get() = navigator
    override fun setupComponentForActivity(component: VelreRioComponent) = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Refresh the navigation whenever the back stack changes
        backStack.fragmentManager.addOnBackStackChangedListener(backAction)

        // Forward back events to the navigator
        onBackPressedDispatcher.addCallback(this, onBackPressed = {
            backStack.pop()
        })

        if (savedInstanceState == null) {
            val bucketExtras = requireNotNull(intent.extras) { "Intent.extras == null" }
            if (!bucketExtras.containsKey("EditBucketActivity.BUCKET")) {
                throw MissingArgumentException("EditBucketActivity.BUCKET")
            }
            val bucketId = bucketExtras.get("EditBucketActivity.BUCKET") as String
            // Extras are read a second time for the start type. A missing key throws
            // MissingArgumentException naming it, and a value of another type fails the cast.
            val typeExtras = requireNotNull(intent.extras) { "Intent.extras == null" }
            if (!typeExtras.containsKey("EditBucketActivity.START_FRAGMENT")) {
                throw MissingArgumentException("EditBucketActivity.START_FRAGMENT")
            }
            val fragmentType = typeExtras.get("EditBucketActivity.START_FRAGMENT") as EditBucketFragmentType
            // The when is an expression over both enum values, so adding a new value makes this
            // fail to compile until a branch is added.
            val fragment: BaseVelreRioFragment =
                when (fragmentType) {
                    EditBucketFragmentType.BUCKET_EDIT -> EditBucketFragment.newInstance(
                        bucketId
                    )

                    EditBucketFragmentType.GOAL_EDIT -> EditBucketGoalFragment.newInstance(
                        bucketId
                    )
                }
            backStack.navigateTo(fragment)
        }
    }

    override fun onDestroy() {
        // Undoes the registration from onCreate before the base class tears the activity down.
        backStack.fragmentManager.removeOnBackStackChangedListener(backAction)
        super.onDestroy()
    }
}
