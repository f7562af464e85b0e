package evlaro.positions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a watchlist or of a strategy's legs: the item that it shows (a Position, or a whole
 * HoldingList), the positions under it, and whether it is selected and enabled; source tells where
 * it came from (1 a saved list, 2 a quote added by the user).
 */
public class PositionEntry implements Serializable {
    private Object item;
    private List<?> items = new ArrayList<>();
    private boolean selected;
    private boolean enabled;
    private int source;

    public PositionEntry() {
    }

    public PositionEntry(Object item) {
        this.item = item;
    }

    public Object getItem() {
        return item;
    }

    public void setItem(Object item) {
        this.item = item;
    }

    public Position getPosition() {
        return (Position) item;
    }

    public void setPosition(Position position) {
        this.item = position;
    }

    public List<?> getItems() {
        return items;
    }

    public void setItems(List<?> items) {
        this.items = items;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
