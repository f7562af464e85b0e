package app.wealth.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dralevan.MobileBanking.R

/**
 * The screen shown while a token is being added (AddTokenFragment.showLoadingIndicator): a progress bar alone.
 */
class LoadingFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.progress_bar, container, false)

    companion object {
        fun create() = LoadingFragment()
    }
}
