/*
 * Loads and groups a user's Zelle tokens for the list view and checks which financial institution
 * holds a chosen token. setLoading either fetches tokens over the network or uses the session's
 * cached list, and both paths end in buildTokenList, which orders the rows and passes them to the
 * view. showDialog saves the token's name, id and type before its request, because the success and
 * error callbacks need them later. All subscriptions go into one CompositeDisposable, which
 * dispose clears.
 */
package app.link.accounts

import android.content.res.Resources
import app.account.support.Logger
import app.enroll.model.ErrorCode2
import app.enroll.model.PhoneToken
import app.enroll.model.Token
import app.enroll.model.TokenType
import app.enroll.token.AddNewTokenItem
import app.enroll.token.TokenAlreadyEnrolled as AlreadyEnrolledItem
import app.enroll.token.EnrollmentItem
import app.enroll.token.TokenIneligible as IneligibleItem
import app.enroll.token.TokenNonCompliant as NonCompliantItem
import app.enroll.token.TokenReadyForEnroll
import app.enroll.token.TokenRestricted
import app.mapping.SessionState
import app.mapping.ZelleApiService
import app.mapping.sortContactsDefaultFirst
import app.mapping.sortDefaultFirst
import app.token.TokenFiStatusResponse
import app.zelle.core.ZelleErrorParser
import com.dralevan.zelle.R
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Named
import rx.extensions.addTo

internal open class TokenPresenterImpl @Inject constructor(
  private val view: AccountListView,
  private val interactor: ZelleApiService,
  private val cache: SessionState,
  private val zelleErrorMessageHelper: ZelleErrorParser,
  private val resources: Resources,
  @Named("bankContact") private val bankContact: String
) :
  AccountLoadingView
{
  private val disposables = CompositeDisposable()
  private lateinit var tokenName: String
  private lateinit var tokenId: String
  private lateinit var tokenType: String

  override fun setLoading(isLoading: Boolean)
  {
    if (isLoading)
    {
      view.showProgressBar()
      cache.session?.let {
        // A request is made only when both the session and its ceUserId are present.
        it.ceUserId?.let {
          interactor.fetchSchedule(it)
            .subscribe(
              { onRefreshTokenSuccess(it) },
              { onRefreshTokenError(it) })
            .addTo(disposables)
        }
      }
    } else
    {
      // Non-refresh path: no progress bar and no request, just the session's pending tokens.
      buildTokenList(cache.pendingRequests)
    }
  }

  override fun showDialog(
    tokenName: String,
    tokenType: String,
    tokenId: String
  )
  {
    view.showProgressBar()
    // These lateinit fields are read by both status callbacks, so they must be set before
    // fetchLimits is subscribed.
    this.tokenName = tokenName
    this.tokenId = tokenId
    this.tokenType = tokenType
    interactor.fetchLimits(tokenId, tokenType)
      .subscribe(
        { onGetTokenFiStatus(it) },
        { onGetTokenFiStatusError(it) })
      .addTo(disposables)
  }

  private fun onGetTokenFiStatus(response: TokenFiStatusResponse)
  {
    // "0" is treated as success; any other status code shows the generic error.
    if (response.statusCode == "0")
    {
      val tokenDetails = response.tokenDetails
      // Only the first token detail entry decides the outcome.
      if (tokenDetails[0]
          .isTokenAtAnotherFi
      )
      {
        view.showInstitution(
          tokenName, tokenId, tokenType,
          tokenDetails[0].fiName ?: ""
        )
      } else
      {
        view.showAccountError(
          tokenName,
          tokenId,
          tokenType,
          false
        )
      }
    } else
    {
      view.showError(zelleErrorMessageHelper.getGenericErrorMessage())
    }
    view.hideProgressBar()
  }

  override fun getTitle(): String
  {
    return bankContact
  }

  private fun onGetTokenFiStatusError(error: Throwable)
  {
    view.hideProgressBar()
    val errorCode: String = zelleErrorMessageHelper.getErrorMessage(error)
    // getErrorMessage yields a code compared against the enum name, e.g. "USB_BUS_1034" for an
    // EMAIL token shows the email-specific string and returns, while the same code for a PHONE
    // token falls through to the generic mapping below.
    if (errorCode == ErrorCode2.USB_BUS_1034.name)
    {
      if (tokenType == TokenType.EMAIL.value)
      {
        view.showError(
          resources.getString(R.string.USB_BUS_1034_EMAIL)
        )
        return
      }
    }
    view.showError(
      zelleErrorMessageHelper.getErrorMessageForCode(
        errorCode
      )
    )
  }

  override fun dispose()
  {
    // Clearing cancels running requests but still accepts new subscriptions, so this presenter can load again.
    disposables.clear()
  }

  private fun onRefreshTokenSuccess(response: List<Token>)
  {
    view.hideProgressBar()
    buildTokenList(response)
  }

  private fun onRefreshTokenError(error: Throwable)
  {
    view.hideProgressBar()
    Logger.logError(this, error)
  }

  private fun buildTokenList(tokens: List<Token>)
  {
    val items = ArrayList<EnrollmentItem>()
    val restricted = ArrayList<Token>()
    val nonCompliant = ArrayList<Token>()
    val ineligible = ArrayList<Token>()
    val alreadyEnrolled = ArrayList<Token>()
    val ready = ArrayList<Token>()
    for (token in tokens)
    {
      if (token.isTokenRestricted)
      {
        restricted.add(token)
      } else if (token is PhoneToken && !token.isCompliant)
      {
        nonCompliant.add(token)
      } else if (token.isIneligible)
      {
        ineligible.add(token)
      } else if (token.isAutoDepositAccountSetup)
      {
        alreadyEnrolled.add(token)
      } else
      {
        ready.add(token)
      }
    }
    // A group is skipped if its sort returns null.
    ready.sortContactsDefaultFirst()?.let {
      for (token in it)
      {
        items.add(TokenReadyForEnroll(token))
      }
    }
    restricted.sortContactsDefaultFirst()?.let {
      for (token in it)
      {
        items.add(TokenRestricted(token))
      }
    }

      // Enrolled, ineligible and non-compliant tokens are merged and sorted together, so these
      // three groups can interleave below the ready and restricted rows.
      val enrolled: MutableList<EnrollmentItem> = ArrayList()
      for (token in alreadyEnrolled)
      {
          enrolled.add(AlreadyEnrolledItem(token))
      }
      for (token in ineligible)
      {
          enrolled.add(IneligibleItem(token))
      }
      for (token in nonCompliant)
      {
          enrolled.add(NonCompliantItem(token))
      }
      enrolled.sortDefaultFirst()?.let { items.addAll(it) }
    // The add row always comes last, so an empty token list still shows one row.
    items.add(AddNewTokenItem())
    view.showAccounts(items)
  }
}
