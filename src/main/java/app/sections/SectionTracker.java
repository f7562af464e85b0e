package app.sections;

import java.util.ArrayList;
import java.util.List;

/**
 * The section layout of a SectionedAdapter: for each section, the adapter position of its header
 * row and the number of item rows under it. Adapter rows are the headers and items in order, so
 * the k-th section's header sits after k earlier headers.
 */
class SectionTracker {

    private final List<SectionInfo> sections = new ArrayList<>();

    void clear() {
        sections.clear();
    }

    void addSection(SectionInfo section) {
        sections.add(section);
    }

    List<SectionInfo> getSections() {
        return sections;
    }

    SectionInfo getLastSection() {
        return sections.get(sections.size() - 1);
    }

    int getSectionCount() {
        return sections.size();
    }

    boolean isSectionCollapsed(int sectionIndex) {
        return !sections.get(sectionIndex).isEnabled();
    }

    /** Header rows plus the item rows of the sections that are not collapsed. */
    int getItemCount() {
        int total = 0;
        for (SectionInfo section : sections) {
            total += 1 + (section.isEnabled() ? section.getCount() : 0);
        }
        return total;
    }

    boolean isHeaderPosition(int adapterPosition) {
        for (SectionInfo section : sections) {
            if (section.getPosition() == adapterPosition) {
                return true;
            }
        }
        return false;
    }

    /** The section whose header is at or before the adapter position. */
    int getSectionIndex(int adapterPosition) {
        int index = 0;
        for (int i = 0; i < sections.size(); i++) {
            if (sections.get(i).getPosition() <= adapterPosition) {
                index = i;
            }
        }
        return index;
    }

    /** For a header row: the data index of the first item of its section. */
    int getHeaderIndex(int adapterPosition) {
        return adapterPosition - getSectionIndex(adapterPosition);
    }

    /** For an item row: its data index, the row less the headers up to its own. */
    int getItemIndex(int adapterPosition) {
        return adapterPosition - getSectionIndex(adapterPosition) - 1;
    }

    /** The adapter row of a data index. */
    int getAdapterPosition(int dataIndex) {
        int sectionIndex = 0;
        for (int i = 0; i < sections.size(); i++) {
            if (sections.get(i).getPosition() - i <= dataIndex) {
                sectionIndex = i;
            }
        }
        return dataIndex + sectionIndex + 1;
    }

    /**
     * Records an item row inserted at the adapter position. With newSection it comes with its own
     * header at that position (two rows); otherwise it joins the section whose header is before
     * it. The rows from that position on move down.
     */
    void insertItemAt(int adapterPosition, boolean newSection) {
        if (newSection) {
            int insertAt = sections.size();
            for (int i = 0; i < sections.size(); i++) {
                SectionInfo section = sections.get(i);
                if (section.getPosition() >= adapterPosition) {
                    if (insertAt == sections.size()) {
                        insertAt = i;
                    }
                    section.setPosition(section.getPosition() + 2);
                }
            }
            SectionInfo added = new SectionInfo(adapterPosition);
            added.setCount(1);
            sections.add(insertAt, added);
        } else {
            SectionInfo owner = null;
            for (SectionInfo section : sections) {
                if (section.getPosition() < adapterPosition) {
                    owner = section;
                } else {
                    section.setPosition(section.getPosition() + 1);
                }
            }
            if (owner != null) {
                owner.setCount(owner.getCount() + 1);
            }
        }
    }

    /**
     * Records the item row at the adapter position as removed. Returns true when it was the last
     * item of its section, whose header then goes too.
     */
    boolean removeItemAt(int adapterPosition) {
        int ownerIndex = -1;
        for (int i = 0; i < sections.size(); i++) {
            if (sections.get(i).getPosition() < adapterPosition) {
                ownerIndex = i;
            }
        }
        if (ownerIndex < 0) {
            return false;
        }
        SectionInfo owner = sections.get(ownerIndex);
        owner.setCount(owner.getCount() - 1);
        boolean sectionRemoved = owner.getCount() == 0;
        if (sectionRemoved) {
            sections.remove(ownerIndex);
        }
        int shift = sectionRemoved ? 2 : 1;
        for (SectionInfo section : sections) {
            if (section.getPosition() > adapterPosition) {
                section.setPosition(section.getPosition() - shift);
            }
        }
        return sectionRemoved;
    }
}
