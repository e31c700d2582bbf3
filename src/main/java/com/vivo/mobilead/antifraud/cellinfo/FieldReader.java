/*
 * Builds a map from lower-cased field name to string value for the static fields of a class whose
 * name is decoded at run time, keeping only fields whose lower-cased name occurs in a decoded name
 * list. When extended is true, one more static value is read on its own and a different name list
 * is used. Any exception ends the scan, and the map collected so far is returned.
 */
package com.vivo.mobilead.antifraud.cellinfo;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.mobilead.antifraud.util.ReflectUtil;
import com.vivo.mobilead.antifraud.util.TextCodec;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Collects the values of static fields whose lower-cased names appear in a name list.
 */
public final class FieldReader {

    public static HashMap<String, String> readStaticFields(boolean extended) {
        HashMap<String, String> res = new HashMap<String, String>();
        try {
            String className = TextCodec.decode(StringDecoder.decode(new byte[]{-12, -111, -88, -103, -96, -62, -6, -98, -89, -105, -82, -104, -95, -61, -89, -106, -81, -97, -89, -60, -96, -111, -13, -105, -81, -50, -9, -63, -8, -53, -14, -112}, 205));
            Field[] classFields = ReflectUtil.getFields(className);
            StringBuilder sb = new StringBuilder();
            if (extended) {
                // Throwable is caught here so that a failed single read does not stop the field
                // scan below.
                try {
                    Object obj = ReflectUtil.getStaticFieldValue(className, TextCodec.decode(StringDecoder.decode(new byte[]{}, 240)));
                    if (obj != null) {
                        res.put(TextCodec.decode(StringDecryptor.decodeAndDecrypt(new byte[]{}, 63)), obj.toString());
                    }
                } catch (Throwable e) {
                }
                sb.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 207));
            } else {
                sb.append(StringDecoder.decode(new byte[]{}, 84));
            }
            String fieldNames = TextCodec.decode(sb.toString());
            for (Field field : classFields) {
                field.setAccessible(true);
                String fl = field.getName().toLowerCase();
                // This is a substring test, so a field named "id" passes for any list text
                // containing "id".
                if (fieldNames.contains(fl)) {
                    // get(null) only works for static fields; an instance field or a null value
                    // throws, and the outer catch then returns a partial map. If two names match
                    // after lower-casing, the later one overwrites the earlier.
                    res.put(fl, field.get(null).toString());
                }
            }
        } catch (Exception e) {
        }
        return res;
    }

}
