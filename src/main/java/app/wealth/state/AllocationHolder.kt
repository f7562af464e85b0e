/*
 * Bundles mock allocation data with a flag for prospects without accounts.
 */
package app.wealth.state

import com.dralevan.wealth.data.dto.mock.MockAllocationDto

data class AllocationHolder(
    val allocationDto: MockAllocationDto,
    val isProspectNoAccounts: Boolean
)
