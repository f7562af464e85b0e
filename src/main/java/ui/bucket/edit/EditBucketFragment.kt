/*
 * Drives the edit-bucket screen as the passive view of a presenter. Clicks on the category,
 * nickname, delete, update and edit-goal controls are forwarded to the presenter, and the
 * presenter calls back through the EditBucketView methods to fill in text, toggle the update
 * button and goal link, show dialogs, navigate or finish. The bucket id lives in the fragment's
 * arguments Bundle: newInstance writes it, and it is read when the presenter is first built.
 * Results from the nickname editor and the category picker come back through onActivityResult and
 * are passed to the presenter. Page views and clicks are reported to the injected analytics
 * tracker.
 */
package ui.bucket.edit

import app.savings.analytics.trackPageClick
import app.savings.analytics.trackPageView
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import args.MissingArgumentException
import app.bundle.BundleBuilder
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.velrerio.R
import app.binding3.EditBucketBinding as StkFragmentEditBucketBinding
import com.dralevan.velrerio.navigation.BackStackController
import com.dralevan.velrerio.navigation.Navigator
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import app.repository2.VelreRioComponent
import app.dialog2.LoadingView
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import account5.BucketCategory
import account5.UIBucket
import app.navigation.SavingsNavigator
import app.tracking2.AnalyticsTracker
import app.bucket.transfer.BucketNicknameLauncher

class EditBucketFragment : BaseVelreRioFragment(), EditBucketView {

    companion object {
        fun newInstance(bucketId: String): EditBucketFragment =
            EditBucketFragment().apply {
                // Goes through BucketIdArgumentDelegate, which creates the arguments Bundle on
                // demand, so the id can be set right after construction and before the fragment is
                // attached.
                bucketIdArg = bucketId
            }
    }

    @Inject
    lateinit var presenterFactory: EditBucketContract.PresenterFactory

    /**
     * Stored in the arguments under the key "bucketIdArg"; reading it before newInstance has set
     * it throws MissingArgumentException.
     */
    private var bucketIdArg by BucketIdArgumentDelegate()

    /**
     * Built on first access and needs presenterFactory injected first, so it must not be touched
     * before setupComponentForFragment has run; its first use here is in onViewCreated.
     */
    private val presenter by lazy { presenterFactory.createPresenter(this, bucketIdArg) }

    /**
     * Looked up from the hosting activity on every read, so each navigation call needs the
     * activity to expose a Navigator back stack at that moment.
     */
    private val fragmentNavigator by NavigatorDelegate()

    @Inject
    lateinit var navigator: SavingsNavigator

    @Inject
    lateinit var showEditBucketNicknameUseCase: BucketNicknameLauncher

    @Inject
    lateinit var siteCatalyst: AnalyticsTracker

