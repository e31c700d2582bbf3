package ad.sdk.core.util;

import android.text.TextUtils;

import ad.sdk.core.model.AdInfo;

public class AdInfoValidator {

  /**
   * Checks that the given info and both of its detail fields are present.
   *
   * @param adInfo The info container.
   * @return true if both detail fields are non-empty.
   */
  public static boolean hasRequiredFields(AdInfo adInfo) {
    return (adInfo != null
        && adInfo.getDetails() != null
        && !TextUtils.isEmpty(adInfo.getDetails().value)
        && !TextUtils.isEmpty(adInfo.getDetails().key));
  }
}
