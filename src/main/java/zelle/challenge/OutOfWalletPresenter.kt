/*
 * Drives a timed out-of-wallet security challenge. start shows the first question and starts the
 * countdown, selectChallengeOption enables Done, and onDoneClicked records each answer and then
 * either shows the next question or, after the last, stops the timer and submits all answers. The
 * submission result is routed by status code, and one code supplies a fresh question set that
 * restarts the challenge at its first question with a new timer. The question index, selected
 * option, current question and answer list are shared state that reset clears. Cancel, back and
 * acknowledged errors stop the timer and close the challenge.
 */
package zelle.challenge

import android.content.res.Resources
import android.os.CountDownTimer

import app.text.ChallengeTimer

import app.zelle.ZelleActivityRepository

import app.zelle.core.ZelleErrorParser

import app.bank.data.ServiceError

import app.ui.recycler.ListItem2

import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.ChallengeOption
import com.dralevan.MobileBanking.data.model.zelleactivity.ChallengeQuestion
import com.dralevan.MobileBanking.data.model.zelleactivity.RequestConfirmation
import com.dralevan.MobileBanking.data.model.zelleactivity.outofwallet.OutOfWalletChallenge
import com.dralevan.MobileBanking.data.model.zelleactivity.outofwallet.OutOfWalletChallengeAnswer
import com.dralevan.MobileBanking.data.model.zelleactivity.outofwallet.OutOfWalletQueryOption
import com.dralevan.MobileBanking.data.model.zelleactivity.outofwallet.RiskMitigationResponse
import com.dralevan.MobileBanking.managers.EnvironmentSettings

import javax.inject.Inject

