/*
 * Contract for net-worth mapping: one NetWorthDetailsDto to a NetWorthModel, and a list of
 * NetworthPerformanceDto to NetWorthPerformanceModel items.
 */
package wealth.overview.mapper;

import com.dralevan.wealth.data.dto.NetWorthDetailsDto;
import com.dralevan.wealth.data.dto.NetworthPerformanceDto;

import java.util.List;

import app.networth2.NetWorthModel;
import app.networth2.NetWorthPerformanceModel;

public interface NetWorthMapper {
  NetWorthModel mapNetWorth(NetWorthDetailsDto netWorthDetailsDto);

  List<NetWorthPerformanceModel> mapPerformance(List<NetworthPerformanceDto> performance);
}
