/*
 * Builds an AppInfo for the running app by parsing its own installed APK through reflection on a
 * class named by a decoded string. loadPackageInfo creates that parser, picks the constructor and
 * parse-method shape by SDK level, then reads list, name and metadata fields off the parsed
 * result. The add helpers turn each reflected list into ComponentInfo or ActivityEntry objects on
 * the AppInfo, and the find helpers make hidden members reachable through setAccessible. A failure
 * at any step yields null rather than a partial AppInfo.
 */
package com.vivo.unionsdk.check;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.vivo.unionsdk.AppInfo;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Load Package info from apk.
 */
public class PackageInfoLoader {
    public static AppInfo loadPackageInfo(Context context) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }

        // Without ApplicationInfo there is no sourceDir to parse, so the result is null.
        if (null == appInfo) {
            return null;
        }

        try {
            AppInfo info = new AppInfo();

            // Before Lollipop the parser gets the APK path in its constructor and the parse method
            // takes four arguments; from Lollipop on it is built with no arguments and parses from
            // a File plus flags.
            boolean isBeforeLollipop = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;

            Object pkg = newInstanceOf(
                    StringDecoder.decode(new byte[]{}, 223),
                    isBeforeLollipop ? new Class[]{ String.class } : null,
                    isBeforeLollipop ? new Object[]{ appInfo.sourceDir } : null);

            Method parsePackage = isBeforeLollipop ?
                    findDeclaredMethod(pkg, StringDecryptor.decodeAndDecrypt(new byte[]{}, 146), File.class, String.class, DisplayMetrics.class, int.class) :
                    findDeclaredMethod(pkg, StringDecryptor.decodeAndDecrypt(new byte[]{}, 217), File.class, int.class);

            // Defaults are set for the four-argument call, the only one that receives this object.
            DisplayMetrics metrics = new DisplayMetrics();
            metrics.setToDefaults();
            Object obj = isBeforeLollipop ?
                    parsePackage.invoke(pkg, new File(appInfo.sourceDir), appInfo.sourceDir, metrics, 0) :
                    parsePackage.invoke(pkg, new File(appInfo.sourceDir), 0);

            // The flag chooses the target list: false here stores entries as activities, and true
            // on the next line stores them as receivers.
            addActivities(info, findDeclaredField(obj, StringDecoder.decode(new byte[]{}, 191)).get(obj), false);
            addActivities(info, findDeclaredField(obj, StringDecoder.decode(new byte[]{}, 54)).get(obj), true);
            addServices(info, findDeclaredField(obj, StringDecryptor.decodeAndDecrypt(new byte[]{}, 197)).get(obj));
            addNames(info, (ArrayList<String>) findDeclaredField(obj, StringDecryptor.decodeAndDecrypt(new byte[]{}, 202)).get(obj));
            addMetaData(info, (Bundle) findDeclaredField(obj, StringDecryptor.decodeAndDecrypt(new byte[]{}, 148)).get(obj));
            return info;

        } catch (Exception e) {
            // Any reflective failure, such as a method or field absent on this SDK level, is
            // logged here, and the method then returns null.
            LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 138), StringDecryptor.decodeAndDecrypt(new byte[]{}, 40), e);
        }

        return null;
    }

    @SuppressWarnings("unchecked")
    private static void addActivities(AppInfo appInfo, Object activityList, Boolean activity) throws IllegalAccessException, NoSuchFieldException {
        // Each element yields an ActivityInfo for the name and theme, plus a public field holding
        // its intent filters; a null list adds nothing.
        ArrayList<Object> activities = (ArrayList<Object>) activityList;

        if (null == activities) {
            return;
        }

        for (Object activityObj : activities) {
            ActivityInfo activityInfo = (ActivityInfo) findDeclaredField(activityObj, StringDecoder.decode(new byte[]{}, 118)).get(activityObj);
            ActivityEntry activityEntry = new ActivityEntry(activityInfo.name);
            activityEntry.setTheme(activityInfo.theme);

            ArrayList<IntentFilter> intentFilters = (ArrayList<IntentFilter>) findPublicField(activityObj, StringDecoder.decode(new byte[]{}, 33)).get(activityObj);

            // A component without filters keeps an empty filter list instead of failing.
            if (null != intentFilters) {
                for (IntentFilter intentFilter : intentFilters) {
                    activityEntry.addIntentFilter(intentFilter);
                }
            }

            if (activity) {
                appInfo.addReceiver(activityEntry);
            } else {
                appInfo.addActivity(activityEntry);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void addServices(AppInfo appInfo, Object serviceList) throws IllegalAccessException, NoSuchFieldException {
        ArrayList<Object> services = (ArrayList<Object>) serviceList;

        if (null == services) {
            return;
        }

        for (Object serviceObj : services) {
            // Only the service name is kept; no theme or filters are copied for services.
            ServiceInfo serviceInfo = (ServiceInfo) findDeclaredField(serviceObj, StringDecryptor.decodeAndDecrypt(new byte[]{}, 62)).get(serviceObj);
            appInfo.addService(new ComponentInfo(serviceInfo.name));
        }
    }

    private static void addNames(AppInfo appInfo, ArrayList<String> names) {
        if (null == names) {
            return;
        }

        for (String name : names) {
            // Each string becomes a bare ComponentInfo.
            appInfo.addName(new ComponentInfo(name));
        }
    }

    private static void addMetaData(AppInfo appInfo, Bundle bundle) {
        if (null == bundle) {
            return;
        }
        appInfo.setMetaData(bundle);
    }

    private static Object newInstanceOf(String className, Class<?>[] types, Object[] values)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        Class<?> cls = Class.forName(className);
        // A null types array selects the no-argument constructor; loadPackageInfo passes both
        // arrays as null or both as non-null, so the two choices stay paired.
        Constructor<?> constructor = (null == types) ?
                cls.getDeclaredConstructor() :
                cls.getDeclaredConstructor(types);
        return (null == values)
                ? constructor.newInstance()
                : constructor.newInstance(values);
    }

    private static Method findDeclaredMethod(Object obj, String name, Class<?>... types)
            throws NoSuchMethodException {
        // Declared lookup searches only the object's own class, private members included;
        // setAccessible then allows invoking it.
        Method method = obj.getClass().getDeclaredMethod(name, types);
        method.setAccessible(true);
        return method;
    }

    private static Field findPublicField(Object obj, String name) throws NoSuchFieldException {
        // getField also searches superclasses, so a public field declared on a parent class is
        // found here.
        Field field = obj.getClass().getField(name);
        field.setAccessible(true);
        return field;
    }

    private static Field findDeclaredField(Object obj, String name) throws NoSuchFieldException {
        Field field = obj.getClass().getDeclaredField(name);
        if (null == field) {
            field = obj.getClass().getField(name);
        }
        field.setAccessible(true);
        return field;
    }
}