class OutOfWalletPresenter @Inject constructor(
        private val resources: Resources,
        private val view: OutOfWalletView,
        private val zelleActivityInteractor: ZelleActivityRepository,
        private val errorHelper: ZelleErrorParser
): OowChallengePresenter {

    private var challenge: OutOfWalletChallenge? = null
    private var confirmation: RequestConfirmation? = null
    private var transactionId: String? = null
    private var currentQuestionIndex = 0
    private var currentQuestion: ChallengeQuestion? = null
    private var selectedOption: ChallengeOption? = null

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Built at construction but first started in start; showChallenge replaces it with a new
     * started timer, and when it finishes the time-exceeded error shows.
     */
    private var timer: CountDownTimer = createTimer()
    private val answers = ArrayList<OutOfWalletChallengeAnswer>()

    // Routes the risk-mitigation result by its status code.
    private fun handleResponse(response: RiskMitigationResponse) {
        // Status codes are compared ignoring case; a code matching no branch leaves only the
        // loading dismissed.
        val code = response.statusCode

        view.dismissLoading()

        when {
            code == null -> view.showSystemUnavailableError()
            code.equals("0",true) -> view.loadQuestions()
            code.equals("USB_BUS_721",true) -> showChallenge(response.oowQuestions)
            code.equals("USB_BUS_725",true) -> handleErrorCode(response.messageCode)
        }
    }

    private fun handleErrorCode(code: String?) {
        when {
            // orEmpty makes a null message code fall to the general challenge-failed error.
            code.orEmpty().equals("USB_BUS_732", true) -> view.showAccessBlockedError()
            else -> view.showChallengeFailedError()
        }
    }

    private fun buildQuestionItems(title: String): ArrayList<ListItem2> {
        val items = ArrayList<ListItem2>()
        val length = challenge?.queryList?.size ?: 0
        // True while the index points at an existing query; with 3 queries and index 3, or with no
        // challenge, an empty list is returned and currentQuestion keeps its old value.
        val answered = currentQuestionIndex < length
        if (answered) {
            val question = createQuestion(title)
            val options = buildOptions()
            items.add(question)
            items.addAll(options)
            // Kept so recordAnswer can copy this question's id, type and text into the answer.
            currentQuestion = question
        }
        return items
    }

    private fun buildOptions(): ArrayList<ChallengeOption> {
        val options = ArrayList<ChallengeOption>()
        val query = challenge?.queryList?.get(currentQuestionIndex)
        query?.queryOptions?.forEach {
            // Every option starts unselected and carries its query's id.
            options.add(
                    ChallengeOption(
                            query.queryId,
                            it.optionId,
                            it.optionText,
                            false
                    ))
        }
        return options
    }

    private fun recordAnswer() {
        // With no option selected the answer is still added, holding a null id and text.
        val queryOption = OutOfWalletQueryOption(selectedOption?.optionId,
                selectedOption?.option)

        answers.add(OutOfWalletChallengeAnswer(
                queryId = currentQuestion?.questionId,
                queryType = currentQuestion?.queryType,
                queryText = currentQuestion?.question,
                selectedOption = queryOption))
    }

    private fun createQuestion(title: String): ChallengeQuestion {
        val query = challenge?.queryList?.get(currentQuestionIndex)
        return ChallengeQuestion(
                query?.queryId,
                query?.queryType,
                title,
                query?.queryText)
    }

    /**
     * The countdown length comes from the EnvironmentSettings out-of-wallet timeout; onFinish
     * fires only if the timer was not cancelled first.
     */
    private fun createTimer(): CountDownTimer = object : ChallengeTimer(EnvironmentSettings.getOowTimeout().toLong(),1000) {
        override fun onFinish() {
            view.showTimeExceededError()
        }
    }

    private fun showChallenge(challenge: OutOfWalletChallenge?) {
        // An empty or missing question list shows an error and keeps the previous challenge and
        // answers.
        if(challenge?.queryList.isNullOrEmpty()) {
            view.showNoSecurityQuestionsError()
        } else {
            this.challenge = challenge
            // Clears answers from the previous round, so the next submission holds only answers to
            // these questions.
            reset()
            timer = createTimer().start()
            // The title's number is currentQuestionIndex + 1, as in onDoneClicked and start.
            val title = resources.getString(R.string.zelle_oow_challenge_title, currentQuestionIndex + 1)
            view.showQueryItems(buildQuestionItems(title))
            view.disableDoneButton()
        }
    }

    private fun submitAnswers() {
        // The ids come from the current challenge, so after a fresh question set the resubmission
        // uses its reference, sequence and message ids.
        disposables.add(zelleActivityInteractor.submitOutOfWalletAnswers(transactionId,
                challenge?.idvReferenceId,
                challenge?.idvSequenceId,
                challenge?.messageId,
                confirmation?.deliveryTime,
                answers)
                .subscribe(this::handleResponse, this::handleError))
    }

    private fun reset() {
        answers.clear()
        currentQuestionIndex = 0
        selectedOption = null
        currentQuestion = null
    }

    private fun handleError(error: Throwable) {
        view.dismissLoading()
        val code = errorHelper.getErrorMessage(error)
        val details = errorHelper.getErrorMessageForCode(code)
        view.showError(ServiceError(code,details))
    }

    fun onCancel() {
        timer.cancel()
        // Clearing disposes any pending submission, so handleResponse and handleError no longer
        // reach the view.
        disposables.clear()
        view.closeChallenge()
    }

    override fun onDoneClicked() {
        recordAnswer()
        // The answer is recorded before the index moves. With 2 queries the first Done gives index
        // 1 and shows question 2; the second gives index 2, equal to the size, and submits.
        currentQuestionIndex++

        when {
            currentQuestionIndex < (challenge?.queryList?.size ?: 0) -> { // next question
                selectedOption = null
                view.disableDoneButton()
                val title = resources.getString(R.string.zelle_oow_challenge_title, currentQuestionIndex + 1)
                view.showQueryItems(buildQuestionItems(title))
            }
            // With no challenge the size is null, so neither branch runs and Done only records an
            // answer.
            currentQuestionIndex == challenge?.queryList?.size -> { // submit
                    timer.cancel()
                    view.setLoadingVisible()
                    submitAnswers()
                }
        }
    }

    fun onRetry() {
        view.retryLoading()
    }

    override fun onCancelConfirmed() {
        timer.cancel()
        disposables.clear()
        view.closeChallenge()
    }

    override fun onBackPressed() {
        timer.cancel()
        disposables.clear()
        view.closeChallenge()
    }

    fun onError() {
        view.showChallengeFailedError()
    }

    fun onLoadFailed() {
        view.retryLoading()
    }

    override fun start(challenge: OutOfWalletChallenge?, confirmation: RequestConfirmation?, transactionId: String?) {
        // Only the timer built at construction is started here; index, answers and selection are
        // not reset, so a fresh presenter begins at the first question.
        timer.start()
        this.challenge = challenge
        this.confirmation = confirmation
        this.transactionId = transactionId

        val title = resources.getString(R.string.zelle_oow_challenge_title, currentQuestionIndex + 1)
        view.showQueryItems(buildQuestionItems(title))
        view.disableDoneButton()
    }

    override fun selectChallengeOption(option: ChallengeOption) {
        // Reselecting the same option skips the view updates but still enables Done.
        val isChanged = option.optionId != selectedOption?.optionId
        if(isChanged) {
            // The previous option is unflagged and redrawn; on the first selection it is null.
            selectedOption?.selected = false
            view.updateQueryItem(selectedOption) // deselected 'current' option

            view.updateQueryItem(option)
            selectedOption = option
        }
        view.enableDoneButton()
    }

    override fun onErrorAcknowledged() {
        timer.cancel()
        view.closeChallenge()
    }

    override fun onCancelClicked() {
        view.showCancelConfirmation()
    }

    // The terminal error dialogs close the challenge once acknowledged, as the other errors do.
    override fun onAccessBlockedAcknowledged() = onErrorAcknowledged()

    override fun onTimeExceededAcknowledged() = onErrorAcknowledged()

    override fun onChallengeFailedAcknowledged() = onErrorAcknowledged()
}
