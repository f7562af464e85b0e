/*
 * Turns ProposalDto lists into ProposalModel lists sorted newest first. Each DTO needs an id and a
 * date that formats as MM/dd/yyyy, or mapping stops with IllegalArgumentException; a missing
 * household id, version or name becomes an empty string. The comparator reparses that date text to
 * order the results.
 */
package wealth.overview.mapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.wealth.cache.ProposalModel;
import kotlin.collections.CollectionsKt;
import com.dralevan.wealth.data.dto.ProposalDto;
import util.comparison.ComparatorUtils;
import app.format.DateUtils2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public final class ProposalMapperImpl implements ProposalsMapper {
  @Inject
  public ProposalMapperImpl() {
  }

  @Override
  @NonNull
  public List<ProposalModel> mapProposals(
      @Nullable final List<ProposalDto> proposals) {
    final List mapped;
    if (proposals == null) {
      mapped = null;
    } else {
      // Presized to the input's size, since collectionSizeOrDefault uses the size of any
      // Collection and falls back to 10 only otherwise.
      List result = new ArrayList(CollectionsKt.collectionSizeOrDefault(proposals, 10));
      Iterator proposalIterator = proposals.iterator();

      while (proposalIterator.hasNext()) {
        ProposalDto proposalDto = (ProposalDto) proposalIterator.next();
        String id = proposalDto.getProposalId();
        if (id == null) {
          throw new IllegalArgumentException("proposalId is null");
        }

        // A null result from formatUtcDate aborts the whole mapping, so one bad item fails the
        // entire list.
        String utcDate = FormattersKt.formatUtcDate(proposalDto.getCreatedDate(), "MM/dd/yyyy");
        if (utcDate == null) {
          throw new IllegalArgumentException("proposal date is null");
        }

        String householdId = proposalDto.getOrionPlanningHouseholdId();
        if (householdId == null) {
          householdId = "";
        }

        String version = proposalDto.getVersion();
        if (version == null) {
          version = "";
        }

        String name = proposalDto.getName();
        if (name == null) {
          name = "";
        }

        // Constructor order is id, name, household id, date, version.
        result.add(new ProposalModel(id, name, householdId, utcDate, version));
      }

      mapped = CollectionsKt.sortedWith((Iterable) result, new ProposalMapperImpl.ProposalDateComparator());
    }

    // A null input maps to an empty list, so callers never get null.
    return mapped == null ? CollectionsKt.emptyList() : mapped;
  }

  // Orders proposals by creation date, newest first.
  public static final class ProposalDateComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
      // b is compared before a, so later dates count as smaller and come first.
      return ComparatorUtils.compareValues(DateUtils2.parseDate(((ProposalModel) b).getCreatedDate(), "MM/dd/yyyy"), DateUtils2.parseDate(((ProposalModel) a).getCreatedDate(), "MM/dd/yyyy"));
    }
  }
}
