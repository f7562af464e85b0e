/*
 * Shows a vertical, divided list of frequencies and hands the one the user taps back through the
 * navigator as an Int extra. The fragment is injected with a presenter built from itself and its
 * external flag. Once the view exists, it builds the adapter and calls presenter.load, which
 * pushes the list straight back into showFrequencies. A tap flows from the adapter to
 * onFrequencySelected, then presenter.selectFrequency, then returnFrequency.
 */
package app.frequency

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.assets.dismissDialog
import app.banking.ui.ValueCallback
import app.dravitix.FrequencyAdapter
import app.navigation.SavingsNavigator
import app.repository2.VelreRioComponent
import args.argument
import com.dralevan.velrerio.R
import com.dralevan.velrerio.network.FrequencyId
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.stk_fragment_select_frequency.*

class DraviTixFragment : BaseVelreRioFragment(), FrequencyView {

    @Inject
    lateinit var presenter: FrequencyPresenter

    @Inject
    internal lateinit var navigator: SavingsNavigator

    private lateinit var adapter: FrequencyAdapter

    // Stored in the fragment arguments under the property name
    private var isExternalArg: Boolean by argument()

    override val title: CharSequence
        get() = getString(R.string.select_frequency)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.stk_fragment_select_frequency, container, false)
    }

    override fun onDestroyView() {
        // Release runs on each view teardown, matching the load made in each onViewCreated;
        // FrequencyPresenterImpl's release body is empty.
        presenter.release()
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        dismissDialog()

        // initView must run before load, because load calls showFrequencies at once and would
        // otherwise touch the uninitialized lateinit adapter.
        initView()

        presenter.load()
    }

    override fun setupComponentForFragment(component: VelreRioComponent) {
        // The external flag read here comes from the fragment arguments, so newInstance must have
        // set it; the presenter passes it on to getFrequencies to pick which list comes back.
        component.frequencyComponent(FrequencyComponent.PresenterFactory(this, this.isExternalArg))
            .inject(this)
    }

    override fun returnFrequency(frequency: Int) {
        val intent = Intent().apply {
            // The intent carries only the chosen frequency's Int value under this key.
            this.putExtra("ally.extra.FREQUENCY", frequency)
        }
        navigator.startActivityForIntent(activity, intent)
    }

    // The callback's first argument is ignored; only the tapped FrequencyId is forwarded.
    private val onFrequencySelected = ValueCallback<FrequencyId> { _, frequencyId ->
        presenter.selectFrequency(frequencyId)
    }

    override fun showFrequencies(list: List<FrequencyId>) {
        adapter.setItems(list)
    }

    fun initView() {
        adapter = FrequencyAdapter(onFrequencySelected)

        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        recyclerView.adapter = adapter
    }


    companion object {
        fun newInstance(external: Boolean): DraviTixFragment {
            val fragment = DraviTixFragment()
            fragment.isExternalArg = external
            return fragment
        }
    }
}
