/*
 * Holds the injected GetStkkBucketsUseCase so callers get it as one dependency.
 */
package app.wealth.factory

import javax.inject.Inject

class BucketsUseCases @Inject internal constructor(val bucketsUseCase: GetStkkBucketsUseCase)
