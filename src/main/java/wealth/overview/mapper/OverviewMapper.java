/*
 * Contract turning one OverviewDto into an OverviewModel.
 */
package wealth.overview.mapper;

import app.wealth.cache.OverviewModel;
import com.dralevan.wealth.data.dto.OverviewDto;

public interface OverviewMapper {
  OverviewModel mapOverview(OverviewDto overview);
}
