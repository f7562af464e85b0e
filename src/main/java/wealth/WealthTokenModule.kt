/*
 * Supplies the string qualified as jwtToken by reading searchQuery from the injected WealthCache.
 */
package wealth

import app.wealth.cache.WealthCache
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
abstract class WealthTokenModule {

    companion object {
        @Provides
        @Named("jwtToken")
        fun jwtToken(wealthCache: WealthCache): String = wealthCache.searchQuery
    }
}
