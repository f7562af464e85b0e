package flow

import com.dralevan.lib.bank.accounts.domain.model.Account2
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The overdraft transfer service's data: the customer's checking accounts with their covering
 * (OTS) accounts, and linking or removing a covering account.
 */
interface FlowController {
    /** The checking accounts, each with its details (its OTS accounts) loaded. */
    fun loadCheckingAccounts(): Single<List<Account2>>

    /** The customer's accounts that can cover a checking account's overdrafts. */
    fun coveringAccounts(): List<Account2>

    /** Links covering to checking, then reloads checking's details. */
    fun link(checking: Account2, covering: Account2): Completable

    /** Removes checking's covering account, then reloads checking's details. */
    fun unlink(checking: Account2): Completable
}