    /**
     * Inflates with the fragment's own layoutInflater, not the inflater passed to onCreateView.
     */
    private val viewBinding by viewBinding { fragment: Fragment ->
        StkFragmentEditBucketBinding.inflate(fragment.layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    /**
     * Returns the binding's root and ignores inflater and container, so the view is not attached
     * to the container here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hint texts and click listeners are set before presenter.init, so any values the
        // presenter pushes straight away land on a prepared view.
        initView()
        bindEvents()
        presenter.init()
        siteCatalyst.trackPageView("Edit Bucket")
    }

    override fun onDestroyView() {
        // The presenter is torn down before the superclass destroys the view.
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun setupComponentForFragment(component: VelreRioComponent) {
        component.inject(this)
    }

    private fun bindEvents() = with(viewBinding) {
        categoryMenuItem.setOnClickListener(::onCategoryClicked)
        nicknameMenuItem.setOnClickListener(::onNicknameClicked)

        deleteButton.setOnClickListener(::onGoalClicked)
        updateButton.setOnClickListener(::onUpdateClicked)
        editGoalTextLink.setOnClickListener(::onEditGoalClicked)
    }

    private fun onCategoryClicked(view: View) {
        presenter.onBucketTypeClicked()
    }

    private fun onNicknameClicked(view: View) {
        presenter.onBackPressed()
    }

    private fun onGoalClicked(view: View) {
        presenter.onGoalsClicked()
    }

    private fun onUpdateClicked(view: View) {
        presenter.onUpdateClicked()
        siteCatalyst.trackPageClick(clickName = "Update")
    }

    private fun onEditGoalClicked(view: View) {
        presenter.onDiscardClicked()
        siteCatalyst.trackPageClick(clickName = "Edit Bucket Goal")
    }

    private fun initView() = viewBinding.apply {
        categoryMenuItem.hintText = getString(R.string.category)
        nicknameMenuItem.hintText = getString(R.string.nick_name)
    }

    override fun openCategoryPicker(currentCategoryId: Int) {
        // Opens the category picker, which receives the current category id; the picked category
        // is expected back in onActivityResult.
        navigator.goToElmeVio(this, savingsAccountArg, currentCategoryId)
        siteCatalyst.trackPageView("Select Category", "Edit Bucket")
    }

    override fun showDeleteConfirmation() {
        // LoadingView.showDialog with its defaults (not cancelable, theme button colors).
        showDialog(
            "",
            getString(R.string.bucket_delete_confirmation),
            getString(R.string.delete),
            getString(R.string.cancel),
            false,
            {
                // Only the confirm button reaches the presenter; the cancel button just records a
                // click.
                presenter.onDeleteClicked()
                siteCatalyst.trackPageClick(clickName = "Delete Bucket")
            },
            {
                siteCatalyst.trackPageClick(clickName = "Cancel")
            },
            null,
            null
        )
        // Recorded as soon as the dialog is requested, before the user presses either button.
        siteCatalyst.trackPageClick(clickName = "Delete Bucket Modal")
    }

    /** Asks before the edits are dropped: discarding closes the screen, cancel stays. */
    override fun showDiscardDialog() {
        // Only the discard button has an action; cancel passes null, so it triggers nothing here.
        showDialog(
            getString(R.string.alert_dialog_leave_title),
            getString(R.string.alert_dialog_leave_message),
            getString(R.string.discard),
            getString(R.string.cancel),
            false,
            { close() },
            null,
            null,
            null
        )
    }

    override fun close() {
        // Finishes the whole hosting activity rather than popping this fragment off the back
        // stack.
        requireActivity().finish()
    }

    /** Opens the bucket's goal editor. */
    override fun navigateToGoals(nickname: String, bucket: UIBucket) {
        // Pushes the goal editor for bucket.id onto the activity's navigator back stack.
        fragmentNavigator.navigateTo(EditBucketGoalFragment.newInstance(bucket.id))
    }

    override fun openBucketScreen() {
        // Same destination as navigateToGoals, but keyed by this screen's argument id instead of a
        // passed bucket.
        fragmentNavigator.navigateTo(EditBucketGoalFragment.newInstance(bucketIdArg))
    }

    override fun finishWithAction(action: String?) {
        requireActivity().apply {
            // A null action returns a plain RESULT_OK; otherwise the action string is sent back to
            // the caller as an Intent extra.
            if (action == null) {
                setResult(Activity.RESULT_OK)
            } else {
                val result = Intent().apply {
                    putExtra("ally.extra.ACTION", action)
                }
                setResult(Activity.RESULT_OK, result)
            }
            // setResult must come before onBackPressed, because the activity hands back whatever
            // result is set when it finishes.
            onBackPressed()
        }
    }

    override val title: CharSequence get() = getString(R.string.bucket_edit_title)

    override fun showCategoryName(value: String) {
        viewBinding.categoryMenuItem.primaryText = value
    }

    override fun showNickname(value: String) {
        viewBinding.nicknameMenuItem.primaryText = value
    }

    override fun setUpdateEnabled(enabled: Boolean) {
        viewBinding.updateButton.isEnabled = enabled
    }

    override fun setEditGoalLinkVisible(visible: Boolean) {
        // GONE also removes the link's space from the layout, unlike INVISIBLE.
        viewBinding.editGoalTextLink.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onNicknameConfirmed(nickname: String, forBucket: UIBucket) {
        // Opens the nickname editor for this bucket; the entered text comes back in
        // onActivityResult.
        showEditBucketNicknameUseCase.openEditNickname(this, forBucket)
        siteCatalyst.trackPageClick(clickName = "Bucket NickName Alert")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) return
        // 82: result of the nickname editor opened by ShowEditBucketNicknameUseCase
        if (requestCode == 82) {
            // For this code, a missing intent, missing extras or missing text key each throw
            // instead of being skipped, so a RESULT_OK reply without a nickname fails with an
            // exception.
            checkNotNull(data) { "ShowEditBucketNicknameUseCase.RESQUEST_CODE should contain TEXT_INPUT_EXTRA_KEY result data" }
            val extras = requireNotNull(data.extras) { "Intent.extras == null" }
            if (!extras.containsKey("ally.extra.EXTRA_TEXT_INPUT")) throw MissingArgumentException("ally.extra.EXTRA_TEXT_INPUT")
            val nickname = extras.get("ally.extra.EXTRA_TEXT_INPUT") as String
            presenter.onNicknameChanged(nickname)
        } else {
            // 111: result of the category picker
            if (requestCode == 111) {
                // Unlike the nickname branch, a missing intent, a missing key or a null category
                // is ignored without error.
                if (data?.hasExtra("ally.extra.CATEGORY") == true) {
                    /**
                     * Getting the selected category from the returned result
                     * Passing the value to the Presenter
                     */
                    val category = data.getParcelableExtra<BucketCategory>("ally.extra.CATEGORY")
                    category?.let { presenter.onCategoryChanged(it) }
                }
            }
        }
    }

    /**
     * Reads and writes a String in the fragment's arguments Bundle and creates that Bundle when it
     * is absent.
     */
    private class BucketIdArgumentDelegate(private val name: String? = null) : ReadWriteProperty<Fragment, String> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): String {
            val name = name ?: property.name
            if (thisRef.arguments == null) thisRef.arguments = Bundle()
            val arguments = thisRef.requireArguments()
            // An absent key throws rather than returning null, and a stored value that is not a
            // String fails the cast.
            if (!arguments.containsKey(name)) throw MissingArgumentException(name)
            return arguments[name] as String
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: String) {
            if (thisRef.arguments == null) thisRef.arguments = Bundle()
            // Always keys by property.name and merges one entry into the existing arguments, so
            // other stored arguments are kept.
            thisRef.requireArguments().putAll(BundleBuilder.build(property.name to value))
        }
    }

    private class NavigatorDelegate : ReadOnlyProperty<Fragment, Navigator> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): Navigator {
            // Works only when the activity implements BackStackHolder and its backStack is also a
            // Navigator; any other host makes error throw IllegalStateException.
            return (thisRef.activity as? BackStackController.BackStackHolder)?.backStack as? Navigator
                ?: error("The hosting Activity is not a Navigator Controller")
        }
    }

}
