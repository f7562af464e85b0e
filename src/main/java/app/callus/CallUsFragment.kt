/*
 * Shows the call-us phone list with opening hours and wait times, and dials a tapped number once
 * phone-call permission is granted. onAttach builds a CallUsPresenter with this fragment as its
 * view. onResume shows progress and asks the presenter to load wait times. The presenter answers
 * through showCallUsList, which clears the progress and hands the rows to the CallUsItems adapter
 * created in onViewCreated. A tap stores the number and requests permission, and onDestroyView
 * cancels presenter work.
 */
package app.callus

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import dispatchers.DispatcherProvider
import app.permission.PermissionGroup
import app.permission.PermissionHelper
import app.ui.view.DividerItemDecoration
import com.dralevan.MobileBanking.AllyBankApplication
import ui.binding.CallUsBinding as FragmentCallUsBinding
import com.dralevan.MobileBanking.managers.RemoteConfig
import com.dralevan.MobileBanking.rdsn.BaseFragment2
import com.dralevan.MobileBanking.rdsn.RDSNBaseActivity
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.call_us.usecases.IsApigeeEstimatedWaitTimeEnabled
import com.dralevan.zelle.R
import javax.inject.Inject

class CallUsFragment : BaseFragment2(),
    CallUsView {

    /**
     * Injection runs at construction, before onAttach reads the two injected fields. If
     * getComponent() returns null, nothing is injected and those lateinit reads throw.
     */
    init {
        AllyBankApplication.getComponent()?.inject(this)
    }

    /**
     * Holds the last tapped number so onRequestPermissionsResult, which gets no number, can still
     * dial it; a newer tap overwrites it.
     */
    private var pendingPhoneNumber: String? = null

    /**
     * If the fragment is detached or its host is not an RDSNBaseActivity, the as? cast yields null
     * and nothing is dialed.
     */
    private fun dialNumber(contactNumber: String) {
        (activity as? RDSNBaseActivity)?.let { it.callAllyFrom(it, contactNumber) }
    }

    /**
     * Passed to the adapter as the row click handler, so it receives only the contact number
     * string.
     */
    private fun onItemClick(contactNumber: String) {
        pendingPhoneNumber = contactNumber
        PermissionHelper.requestPermissionFromFragment(
                this,
                PermissionGroup.PHONE_CALL
        ) {
            dialNumber(contactNumber)
        }
    }

    @Inject
    lateinit var dispatcherProvider: DispatcherProvider

    @Inject
    lateinit var isApigeeEstimatedWaitTimeEnabled: IsApigeeEstimatedWaitTimeEnabled

    /**
     * The presenter can answer after the activity is gone or finishing; the UI update is skipped
     * then, and the progress shown in onResume stays up.
     */
    override fun showCallUsList(callUsList: ArrayList<CallUsItem>) {
        if (activity == null || activity?.isFinishing == true) {
            return
        }
        challengeView?.dismissProgress()

        // Kept so onDestroy can clear it.
        items = callUsList

        showCallUsItems(callUsList)
    }

    private fun showCallUsItems(list: ArrayList<CallUsItem>) {
        // The adapter is null until onViewCreated; a list that arrives earlier is stored in items
        // but not shown. The whole list is replaced, so every row is redrawn.
        adapter?.apply {
            setItems(list)
            notifyDataSetChanged()
        }
    }

    private var items: ArrayList<CallUsItem>? = null

    private var adapter: CallUsItems? = null

    private lateinit var mPresenter: CallUsContract

    /**
     * Built here so the presenter exists before onResume calls loadWaitTime. It depends on the
     * fields injected in init.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            mPresenter = CallUsPresenter(
                this,
                context.resources,
                CallWaitTimeSourceImpl(),
                RemoteConfig.getInstance(),
                dispatcherProvider,
                isApigeeEstimatedWaitTimeEnabled
            )
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement CallUsFragmentListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    /**
     * Clearing the menu leaves this screen with no options items, even those added by other menu
     * contributors.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
    }

    /**
     * The binding is inflated through the viewBinding delegate from the fragment's own
     * layoutInflater; container is not used.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.callUsRecyclerView.layoutManager = LinearLayoutManager(context)
        // Dividers are requested only for the PHONE_NUMBER view type (value 0), not for headings.
        binding.callUsRecyclerView.addItemDecoration(DividerItemDecoration(view.context, intArrayOf(CallUsItem.ItemType.PHONE_NUMBER.value)))
        adapter = CallUsItems(::onItemClick)
        binding.callUsRecyclerView.adapter = adapter

    }

    /**
     * Each resume reloads wait times, so coming back to the screen refreshes them.
     */
    override fun onResume() {
        super.onResume()

        challengeView?.showProgress(true)
        mPresenter.loadWaitTime()
    }

    override fun onDestroy() {
        super.onDestroy()
        items?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops pending presenter work whose result would otherwise reach a view that no longer
        // exists.
        mPresenter.cancel()
    }

    override fun getTitle(): String = getString(R.string.call_us)

    private val binding: FragmentCallUsBinding by viewBinding {
        FragmentCallUsBinding.inflate(it.layoutInflater)
    }

    /**
     * Results for any other request code are ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == PermissionGroup.PHONE_CALL.requestCode) {
            PermissionHelper.handlePermissionResult(
                    requireActivity(),
                    PermissionGroup.PHONE_CALL,
                    grantResults,
                    {
                        pendingPhoneNumber?.let(::dialNumber)
                    }, null,
                    true
            )
        }
    }

    companion object {
        fun create() = CallUsFragment()
    }
}
