/*
 * Declares an empty final class with no fields or methods.
 */
package ad.sdk.core.util;

public final class FileCacheMarker {
}
