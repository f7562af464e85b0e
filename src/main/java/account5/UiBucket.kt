package account5

/** The savings bucket shown on screen: Kotlin callers name it UiBucket. */
typealias UiBucket = UIBucket

/** The savings-toolkit account: some callers name account5.Account Account2. */
typealias Account2 = Account
