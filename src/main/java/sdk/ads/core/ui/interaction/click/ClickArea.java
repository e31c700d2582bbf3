package sdk.ads.core.ui.interaction.click;

/**
 * The part of an ad's app info that was tapped; the widgets tag each tap with it when they hand
 * it to NativeAdBinder.onViewClick.
 */
public enum ClickArea {
    PERMISSION,
    PRIVACY,
    INTRODUCE
}
