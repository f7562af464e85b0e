/*
 * Wraps the payment-activity API for the activity screens. Most methods build a request, call the
 * API and return a Single passed through the injected scheduler transformer, and the caller
 * subscribes. Payments, invoices and payment details go another way: loadPayments, loadInvoices
 * and getPaymentDetails fill caches held here and push results to PublishSubjects that screens
 * listen on. Busy flags stop overlapping fetches, and cache flags decide whether a load replays
 * stored data or calls the network. Payments arrive page by page and are sorted into in-progress,
 * scheduled and history lists.
 */
package app.zelle

import com.dralevan.MobileBanking.data.model.zelleactivity.DeleteZelleInvoiceRequest
import com.dralevan.MobileBanking.data.model.zelleactivity.DeleteZelleInvoiceResponse
import com.dralevan.MobileBanking.data.model.zelleactivity.GetPaymentsResponse
import com.dralevan.MobileBanking.data.model.zelleactivity.Payment
import com.dralevan.MobileBanking.data.model.zelleactivity.RequestPayment
import com.dralevan.MobileBanking.data.model.zelleactivity.RequestPaymentResponse
import com.dralevan.MobileBanking.data.model.zelleactivity.TwoFactorSendOTPRequest
import com.dralevan.MobileBanking.data.model.zelleactivity.TwoFactorSendOTPResponse
import com.dralevan.MobileBanking.data.model.zelleactivity.ZelleCancelRequest
import com.dralevan.MobileBanking.data.model.zelleactivity.ZelleCancelResponse
import com.dralevan.MobileBanking.data.model.zelleactivity.ZelleInvoices
import com.dralevan.MobileBanking.data.model.zelleactivity.ZelleTransferSpeedOptions
import com.dralevan.MobileBanking.data.model.zelleactivity.outofwallet.OOWRequest
import com.dralevan.MobileBanking.data.model.zelleactivity.outofwallet.OutOfWalletChallengeAnswer
import com.dralevan.MobileBanking.data.model.zelleactivity.outofwallet.RiskMitigationRequest
import com.dralevan.MobileBanking.data.model.zelleactivity.outofwallet.RiskMitigationResponse
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import app.bank.data.ServiceResponse
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.io.IOException
import javax.inject.Inject
import app.payments.model.DeleteSplitInvoicesRequest
import app.payments.model.ZelleCancelStopTransferRequest
import retrofit2.HttpException
import app.rx.SchedulerTransformers
import io.reactivex.subjects.PublishSubject as SwipeEventSubject
import app.account.support.Logger
import app.token.DeleteSplitInvoicesResponse

