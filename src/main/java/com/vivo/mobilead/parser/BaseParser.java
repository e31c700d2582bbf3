package com.vivo.mobilead.parser;

/**
 * The base of the reply parsers; {@link SourceInfo} holds the source id that the reports send.
 */
public abstract class BaseParser implements ResponseParser {

    public static class SourceInfo {
        public static int sourceId;
    }
}
