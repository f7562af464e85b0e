/*
 * Turns a flat list of data items into RecyclerView rows with a header row before each section,
 * starting a new section after every item that isSectionHeader flags. Subclasses supply the data
 * count, the flags and the view holders. This class maps each adapter position to a header or a
 * data index through a SectionTracker and dispatches creation and binding on that basis. The
 * layout is built on attach and by refresh, while insertItem and removeItem patch it and send
 * row-level notifications.
 */
package app.sections;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedAdapter<SH extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected boolean changed = false;
    /**
     * Owns every position-to-section mapping. getItemCount and both binding paths read from it, so
     * it must be rebuilt or patched whenever the data changes.
     */
    private final SectionTracker sections = new SectionTracker();

    protected SectionedAdapter() {
    }

    protected abstract void bindContentViewHolder(VH holder, int position);

    protected abstract void bindSectionViewHolder(SH holder, int position);

    protected abstract VH createContentViewHolder(ViewGroup parent, int viewType);

    protected abstract SH createSectionViewHolder(ViewGroup parent, int viewType);

    protected abstract int getDataCount();

    protected abstract boolean isSectionHeader(int dataIndex);

    /**
     * Receives the adapter position, header rows included, not the data index. Returning -1 makes
     * getItemViewType throw.
     */
    protected int getContentViewType(int position) {
        return 0;
    }

    // Rebuilds the sections: each one keeps its adapter position and the number of items it holds.
    private void updateSections() {
        sections.clear();
        if (getDataCount() == 0) {
            return;
        }
        sections.addSection(new SectionInfo(0));
        int sectionIndex;
        int sectionHeaderCount;
        int remainingCount = getDataCount();
        // A true isSectionHeader(i - 1) starts a section at item i, with its header at row i plus
        // the headers already placed. Example with 5 items and only item 1 flagged: at i = 2 the
        // header goes to row 3, the first section gets 3 - 0 - 1 = 2 items, and the last keeps 5 -
        // 2 = 3. The last item's flag is never read.
        for (int i = 1; i < getDataCount(); i++) {
            if (isSectionHeader(i - 1)) {
                SectionInfo section = new SectionInfo(i + sections.getSections().size());
                SectionInfo previousSection = sections.getLastSection();
                sectionIndex = previousSection.getPosition();
                int currentPos = section.getPosition();
                sectionHeaderCount = currentPos - sectionIndex - 1;
                previousSection.setCount(sectionHeaderCount);
                sections.addSection(section);
                remainingCount -= sectionHeaderCount;
            }
        }
        sections.getLastSection().setCount(remainingCount);
    }

    private boolean isHeaderAtSection(int sectionIndex) {
        if ((sectionIndex < 0) || (sectionIndex >= getSectionCount())) {
            throw new IndexOutOfBoundsException("sectionIndex: " + sectionIndex + ", sectionCount: " + getSectionCount());
        }
        return sections.isSectionCollapsed(sectionIndex);
    }

    private int getSectionIndex(int adapterPosition) {
        if ((adapterPosition < 0) || (adapterPosition >= getItemCount())) {
            throw new IndexOutOfBoundsException("adapterPosition: " + adapterPosition + ", itemCount: " + getItemCount());
        }
        return sections.getSectionIndex(adapterPosition);
    }

    private int getSectionCount() {
        return sections.getSectionCount();
    }

    protected final void refresh() {
        // Rebuilds before notifying so the RecyclerView reads counts from the new layout; nothing
        // in this class clears changed.
        updateSections();
        notifyDataSetChanged();
        changed = true;
    }

    // Inserting an item may also add a section header, which then takes a second adapter row.
    protected final void insertItem(int index) {
        // Expects the data source to hold the new item at index already. An empty adapter, or a
        // flagged item 0, opens a section, so the header and the item arrive as two rows.
        if (index == 0) {
            if ((getItemCount() == 0) || isSectionHeader(index)) {
                sections.insertItemAt(0, true);
                notifyItemRangeInserted(0, 2);
            } else {
                sections.insertItemAt(1, false);
                // When the tracker reports section 0 collapsed, the item is recorded but no row is
                // announced.
                if (getSectionCount() > 0 && isHeaderAtSection(0)) {
                    return;
                }
                notifyItemInserted(1);
            }
        } else if (index == getDataCount() - 1) {
            int newInsertPos = getItemCount();
            if (isSectionHeader(index - 1)) {
                sections.insertItemAt(newInsertPos, true);
                notifyItemRangeInserted(newInsertPos, 2);
            } else {
                sections.insertItemAt(newInsertPos, false);
                if (isHeaderAtSection(getSectionCount() - 1)) {
                    return;
                }
                notifyItemInserted(newInsertPos);
            }
        } else {
            int adptIndex = sections.getAdapterPosition(index);
            // In the middle, the flags on index - 1 and index decide the placement. With both set,
            // the item gets its own section one row above adptIndex. With only the earlier flag
            // set, it goes at adptIndex; with only its own, at adptIndex - 1.
            if (isSectionHeader(index - 1) && isSectionHeader(index)) {
                sections.insertItemAt(adptIndex - 1, true);
                notifyItemRangeInserted(adptIndex - 1, 2);
            } else if (isSectionHeader(index - 1)) {
                sections.insertItemAt(adptIndex, false);
                if (isHeaderAtSection(getSectionIndex(adptIndex))) {
                    return;
                }
                notifyItemInserted(adptIndex);
            } else if (isSectionHeader(index)) {
                sections.insertItemAt(adptIndex - 1, false);
                int sectionIdx = getSectionIndex(adptIndex - 1);
                if (isHeaderAtSection(sectionIdx)) {
                    return;
                }
                notifyItemInserted(adptIndex - 1);
            } else {
                sections.insertItemAt(adptIndex, false);
                int sectionIdx = getSectionIndex(adptIndex);
                if (isHeaderAtSection(sectionIdx)) {
                    return;
                }
                notifyItemInserted(adptIndex);
            }
        }
    }

    protected final void removeItem(int index) {
        int adptIndex = sections.getAdapterPosition(index);
        // Read before removeItemAt changes the tracker. A true result removes two rows starting
        // one above the item, taking the header with it.
        boolean isSectHeader = sections.isSectionCollapsed(getSectionIndex(adptIndex));
        if (sections.removeItemAt(adptIndex)) {
            --adptIndex;
            notifyItemRangeRemoved(adptIndex, 2);
        } else {
            if (isSectHeader) {
                return;
            }
            notifyItemRemoved(adptIndex);
        }
    }

    @Override
    public final int getItemCount() {
        return sections.getItemCount();
    }

    @Override
    public final int getItemViewType(int position) {
        // Header rows always get -1, which onCreateViewHolder uses to choose
        // createSectionViewHolder.
        if (sections.isHeaderPosition(position)) {
            return -1;
        }

        int viewType = getContentViewType(position);
        if (viewType == -1) {
            throw new IllegalStateException("wrong view type = " + viewType + " at position = " + position
                + " . It's reserved for subheader view type");
        }
        return viewType;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Builds the layout on attach so counts are ready before the first bind; later data
        // changes need refresh or the insert and remove methods.
        updateSections();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (sections.isHeaderPosition(position)) {
            // The casts hold because onCreateViewHolder made an SH for every -1 row and a VH for
            // every other row.
            bindSectionViewHolder((SH) holder, sections.getHeaderIndex(position));
        } else {
            bindContentViewHolder((VH) holder, sections.getItemIndex(position));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -1) {
            return createSectionViewHolder(parent, viewType);
        } else {
            return createContentViewHolder(parent, viewType);
        }
    }

}
