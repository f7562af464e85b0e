package coachmark

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import app.banners.OfferDetails
import app.coachmark.model.Coachmark
import app.coachmark.repository.CoachmarkRepository
import app.insights.teaser.TeaserModel
import app.result.Loading
import app.result.getOrNull
import app.rx.SchedulerTransformers
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.whatsnew.WhatsNewActivity
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.coroutines.rx2.asObservable
import teasers.BannerData
import teasers.SimpleTextTeaserModel

/**
 * The insights banners of the customer's coachmarks: each coachmark neither dismissed nor completed is one
 * what's-new banner. Subscribing asks the repository for the coachmarks; the list is re-emitted whenever they
 * change (empty until they are loaded; while they are reloaded, the last list stands).
 */
class CoachmarkBannerInteractor @Inject constructor(
    private val resources: Resources,
    private val coachmarkRepository: CoachmarkRepository,
    private val rxSchedulers: SchedulerTransformers,
) {

    fun observeBanners(): Observable<List<TeaserModel>> =
        coachmarkRepository.dalmeDex.asObservable()
            .doOnSubscribe { coachmarkRepository.refresh() }
            .filter { it !is Loading }
            .map { resource ->
                resource.getOrNull().orEmpty()
                    .filter { it.dismissed != true && it.completed != true }
                    .mapNotNull(::toBanner)
            }
            .observeOn(rxSchedulers.computationScheduler())

    /**
     * The banner reads the words of the what's-new page that the coachmark's type opens; a type with none shows no banner.
     * Its call to action names that page (the coachmark's type), which [openWhatsNew] opens.
     */
    private fun toBanner(coachmark: Coachmark): TeaserModel? {
        val words = when (coachmark.type) {
            "STK-ONBOARDING" -> R.string.stk_add_buckets
            "DEBITCARD_MC_MIGRATION" -> R.string.whatsnew_debit_card_title
            "OAT-ONBOARDING" -> R.string.whats_new_invest_tranfers_subtext_1
            "RUP-ONBOARDING" -> R.string.round_ups_video_page_title
            "STATUSTRACKER_ONBOARDING" -> R.string.whats_new_st_access_status_tracker
            "MP-EDUCATION" -> R.string.mp_go_to_portfolio
            else -> return null
        }
        return SimpleTextTeaserModel().apply {
            id = coachmark.id
            instanceId = coachmark.id
            source = SOURCE
            title = resources.getString(R.string.whats_new)
            text = resources.getString(words)
            offerDetails = OfferDetails(coachmark.id, true, coachmark.type, resources.getString(R.string.whats_new_learn_more))
        }
    }

    companion object {
        private const val SOURCE = "coachmark"

        /** A tapped what's-new banner opens What's new at its coachmark's page; false for any other banner. */
        fun openWhatsNew(context: Context?, banner: BannerData): Boolean {
            if (context == null || banner.source != SOURCE) return false
            context.startActivity(Intent(context, WhatsNewActivity::class.java).putExtra(WhatsNewActivity.EXTRA_COACHMARK_ID, banner.id))
            return true
        }
    }
}
