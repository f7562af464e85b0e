/*
 * Declares no members of its own, so everything it carries comes from BaseResponse2.
 */
package com.dralevan.MobileBanking.accounts.manage.checks.network.model

import androidx.annotation.Keep
import app.model.customer.BaseResponse2

@Keep
class OrderSubmitErrorsResponse() : BaseResponse2()
