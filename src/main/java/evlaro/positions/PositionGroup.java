/*
 * Holds a named group of position entries plus a snapshot of the entries last passed to setItems,
 * and reports how the working list has drifted from that snapshot. items is the live list that
 * callers and removeNegativeItems change, while allItems is refilled only by setItems. Entries are
 * matched by equals through containsAll, removeAll and retainAll, and the filter methods each
 * return a new list.
 */
package evlaro.positions;

import com.dralevan.MobileBanking.evlaRo.utility.enumtype.AssetClass;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.WatchListAction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PositionGroup implements Serializable {
	private String symbol;
	private String name;
	private boolean selected;

	private List<PositionEntry> items = new ArrayList<>();

	private final List<PositionEntry> allItems = new ArrayList<>();

	public PositionGroup() {
		WatchListAction action = WatchListAction.NoAction;
	}

	/**
	 * Removes entries with a negative sort order from the working list only; the snapshot keeps
	 * them, so they then count as removed in getChangedEntries.
	 */
	public void removeNegativeItems() {
		ArrayList<PositionEntry> negativeItems = getNegativeItems();
		if (items.containsAll(negativeItems)) {
			items.removeAll(negativeItems);
		}
	}

	public List<PositionEntry> getAllItems() {
		return allItems;
	}

	public ArrayList<PositionEntry> getNegativeItems() {
		ArrayList<PositionEntry> clean = new ArrayList<>();
		for (PositionEntry entry : items) {
			if (entry.getPosition().getSortOrder() < 0) {
				clean.add(entry);
			}
		}
		return clean;
	}

	/**
	 * Returns the live list, not a copy, so changes made through it count against the snapshot.
	 */
	public List<PositionEntry> getItems() {
		return items;
	}

	public ArrayList<PositionEntry> getActiveItems() {
		ArrayList<PositionEntry> clean = new ArrayList<>();
		for (PositionEntry entry : items) {
			if (entry.getPosition().isActive()) {
				clean.add(entry);
			}
		}
		return clean;
	}

	public List<PositionEntry> getEquityEntries() {
		return getEntriesOfType(AssetClass.Equity);
	}

	public List<PositionEntry> getOptionEntries() {
		return getEntriesOfType(AssetClass.Option);
	}

	public List<PositionEntry> getFundEntries() {
		return getEntriesOfType(AssetClass.MutualFund);
	}

	private List<PositionEntry> getEntriesOfType(AssetClass type) {
		ArrayList<PositionEntry> clean = new ArrayList<>();
		for (PositionEntry entry : items) {
			if (entry.getPosition().getType() == type) {
				clean.add(entry);
			}
		}
		return clean;
	}

	public String getSymbol() {
		return symbol;
	}

	public String getName() {
		return name;
	}

	public boolean isSelected() {
		return selected;
	}

	/**
	 * The given list itself becomes items, so the caller's later changes show here; allItems
	 * copies its contents, and null gives an empty group.
	 */
	public void setItems(List<PositionEntry> fromExistingBlinderAndBudgets) {
		if (fromExistingBlinderAndBudgets != null) {
			this.items = fromExistingBlinderAndBudgets;
		} else {
			this.items = new ArrayList<>();
		}
		// The items set here are the saved state that the change lists compare against.
		allItems.clear();
		allItems.addAll(this.items);
	}

	/** Entries not in the saved state. */
	public List<PositionEntry> getAddedEntries() {
		ArrayList<PositionEntry> added = new ArrayList<>(items);
		added.removeAll(allItems);
		return added;
	}

	/** Saved entries whose position was reset from a quote (sort order below zero). */
	public List<PositionEntry> getRebuiltEntries() {
		ArrayList<PositionEntry> rebuilt = getNegativeItems();
		rebuilt.retainAll(allItems);
		return rebuilt;
	}

	/** Entries whose state differs from the saved state: saved ones removed since, then added ones (all items of a new group). */
	public List<PositionEntry> getChangedEntries() {
		// Example: snapshot [A, B] and items [B, C] give [A, C], A as removed and then C as added.
		ArrayList<PositionEntry> changed = new ArrayList<>(allItems);
		changed.removeAll(items);
		changed.addAll(getAddedEntries());
		return changed;
	}

	public boolean hasChanges() {
		return !getChangedEntries().isEmpty() || !getRebuiltEntries().isEmpty();
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setSymbol(String symbolValue) {
		this.symbol = symbolValue;
	}

	public void setName(String nameValue) {
		this.name = nameValue;
	}

	public void setEnabled(boolean watchListEnabled) {

	}

	public void setAction(WatchListAction noAction) {

	}
}
