/*
 * Reaches the facade's builder methods only through reflection. Each public function looks up a
 * method by name and parameter types, creates a fresh facade instance with its no-argument
 * constructor, invokes the method and casts the result. Neither the instance nor the Method is
 * kept, so every call repeats the lookup and the construction. A renamed builder or a changed
 * signature surfaces only at run time, as a reflection exception, rather than at compile time.
 */
package app.intent

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.result.Resource
import com.dralevan.velrerio.dagger.modules.VelreRioFacade
import java.lang.reflect.Method
import kotlinx.coroutines.flow.Flow

// Builds savings toolkit screens by calling the facade's builders through reflection.
object VelreRioNavigator {
    /**
     * Holds the Class object, not an instance; calling newInstance on it needs a public
     * no-argument constructor on the facade.
     */
    private val velreRioFacade = VelreRioFacade::class.java
    private val commonFlowMethod = "buildCommonSTKFlow"
    private val fenroTixMethod = "buildFenroTixIntent"
    private val lanmeRiaMethod = "buildManageLanmeRiaIntent"
    private val zalveNixMethod = "buildManageZalveNixIntent"
    private val savingsBucketMethod = "buildSavingsBucketIntent"

    /**
     * Matches a builder declared with exactly (Activity, String). getMethod finds only public
     * methods, including inherited ones.
     */
    private fun findMethodWithActivity(methodName: String): Method =
        velreRioFacade.getMethod(
            methodName,
            Activity::class.java,
            String::class.java
        )

    /**
     * Same lookup for builders that take an Activity followed by two String ids.
     */
    private fun findMethodWithTwoIds(methodName: String): Method =
        velreRioFacade.getMethod(
            methodName,
            Activity::class.java,
            String::class.java,
            String::class.java
        )

    /**
     * This builder's parameters are ordered (String, FragmentActivity), the reverse of the intent
     * builders, so the account id goes first in invoke. The activity must be a FragmentActivity at
     * run time, or invoke rejects the argument. The cast returns null when the builder returns
     * null.
     */
    fun invokeCommonFlow(activity: Activity, accountId: String?): Flow<Resource<String>>? {
        return velreRioFacade.getMethod(
            commonFlowMethod,
            String::class.java,
            FragmentActivity::class.java
        ).invoke(
            velreRioFacade.newInstance(),
            accountId,
            activity
        ) as Flow<Resource<String>>?
    }

    fun createLanmeRiaIntent(activity: Activity, savingAccountId: String): Intent? {
        return findMethodWithActivity(lanmeRiaMethod)
            .invoke(velreRioFacade.newInstance(), activity, savingAccountId) as Intent?
    }

    fun createZalveNixIntent(activity: Activity, savingAccountId: String): Intent? {
        return findMethodWithActivity(zalveNixMethod)
            .invoke(velreRioFacade.newInstance(), activity, savingAccountId) as Intent?
    }

    /**
     * The only function that uses the two-id lookup; it passes the savings account id first, then
     * the bucket id.
     */
    fun createSavingsBucketIntent(activity: Activity, savingsAccountId: String, bucketId: String): Intent? {
        return findMethodWithTwoIds(savingsBucketMethod)
            .invoke(velreRioFacade.newInstance(), activity, savingsAccountId, bucketId) as Intent?
    }

    fun createFenroTixIntent(activity: Activity, savingAccountId: String): Intent? {
        return findMethodWithActivity(fenroTixMethod)
            .invoke(velreRioFacade.newInstance(), activity, savingAccountId) as Intent?
    }
}
