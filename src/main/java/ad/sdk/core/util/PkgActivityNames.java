/*
 * Resolves component names for the ad activities and the download service, preferring values set
 * in CustomPkgConstants and falling back to built-in names.
 */
package ad.sdk.core.util;

import com.qq.e.comm.constants.CustomPkgConstants;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class PkgActivityNames {

    public static String getPortraitActivityName(){
        String portraitADActivity = CustomPkgConstants.getPortraitADActivityName();
        // Only null triggers the fallback; an empty configured name is returned as it is.
        return portraitADActivity == null ? StringDecoder.decode(new byte[]{}, 189) : portraitADActivity;
    }

    public static String getDownloadServiceName() {
        String downloadService =  CustomPkgConstants.getDownLoadServiceName();
        return downloadService == null ? StringDecryptor.decodeAndDecrypt(new byte[]{}, 210) : downloadService;
    }

    public static String getAdActivityName(){
        String adActivity = CustomPkgConstants.getADActivityName();
        return adActivity == null ? StringDecoder.decode(new byte[]{}, 112) : adActivity;
    }
}
