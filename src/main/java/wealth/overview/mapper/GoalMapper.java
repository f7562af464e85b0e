/*
 * Contract mapping a list of GoalDto to a list of GoalModel.
 */
package wealth.overview.mapper;

import app.wealth.cache.GoalModel;
import com.dralevan.wealth.data.dto.GoalDto;

import java.util.List;

public interface GoalMapper {
  List<GoalModel> mapGoals(List<GoalDto> goals);
}
