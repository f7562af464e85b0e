package com.dralevan.MobileBanking.accounts.transactions.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.transactions2.TransactionPresenter
import com.bumptech.glide.Glide
import com.dralevan.common.objects.TransactionDetail
import com.dralevan.design.ui.base.BaseFragment
import com.dralevan.lib.bank.accounts.domain.model.Account2
import com.dralevan.lib.bank.accounts.domain.model.response.TransactionResponse

/**
 * Check image of a posted check transaction: the presenter loads the transaction's detail and the
 * image at its check image URL is shown.
 */
class TransactionDetailsCheckImagesFragment : BaseFragment(), TransactionPresenter.View2 {

    private lateinit var account: Account2
    private lateinit var transaction: TransactionResponse
    private var presenter: TransactionPresenter? = null
    private var imageView: ImageView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(inflater.context).apply {
            adjustViewBounds = true
            imageView = this
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.let {
            showProgressBar()
            it.setView(this)
            it.loadTransaction(account, transaction)
        }
    }

    override fun showDetails(detail: TransactionDetail) {
        hideProgressBar()
        imageView?.let { Glide.with(this).load(detail.checkImageURL).into(it) }
    }

    override fun showError() {
        hideProgressBar()
        showGenericError()
    }

    override fun onDestroyView() {
        presenter?.onDestroyView()
        imageView = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(account: Account2, transaction: TransactionResponse, presenter: TransactionPresenter) =
            TransactionDetailsCheckImagesFragment().also {
                it.account = account
                it.transaction = transaction
                it.presenter = presenter
            }
    }
}
