/*
 * Finds an advertising device identifier (OAID) and a VAID through several sources and caches them
 * in one shared instance. Devices whose manufacturer matches read both ids and a vendor type
 * through DeviceInfoHelper. Other devices run initSdk once, which tries VivoIdSource, then
 * MdidSdkHelper, then OaidSource. The SDK listener and idCallback write the same fields, so
 * whichever result arrives last wins.
 */
package com.vivo.mobilead.deviceid;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.vivo.mobilead.device.id.OaidCallback;
import com.vivo.mobilead.device.id.OaidSource;
import com.vivo.mobilead.provider.DeviceInfoHelper;
import com.vivo.mobilead.deviceid.vivo.VivoIdSource;

import app.nativebridge.storage.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class DeviceIdentifier {

    /**
     * Set through double-checked locking in getInstance; volatile keeps another thread from seeing
     * a half-built object.
     */
    private static volatile DeviceIdentifier instance;

    /**
     * -1 means not yet queried. Once queryVendorType stores 0, 1 or 2, the query is never
     * repeated.
     */
    private int vendorType = -1;

    private String oaid;

    private String vaid;

    private Context context;

    private boolean supported;

    /**
     * Set before any lookup runs, so initSdk runs at most once even if every source fails.
     */
    private volatile boolean initialized = false;

    private DeviceIdentifier() {
    }


    private static boolean isBrandMatch(){
        String brand = Build.BRAND;
        return StringDecryptor.decode(new byte[]{}, 213)
                .equalsIgnoreCase(brand);
    }

    private static boolean isManufacturerMatch() {
        String manufacturer = Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        }
        return manufacturer.toLowerCase().contains(StringDecoder.decode(new byte[]{}, 124)) ||
                manufacturer.toLowerCase().startsWith(StringDecryptor.decode(new byte[]{}, 80));
    }

    public int getVendorType() {
        // On non-matching manufacturers this stays -1, because the vendor query is skipped.
        if (vendorType == -1 && isManufacturerMatch()) {
            vendorType = queryVendorType(context);
        }
        return vendorType;
    }

    public String getOaid() {
        if (TextUtils.isEmpty(oaid)){
            if(isManufacturerMatch()){
                oaid = DeviceInfoHelper.getOaid(context);
            } else {
                // Returns whatever oaid holds once initSdk finishes. Values that listeners or
                // callbacks deliver later show up on a following call.
                initSdk(context);
            }
        }
        return oaid;
    }

    public String getVaid() {
        if (TextUtils.isEmpty(vaid)){
            if(isManufacturerMatch()){
                vaid = DeviceInfoHelper.getVaid(context);
            } else {
                initSdk(context);
            }
        }
        return vaid;
    }

    public void initSdk(final Context context) {
        if (initialized){
            return;
        }
        try {
            initialized = true;
            // On API level 23 every source is skipped, so oaid and vaid stay unset on that path.
            if (Build.VERSION.SDK_INT != 23) {
                if (isBrandMatch()){
                    try {
                        // Probes for a class first. If it cannot be loaded, the catch below skips
                        // VivoIdSource.
                        Class.forName(StringDecoder.decode(new byte[]{}, 90));
                        oaid = VivoIdSource.getId(context);
                    } catch (Throwable ignore){
                    }
                    // A non-empty id from VivoIdSource ends the lookup; otherwise the SDK and
                    // OaidSource are still tried.
                    if (!TextUtils.isEmpty(oaid)){
                        return;
                    }
                }
                try {
                    // All three classes must load before MdidSdkHelper is called. If any is
                    // missing, the error is logged and the SDK step is skipped.
                    Class.forName(StringDecryptor.decode(new byte[]{}, 77));
                    Class.forName(StringDecoder.decode(new byte[]{}, 168));
                    Class.forName(StringDecryptor.decode(new byte[]{}, 28));
                    MdidSdkHelper.InitSdk(context, true,
                            (IIdentifierListener) Proxy.newProxyInstance(IIdentifierListener.class.getClassLoader(), new Class[]{IIdentifierListener.class}, new InvocationHandler() {
                                private void handleSupplier(Object supplierObj){
                                    if (supplierObj instanceof IdSupplier) {
                                        IdSupplier idSupplier = (IdSupplier) supplierObj;
                                        try {
                                            // getVAID runs only if getOAID does not throw; a throw
                                            // leaves both fields as they were.
                                            oaid = idSupplier.getOAID();
                                            vaid = idSupplier.getVAID();
                                        } catch (Throwable ignore){
                                        }
                                    }
                                }

                                // The listener callback passes the supplier either alone or as the second argument
                                @Override
                                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                                    if (args != null){
                                        if (args.length == 1) {
                                            handleSupplier(args[0]);
                                        } else if (args.length == 2){
                                            handleSupplier(args[1]);
                                        }
                                    }
                                    // Null is returned for every method called on the proxy.
                                    return null;
                                }
                            }));
                } catch (Throwable t){
                    Logger.log(StringDecryptor.decode(new byte[]{}, 54), StringDecryptor.decode(new byte[]{}, 168));
                }
                // Runs even after the SDK step; a later onSuccess replaces any oaid the SDK
                // listener set.
                OaidSource.requestOaid(context, idCallback);
            }
        } catch (Exception e){
        }
    }

    private OaidCallback idCallback = new OaidCallback() {
        @Override
        public void onSuccess(String id) {
            supported = true;
            oaid = id;
        }

        @Override
        public void onFailure(Exception e) {
            // A failure clears only the supported flag and leaves any oaid already stored.
            supported = false;
        }
    };

    public static DeviceIdentifier getInstance() {
        if (instance == null) {
            synchronized (DeviceIdentifier.class) {
                if (instance == null) {
                    instance = new DeviceIdentifier();
                }
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        if (context != null && context.getApplicationContext() != null){
            // Stores the passed context itself, not its application context. A null context, or
            // one with no application context, leaves the previous value in place.
            this.context = context;
        }
    }


    private int queryVendorType(Context context) {
        try {
            String value = DeviceInfoHelper.getVendorName(context);
            // Value matched against two constants: the first gives 1, the second gives 0. No
            // match, a null value or an exception falls through to 2.
            if (StringDecoder.decode(new byte[]{}, 118).equals(value)) {
                return 1;
            } else if (StringDecoder.decode(new byte[]{}, 231).equals(value)) {
                return 0;
            }
        } catch (Exception e) {
        }

        return 2;
    }
}
