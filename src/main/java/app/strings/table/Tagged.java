/*
 * Declares no members, so it works only as a type marker.
 */
package app.strings.table;

public interface Tagged {
}
