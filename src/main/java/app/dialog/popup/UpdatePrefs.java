package app.dialog.popup;

/**
 * The pay centre's helper; its work is done by PayCenter's native methods.
 */
public class UpdatePrefs {
}
