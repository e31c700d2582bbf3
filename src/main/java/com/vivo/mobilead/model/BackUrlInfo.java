package com.vivo.mobilead.model;

/** The way back to the media app after an ad's landing page, as the app hands it in; carried along with a click. */
public class BackUrlInfo {
}
