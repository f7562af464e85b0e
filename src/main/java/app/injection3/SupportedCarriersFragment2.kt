/*
 * Shows the supported carriers as a bulleted list of TextViews. Injection in onAttach must happen
 * before carriersViewModel is first read, because its factory is the injected viewModelFactory.
 * onViewCreated observes the carriers state and maps loading to LOADING and every other state to
 * RESET on the activity-shared view model. On success it rebuilds the list, and it then requests
 * the fetch.
 */
package app.injection3

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import ally.login.viewmodel.BaseAuthenticationViewModel as AuthenticationViewModel
import app.result.Success
import app.state.ProgressState
import com.dralevan.feature_login.R
import javax.inject.Inject
import com.dralevan.MobileBanking.AllyBankApplication
import com.dralevan.MobileBanking.rdsn.ChallengeView

/** Lists supported carriers for MFA Verification. */
class SupportedCarriersFragment2 : Fragment() {

    /**
     * Set in onAttach; reading carriersViewModel before then throws, because this lateinit is
     * still unset.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var carriersView: LinearLayout

    /**
     * Fragment-scoped and created lazily on first access, which is after injection in
     * onViewCreated.
     */
    private val carriersViewModel by viewModels<SupportedCarriersViewModel>(ownerProducer = { this }, factoryProducer = { viewModelFactory })
    private val sharedViewModel by activityViewModels<AuthenticationViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fills viewModelFactory from the application component.
        AllyBankApplication.getComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.login_fragment_supported_carriers, container, false)

        carriersView = rootView.findViewById(R.id.mfaCarrierlist)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On the profile's host, this screen's title on its toolbar, as its sibling screens set theirs.
        (activity as? ChallengeView)?.setTitleIfNotEmpty(getString(R.string.popmoney_supported_carriers_title))

        // Subscribing before the fetch ensures its result is delivered; LiveData also replays any
        // value it already holds.
        carriersViewModel.carriers.observe(viewLifecycleOwner) { state ->
            if (state.isLoading) {
                sharedViewModel.setStateEvent(ProgressState.LOADING)
            } else if (state.isSuccess) {
                sharedViewModel.setStateEvent(ProgressState.RESET)

                // getDimension returns pixels as a float; toInt truncates them.
                val smallPadding = getResources().getDimension(R.dimen.margin_padding_small).toInt()
                var largePadding = getResources().getDimension(R.dimen.margin_padding_large).toInt()
                // Clearing first keeps a repeated success, such as a replay after the view is
                // recreated, from duplicating rows.
                carriersView.removeAllViews()
                (state as Success).data.forEach { item ->
                    TextView(context).apply {
                        // Large left and right padding, a small bottom gap and no top padding
                        // indent each bullet and space the lines.
                        setPadding(largePadding, 0, largePadding, smallPadding)
                        // Prefixes each carrier with a bullet character and a space.
                        text = "\u2022 " + item
                        carriersView.addView(this)
                    }
                }
            } else {
                // Any other state, such as an error, only clears progress and leaves the list as
                // it was.
                sharedViewModel.setStateEvent(ProgressState.RESET)
            }
        }

        // Starts the load whose states the observer above turns into progress changes and rows.
        carriersViewModel.fetchSupportedCarriers()
    }

    companion object
}
