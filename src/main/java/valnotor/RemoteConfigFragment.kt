/*
 * Shows the remote config flag list, with radio buttons that pick an environment and a search box
 * that filters the list. Both the radio selection and the search text go straight to the view
 * model. State comes back through the flow from getFlagsState, which drives the progress bar,
 * whether the radio buttons are enabled, one-time error display and bindState. Dependency
 * injection in onAttach must run before anything reads viewModel, because the factory is a
 * lateinit field.
 */
package valnotor

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.account.support.Logger
import app.result.EmptyState
import app.result.Failure
import app.result.Loading
import app.result.Success
import app.eav.inject.DependencyInjector
import com.dralevan.design.ui.base.BaseFragment
import com.dralevan.feature.valnotor.R
import featureflags2.FeatureFlagManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigState

class RemoteConfigFragment : BaseFragment(R.layout.fragment_remote_config) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The view model is scoped to this fragment and built lazily, only after onAttach has filled
     * viewModelFactory.
     */
    private val viewModel: RemoteConfigViewModel by viewModels({ this }, factoryProducer = { viewModelFactory })

    private val flagsAdapter = RemoteConfigAdapter()

    private lateinit var progressBar: ProgressBar
    private lateinit var radioGroup: RadioGroup

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs before onViewCreated and the started-state collector, which are the first
        // places that read viewModel.
        DependencyInjector.getComponent(this).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        progressBar = view.findViewById(R.id.remote_config_progressbar)
        radioGroup = view.findViewById(R.id.remote_config_radio_group)
        // clearCheck reports an id of -1, which is ignored so no environment is selected.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == View.NO_ID) return@setOnCheckedChangeListener
            // Calling radioGroup.check in bindState also fires this listener when the checked id
            // changes, so a bound environment is sent back to changeEnvironment.
            viewModel.changeEnvironment(
                when (checkedId) {
                    R.id.remote_config_radio_button_dev -> FeatureFlagManager.Environment.DEV
                    R.id.remote_config_radio_button_test -> FeatureFlagManager.Environment.TEST
                    R.id.remote_config_radio_button_qa -> FeatureFlagManager.Environment.QA
                    R.id.remote_config_radio_button_prod -> FeatureFlagManager.Environment.PROD
                    else -> FeatureFlagManager.Environment.PROD
                }
            )
        }

        view.findViewById<RecyclerView>(R.id.remote_config_flags_recycler_view).apply {
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            adapter = flagsAdapter
        }

        view.findViewById<TextView>(R.id.frc_search_box).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Every edit sends the whole current text, not just the changed part.
                viewModel.updateSearchKeyword(s.toString())
            }
        })
    }

    override val title: CharSequence get() = ""

    private fun bindState(state: RemoteConfigState) {
        // submitList hands the new flags to the adapter in one step.
        flagsAdapter.submitList(state.flags)
        // A null environment clears the selection, and the listener then ignores the resulting
        // NO_ID callback.
        if (state.environment == null) {
            radioGroup.clearCheck()
        } else {
            radioGroup.check(
                when (state.environment) {
                    FeatureFlagManager.Environment.DEV -> R.id.remote_config_radio_button_dev
                    FeatureFlagManager.Environment.TEST -> R.id.remote_config_radio_button_test
                    FeatureFlagManager.Environment.QA -> R.id.remote_config_radio_button_qa
                    FeatureFlagManager.Environment.PROD -> R.id.remote_config_radio_button_prod
                }
            )
        }
    }

    // Keeps a failure from showing the error more than once until the state changes
    private var errorShown = false

    /**
     * Disabling a RadioGroup does not disable its child buttons, so each child is set as well; the
     * early return skips this loop when the state is unchanged.
     */
    private fun setRadioGroupEnabled(enabled: Boolean) {
        val currentEnabled = radioGroup.isEnabled
        if (currentEnabled == enabled) {
            return
        }

        radioGroup.isEnabled = enabled
        for (i in 0 until radioGroup.childCount) {
            radioGroup.getChildAt(i).isEnabled = enabled
        }
    }

    init {
        // This starts at construction, but whenStarted holds the collector until the fragment
        // reaches STARTED, after onViewCreated has set progressBar and radioGroup.
        lifecycleScope.launch {
            whenStarted {
                viewModel.getFlagsState().collect { resource ->
                    progressBar.visibility = if (resource.isLoading) View.VISIBLE else View.INVISIBLE

                    setRadioGroupEnabled(!resource.isLoading)

                    // Only Loading and EmptyState reset errorShown. For example, Failure then
                    // Failure shows one error, and Failure, Loading, Failure shows two. Success
                    // leaves the flag as it is.
                    when (resource) {
                        is Loading -> errorShown = false
                        is Failure -> {
                            if (!errorShown) {
                                Logger.d(this, resource.throwable)
                                showGenericError()
                                errorShown = true
                            }
                        }
                        is EmptyState -> errorShown = false
                        is Success -> bindState(resource.data)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * This takes no arguments, so the fragment carries no arguments bundle.
         */
        fun create(): RemoteConfigFragment {
            return RemoteConfigFragment()
        }
    }
}