class ZelleActivityRepository @Inject constructor(
    private val zelleActivityAPI: ZellePtpApi,
    private val rxSchedulers: SchedulerTransformers
) {

  companion object {
    private val TAG: String = this.javaClass.simpleName
  }

  /**
   * Set before a payments fetch starts and cleared by fetchTransactions after the last page or on
   * error. While it is true, loadPayments returns without doing anything.
   */
  private var isPaymentsFetching = false
  /**
   * Set by loadInvoices and cleared in fetchInvoices on success or error. While it is true,
   * loadInvoices returns at once.
   */
  private var isInvoicesFetching = false
  var isCancelPending = false
  /**
   * Cached invoice result, where null means loadInvoices must fetch. fetchInvoices fills it and
   * clearInvoices empties it.
   */
  var invoices: ZelleInvoices? = null
  /**
   * True once the last page has been read. loadPayments then replays the three lists instead of
   * calling the API.
   */
  private var isPaymentsCacheInitialized = false

  // An error ends a subject, so each is replaced after sending one; subscribers take the new one
  // when they subscribe again on their next start.
  var inProgressSubject: SwipeEventSubject<List<Payment>> = SwipeEventSubject.create()
    private set
  var scheduledSubject: SwipeEventSubject<List<Payment>> = SwipeEventSubject.create()
    private set
  var historySubject: SwipeEventSubject<List<Payment>> = SwipeEventSubject.create()
    private set
  var invoicesSubject: SwipeEventSubject<ZelleInvoices> = SwipeEventSubject.create()
    private set
  var paymentDetailsSubject: SwipeEventSubject<Payment> = SwipeEventSubject.create()
    private set

  /**
   * These lists only grow, by appending in fetchTransactions, and are emitted by reference.
   * Subscribers therefore hold these same list instances, and only clearCachedPayments empties
   * them.
   */
  val inProgressPayments = mutableListOf<Payment>()
  val scheduledPayments = mutableListOf<Payment>()
  val historyPayments = mutableListOf<Payment>()

  fun setPaymentsFetching(paymentsFetching: Boolean) {
    this.isPaymentsFetching = paymentsFetching
  }

  fun setPaymentsCacheInitialized(paymentsCacheInitialized: Boolean) {
    this.isPaymentsCacheInitialized = paymentsCacheInitialized
  }

  fun setInvoicesFetching(invoicesFetching: Boolean) {
    this.isInvoicesFetching = invoicesFetching
  }

  /**
   * Nothing here is cached or sent to a subject; the caller subscribes and handles the response.
   */
  fun createRequestPayment(payRequest: RequestPayment): Single<RequestPaymentResponse> {
    return zelleActivityAPI.requestPayment(payRequest)
        .compose(rxSchedulers.singleTransformer())
  }

  fun sendTextToPhone(phone: String?, question1: String?, question2: String?, answer1: String?, answer2: String?, event: String?): Single<TwoFactorSendOTPResponse> {
    val sendOtpRequest = TwoFactorSendOTPRequest(phone, question1, question2, answer1, answer2, event)
    return zelleActivityAPI.sendTwoFactorOtp(sendOtpRequest)
        .compose(rxSchedulers.singleTransformer())
  }

  fun cancelZelleSplit(invoices: DeleteSplitInvoicesRequest): Single<DeleteSplitInvoicesResponse> {
    return zelleActivityAPI.deleteSplitInvoices(invoices)
        .compose(rxSchedulers.singleTransformer())
  }

  fun clearInvoices() {
    this.invoices = null
  }

  /**
   * Resetting the flag sends the next loadPayments to the network. Pages are appended, so the
   * lists are emptied here so a refetch does not add to old entries.
   */
  fun clearCachedPayments() {
    isPaymentsCacheInitialized = false
    inProgressPayments.clear()
    scheduledPayments.clear()
    historyPayments.clear()
  }

  fun submitOowRequest(key: String?): Single<RiskMitigationResponse> {
    val oowRequest = OOWRequest(key)
    return zelleActivityAPI.submitOutOfWalletRequest(oowRequest)
        .compose(rxSchedulers.singleTransformer())
  }

  fun submitRiskMitigation(firstName: String?, lastName: String?, emailAddress: String?, phoneNumber: String?, invoiceId: String?, oowChallenge: ArrayList<OutOfWalletChallengeAnswer>): Single<RiskMitigationResponse> {
    val riskMitigationRequest = RiskMitigationRequest(firstName, lastName, emailAddress, phoneNumber, invoiceId, oowChallenge)
    return zelleActivityAPI.submitRiskMitigation(riskMitigationRequest)
        .compose(rxSchedulers.singleTransformer())
  }

  fun submitOutOfWalletAnswers(transactionId: String?, idvReferenceId: String?, idvSequenceId: String?, messageId: String?, deliveryTime: String?, answers: ArrayList<OutOfWalletChallengeAnswer>): Single<RiskMitigationResponse> {
    val answersRequest = OutOfWalletAnswersRequest(transactionId, idvReferenceId, idvSequenceId, messageId, deliveryTime, answers)
    return zelleActivityAPI.submitOutOfWalletAnswers(answersRequest)
        .compose(rxSchedulers.singleTransformer())
  }

  fun deletePayment(popTransferId: String?): Single<ServiceResponse> {
    // The id is passed apart from the body, which carries only the fixed "initiate" action.
    val deleteTransferRequest = ZelleCancelStopTransferRequest("initiate")
    return zelleActivityAPI.deleteTransfer(popTransferId, deleteTransferRequest)
        .compose(rxSchedulers.singleTransformer())
  }

  fun cancelRequest(cancelRequest: ZelleCancelRequest): Single<ZelleCancelResponse> {
    return zelleActivityAPI.cancelInvoice(cancelRequest)
        .compose(rxSchedulers.singleTransformer())
  }

  fun deleteZelleRequest(popTransferId: String?): Single<DeleteZelleInvoiceResponse> {
    val deleteInvoiceRequest = DeleteZelleInvoiceRequest("initiate")
    // A null id is sent as an empty string instead of failing here.
    return zelleActivityAPI.deleteInvoice(popTransferId.orEmpty(), deleteInvoiceRequest)
        .compose(rxSchedulers.singleTransformer())
  }

  fun loadInvoices() {
    // A fetch already in flight emits to the subject when it completes, so a second call adds
    // nothing.
    if (isInvoicesFetching) return

    val invoices = this.invoices
    if (invoices == null) {
      isInvoicesFetching = true
      fetchInvoices().subscribe(object : SingleObserver<ZelleInvoices> {
        override fun onSubscribe(d: Disposable) {}

        override fun onSuccess(t: ZelleInvoices) {
          // The cache was already stored by fetchInvoices' doOnSuccess, which runs before this
          // observer.
          invoicesSubject.onNext(t)
        }

        override fun onError(e: Throwable) {
          invoicesSubject.onError(e)
          invoicesSubject = SwipeEventSubject.create()
        }
      })
    } else {
      // A cached result is replayed without any network call, until clearInvoices sets the cache
      // back to null.
      invoicesSubject.onNext(invoices)
    }
  }

  private fun fetchInvoices(): Single<ZelleInvoices> {
    return zelleActivityAPI.getPtpInvoices()
        .compose(rxSchedulers.singleTransformer<ZelleInvoices>())
        .doOnSuccess { invoices ->
          this.invoices = invoices
          // Storing the cache and clearing the flag before the emit means a subscriber that calls
          // loadInvoices again gets the cached value.
          setInvoicesFetching(false)
        }.doOnError { error ->
          setInvoicesFetching(false)
          Logger.d(this, error)
        }
  }

  fun loadPayments() {
    if (isPaymentsFetching) return

    if (isPaymentsCacheInitialized) {
      inProgressSubject.onNext(inProgressPayments)
      scheduledSubject.onNext(scheduledPayments)
      historySubject.onNext(historyPayments)
    } else {
      isPaymentsFetching = true
      // Passing null marks the first page, which decides the page size and how the remaining count
      // is worked out.
      fetchPayments(null)
    }
  }

  private fun fetchPayments(records: Int?) {
    fetchTransactions(records).subscribe(object : SingleObserver<GetPaymentsResponse> {
      override fun onSubscribe(d: Disposable) {}

      // This runs after every page. Subscribers first get the lists gathered so far, then get them
      // again with more entries after each later page.
      override fun onSuccess(getPaymentsResponse: GetPaymentsResponse) {
        inProgressSubject.onNext(inProgressPayments)
        scheduledSubject.onNext(scheduledPayments)
        historySubject.onNext(historyPayments)
      }

      override fun onError(e: Throwable) {
        inProgressSubject.onError(e)
        scheduledSubject.onError(e)
        historySubject.onError(e)
        inProgressSubject = SwipeEventSubject.create()
        scheduledSubject = SwipeEventSubject.create()
        historySubject = SwipeEventSubject.create()
      }
    })
  }

  // The first page asks for 35 records; later pages continue with "next"
  // until the remaining record count is used up.
  private fun fetchTransactions(records: Int?): Single<GetPaymentsResponse> {
    // Only one of the two arguments is sent on each call: a page size of 35 on the first request,
    // or the "next" action on later ones.
    val pageSize = if (records == null) 35 else null
    val actionType = if (records == null) null else "next"
    return zelleActivityAPI.getPayments(pageSize, actionType)
        .compose(rxSchedulers.singleTransformer<GetPaymentsResponse>())
        .doOnSuccess { getPaymentsResponse ->
          if (getPaymentsResponse.paymentsGroups != null) {
            // Each payment goes into at most one list, chosen by its status type; any other status
            // is dropped.
            getPaymentsResponse.paymentsGroups?.forEach { group ->
              group.paymentList!!.forEach { payment ->
                when (payment.getStatusType()) {
                  Payment.StatusType.IN_PROGRESS -> inProgressPayments.add(payment)
                  Payment.StatusType.SCHEDULED -> scheduledPayments.add(payment)
                  Payment.StatusType.HISTORY -> historyPayments.add(payment)
                  else -> {}
                }
              }
            }
          }

          // On the first page the remaining count is the server total minus 35; after that it is
          // the passed remainder minus 35. With 80 records: 80-35=45 fetches another page,
          // 45-35=10 fetches one more, and 10-35=-25 stops after three pages. A missing pagination
          // block counts as 0, so only one page is read.
          val recordCount = (if (records == null) getPaymentsResponse.pagination?.totalNumberOfRecords
              ?: 0 else records) - 35
          when {
            // The next page starts from inside this page's success callback. The busy flag stays
            // set until the last page succeeds or any page fails.
            recordCount > 0 -> fetchPayments(recordCount)
            else -> {
              setPaymentsCacheInitialized(true)
              setPaymentsFetching(false)
            }
          }
        }.doOnError { error ->
          setPaymentsFetching(false)
          Logger.d(this, error)
        }
  }

  fun parseHttpError(error: Throwable): DeleteSplitInvoicesResponse? {
    // Only HTTP errors carry a body to parse. Any other error, a missing response or a missing
    // body gives null.
    if (error is HttpException) {
      val errorResponse = (error as HttpException).response()
      val responseErrorBody = errorResponse?.errorBody()
      responseErrorBody?.string()?.let {
        try {
          // Lenient parsing accepts loosely formed JSON, and only fields marked with @Expose are
          // filled from the error body.
          return GsonBuilder().setLenient()
              .excludeFieldsWithoutExposeAnnotation().create()
              .fromJson(it, DeleteSplitInvoicesResponse::class.java)
        } catch (ignored: IOException) {
          Logger.e(TAG, ignored.localizedMessage)
          return null
        } catch (ignored: JsonParseException) {
          Logger.e(TAG, ignored.localizedMessage)
          return null
        }
      }
    }
    return null
  }

  fun getPaymentDetails(payment: Payment): Disposable {
    // The caller must keep and dispose the returned Disposable. Results reach screens only through
    // paymentDetailsSubject.
    return zelleActivityAPI.getPaymentDetail(payment.popTransferId)
        .compose(rxSchedulers.singleTransformer())
        .subscribeBy(
            onError = {
              if (paymentDetailsSubject.hasObservers()) {
                // The subject is ended and replaced only when someone is listening. With no
                // observers the error is dropped and the subject is kept.
                paymentDetailsSubject.onError(it)
                paymentDetailsSubject = SwipeEventSubject.create()
              }
            },
            onSuccess = {
              val updatedMessage = it.popTransferDetails?.messageBodyPvtEncrypt.orEmpty()
              val updatedMessageSentTo = it.popTransferDetails?.messageSentToPvtEncrypt.orEmpty()
              payment.updateReasonAndToken(updatedMessage, updatedMessageSentTo)
              if (paymentDetailsSubject.hasObservers()) {
                // The emitted object is the same Payment that was passed in, now updated in place
                // with the detail message fields (missing ones become empty). Any cached list that
                // holds it sees the change too.
                paymentDetailsSubject.onNext(payment)
              }
            }
        )
  }

  /**
   * The argument order differs from the API call: recipientName comes first here but third in
   * getTransferSpeedOptions, and clientChannelId moves to the front.
   */
  fun getRtpRecipientStatus(recipientName: String, recipientTokenId: String, clientChannelId: String, txfrType: String): Single<ZelleTransferSpeedOptions> {
    return zelleActivityAPI.getTransferSpeedOptions(clientChannelId, recipientTokenId, recipientName, txfrType)
        .compose(rxSchedulers.singleTransformer())
  }
}
