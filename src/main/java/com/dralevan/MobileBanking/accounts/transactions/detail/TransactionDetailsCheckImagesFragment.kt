/*
 * Shows a check's front and back images with Glide. The fragment is built through newInstance with
 * its account, transaction and presenter. Once its view is ready it attaches itself to the
 * presenter and asks it to load, and each showDetails puts the given image URL into the next of
 * the two image views.
 */
package com.dralevan.MobileBanking.accounts.transactions.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.transactions2.TransactionPresenter
import com.bumptech.glide.Glide
import com.dralevan.MobileBanking.R
import com.dralevan.common.objects.TransactionDetail
import com.dralevan.design.ui.base.BaseFragment
import com.dralevan.lib.bank.accounts.domain.model.Account2
import com.dralevan.lib.bank.accounts.domain.model.response.TransactionResponse

/**
 * Check images of a posted check transaction: the presenter loads the transaction's check image URLs
 * and hands on the front, then the back; each is shown in its own view, as the deposit's check images are.
 */
class TransactionDetailsCheckImagesFragment : BaseFragment(), TransactionPresenter.View2 {

    private lateinit var account: Account2
    private lateinit var transaction: TransactionResponse
    private var presenter: TransactionPresenter? = null
    private var imageViews: List<ImageView> = emptyList()
    /**
     * Index of the next image view to fill; it is reset with each new view, so a rebuilt view
     * starts again at the front.
     */
    private var shown = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.activity_fragment_check_image, container, false).also {
            imageViews = listOf(
                it.findViewById(R.id.activity_fragment_rdc_check_front_image),
                it.findViewById(R.id.activity_fragment_rdc_check_back_image),
            )
            shown = 0
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a presenter, as in a fragment built without newInstance, nothing is loaded and
        // no progress bar is shown.
        presenter?.let {
            showProgressBar()
            it.setView(this)
            it.loadTransaction(account, transaction)
        }
    }

    override fun showDetails(detail: TransactionDetail) {
        hideProgressBar()
        // shown++ keeps counting past the end, and getOrNull then yields null, so the first call
        // fills the front, the second the back, and any later one is dropped.
        imageViews.getOrNull(shown++)?.let { Glide.with(this).load(detail.checkImageURL).into(it) }
    }

    override fun showError() {
        hideProgressBar()
        showGenericError()
    }

    override fun onDestroyView() {
        presenter?.onDestroyView()
        // Emptied so that a late showDetails after the view is gone finds no view to load into.
        imageViews = emptyList()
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
