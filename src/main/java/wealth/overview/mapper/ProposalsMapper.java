/*
 * Contract mapping a list of ProposalDto to a list of ProposalModel.
 */
package wealth.overview.mapper;

import app.wealth.cache.ProposalModel;
import com.dralevan.wealth.data.dto.ProposalDto;

import java.util.List;

public interface ProposalsMapper {
  List<ProposalModel> mapProposals(List<ProposalDto> proposals);
}
