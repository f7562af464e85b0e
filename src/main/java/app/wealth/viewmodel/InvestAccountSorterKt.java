package app.wealth.viewmodel;

import com.dralevan.lib.bank.accounts.domain.model.InvestAccount;
import com.dralevan.lib.bank.accounts.domain.model.accountaccess.InvestAccountType;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import util.comparison.ComparatorUtils;

public final class InvestAccountSorterKt {
  private static final List<InvestAccount> sortByType(List<InvestAccount> $this$sortByType) {
    // The sort returns a new list from CollectionsKt.sortedWith and compares only the type rank, so accounts of the
    // same type are not ordered against each other here.
    return CollectionsKt.sortedWith($this$sortByType, new Comparator() {
      @Override
      public final int compare(Object a, Object b) {
        return ComparatorUtils.compareValues(InvestAccountSorterKt.typeRank(((InvestAccount)a).getInvestAccountType()), InvestAccountSorterKt.typeRank(((InvestAccount)b).getInvestAccountType()));
      }
    });
  }

  // Wealth, self-directed and robo portfolio accounts come first; all other types share the last rank.
  private static final int rankOfType(InvestAccountType $this$rankOfType) {
    // Example ranks: WEALTH gives 0, ROBO_PORTFOLIO gives 2, and any other type gives 3.
    int rank = 3;
    switch ($this$rankOfType) {
      case WEALTH:
        rank = 0;
        break;
      case SELF_DIRECTED:
        rank = 1;
        break;
      case ROBO_PORTFOLIO:
        rank = 2;
        break;
      default:
        break;
    }
    return rank;
  }

  public static final int typeRank(InvestAccountType $this$typeRank) {
    return rankOfType($this$typeRank);
  }

  /**
   * The raw List is cast to InvestAccount inside the comparator, so any other element type fails
   * while sorting.
   */
  public static final List<InvestAccount> sortAccounts(List<InvestAccount> $this$sortAccounts) {
    return sortByType($this$sortAccounts);
  }
}
