/*
 * Attaches random ids to ad models. An id is assigned when the ad info has a nonzero slot or
 * barrage banner id; otherwise only if the first media item lasts more than 10, or the display
 * mode is 1.
 */
package com.vivo.mobilead.util.events;

import app.crypto.StringDecoder;

import android.text.TextUtils;

import com.vivo.ad.model.AdMediaItem;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdModel;

import java.util.List;
import java.util.UUID;

public class IdGenerator {
    public static String generateId() {
        // A random UUID string with every occurrence of the decoded string removed.
        return UUID.randomUUID().toString().replace(StringDecoder.decode(new byte[]{-72}, 149), "");
    }
    public static void assignIds(AdModel adModel) {
        if (adModel != null && adModel.getAdInfo() != null) {
            AdInfo adInfo = adModel.getAdInfo();
            int slotId = adInfo.getSlotId();
            int barrageBannerId = adInfo.getBarrageBannerId();
            // This branch overwrites any existing uuid; the two later branches only fill an empty
            // one.
            if (slotId != 0 || barrageBannerId != 0) {
                adModel.setUuid(generateId());
            }
            if (TextUtils.isEmpty(adModel.getUuid())) {
                List<AdMediaItem> mediaList = adModel.getAdInfo().getMediaItems();
                if (mediaList != null && mediaList.size() > 0) {
                    AdMediaItem mediaItem = mediaList.get(0);
                    // Example: slot 0, banner 0 and a first item of duration 12 gets an id;
                    // duration 10 does not.
                    if (mediaItem != null && mediaItem.getDuration() > 10) {
                        adModel.setUuid(generateId());
                    }
                }
            }
            if (TextUtils.isEmpty(adModel.getUuid()) && adInfo.getDisplayMode() == 1) {
                adModel.setUuid(generateId());
            }
        }
    }
    public static void assignIdsToList(List<AdModel> adList) {
        // Null or empty lists are skipped; each model is handled on its own by `assignIds`.
        if (adList != null && !adList.isEmpty()) {
            for (AdModel adModel : adList) {
                assignIds(adModel);
            }
        }
    }
}
