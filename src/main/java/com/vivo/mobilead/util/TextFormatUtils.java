package com.vivo.mobilead.util;

/** Builds a card's one-line text from its parts, in order. */
public final class TextFormatUtils {
    private TextFormatUtils() {
    }

    public static String format(String first, String second, String third, String fourth) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{first, second, third, fourth}) {
            if (part != null) {
                text.append(part);
            }
        }
        return text.toString();
    }
}
