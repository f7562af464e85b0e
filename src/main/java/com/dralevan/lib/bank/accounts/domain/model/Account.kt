package com.dralevan.lib.bank.accounts.domain.model

/** The bank account model: Kotlin callers name it Account. */
typealias Account = Account2
