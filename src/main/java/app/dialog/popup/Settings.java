package app.dialog.popup;

/**
 * One pay order as the pay centre hands it to a channel: the item's index in the fee list and
 * where the order came from.
 */
public class Settings {
    private int index;
    private String source;

    public int getIndex() {
        return index;
    }

    public String getSource() {
        return source;
    }
}
