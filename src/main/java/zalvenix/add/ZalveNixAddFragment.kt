/*
 * Shows the first step of adding Round-ups: a description line and two buttons that switch to the
 * checking or credit-card add screen. The description follows state from a fragment-scoped
 * ZalveNixAddViewModel, while button taps go to an activity-scoped ZalveNixViewModel that performs
 * the screen switch. viewModelFactory must be injected through setupComponentForFragment before
 * either ViewModel is first read, because both lazies use it.
 */
package zalvenix.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.repository2.VelreRioComponent
import booster.zalvenix.ZalveNixScreen
import booster.zalvenix.ZalveNixViewModel
import com.dralevan.velrerio.R
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import javax.inject.Inject

/**
 * Entry fragment for adding Round-ups: lets the user pick a checking
 * account or a credit card to round up.
 */
class ZalveNixAddFragment : BaseVelreRioFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity so screen switches reach the shared ZalveNixViewModel; the add
     * ViewModel below is scoped to this fragment.
     */
    private val selectionViewModel: ZalveNixViewModel by createViewModelLazy(
        ZalveNixViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { viewModelFactory },
    )

    /**
     * Uses this fragment's own store, so this ViewModel is cleared with the fragment rather than
     * shared with other screens.
     */
    private val addViewModel: ZalveNixAddViewModel by createViewModelLazy(
        ZalveNixAddViewModel::class,
        { viewModelStore },
        factoryProducer = { viewModelFactory },
    )

    private lateinit var descriptionDisplay: TextView

    override val title: CharSequence get() = getString(R.string.your_round_ups)

    override fun setupComponentForFragment(component: VelreRioComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.stk_fragment_round_ups_add, container, false).apply {
            // Must be assigned here, before onActivityCreated starts the observer that writes to
            // it.
            descriptionDisplay = findViewById(R.id.descriptionLabel)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView because the buttons are found through view, which
        // is only set after onCreateView returns.
        bindClickListeners()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // observer never writes to a stale descriptionDisplay.
        addViewModel.state.observe(viewLifecycleOwner) {
            updateDescription(it)
        }
    }

    private fun updateDescription(state: AddZalveNixState) {
        // With hasBoosters true the word "next" is passed as the format argument of
        // round_ups_start_add_x_round_up, otherwise "first".
        val ordinal = when (state.hasBoosters) {
            true -> "next"
            else -> "first"
        }
        descriptionDisplay.text = resources.getString(
            R.string.round_ups_start_add_x_round_up,
            ordinal
        )
    }

    private fun bindClickListeners() {
        (view?.findViewById<Button>(R.id.checking) as Button).setOnClickListener(::onAddCheckingClicked)
        (view?.findViewById<Button>(R.id.credit_card) as Button).setOnClickListener(::onAddCreditCardClicked)
    }

    private fun onAddCheckingClicked(view: View) {
        selectionViewModel.showFragment(ZalveNixScreen.ADD_CHECKING)
    }

    private fun onAddCreditCardClicked(view: View) {
        selectionViewModel.showFragment(ZalveNixScreen.ADD_CREDITCARD)
    }

    companion object {
        fun createFragment() = ZalveNixAddFragment()
    }
}
