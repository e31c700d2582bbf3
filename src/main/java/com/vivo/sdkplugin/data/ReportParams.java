/*
 * Holds the string fields of one report entry and moves them to and from a string map. writeToMap
 * copies each non-empty field under its own key. readFromMap sets a field only when its key maps
 * to a non-empty value, so other fields keep their values. Tags travel as one string: joinTags
 * writes each non-empty tag followed by a separator, and splitTags splits on a regex and drops
 * empty pieces. When parentId is set, getResolvedName and getResolvedExtra look up the related
 * entry through SessionManager.
 */
package com.vivo.sdkplugin.data;

import static app.crypto.StringDecoder.decode;
import static app.crypto.StringDecryptor.decodeAndDecrypt;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;

public class ReportParams {

     /**
      * The fields are public and can be assigned directly. Of the setters, only setClickUrl checks
      * its input.
      */
     public String extra;
     public String clickUrl;
     public String appId;
     public String packageName;
     public String name;
     public String channel;
     public String parentId;
    public String desc;
    public String type;
    public String source;
    public ArrayList<String> tags;
    public String version;

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppId() {
        return appId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setClickUrl(String clickUrl) {
        // A null or empty URL is ignored, so a URL set earlier is not cleared.
        if(TextUtils.isEmpty(clickUrl)) {
            return;
        }
        this.clickUrl = clickUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }


    /**
     * Null or empty fields are skipped, so any entry already in out under that key stays as it is
     * instead of being overwritten or removed.
     */
    public void writeToMap(Map<String, String> out) {
        if(!TextUtils.isEmpty(appId)) {
            out.put(decode(new byte[]{}, 217), appId);
        }

        if(!TextUtils.isEmpty(parentId)) {
            out.put(decodeAndDecrypt(new byte[]{}, 163), parentId);
        }

        if(!TextUtils.isEmpty(channel)) {
            out.put(decodeAndDecrypt(new byte[]{}, 139), channel);
        }

        if(!TextUtils.isEmpty(packageName)) {
            out.put(decodeAndDecrypt(new byte[]{}, 200), packageName);
        }

        if(!TextUtils.isEmpty(name)) {
            out.put(decode(new byte[]{}, 197), name);
        }

        if(!TextUtils.isEmpty(clickUrl)) {
            out.put(decodeAndDecrypt(new byte[]{}, 43), clickUrl);
        }

        if(!TextUtils.isEmpty(extra)) {
            out.put(decodeAndDecrypt(new byte[]{}, 25), extra);
        }

        if(!TextUtils.isEmpty(desc)) {
            out.put(decodeAndDecrypt(new byte[]{}, 183), desc);
        }

        if(!TextUtils.isEmpty(appName)) {
            out.put(decodeAndDecrypt(new byte[]{}, 243), appName);
        }

        if(!TextUtils.isEmpty(type)) {
            out.put(decodeAndDecrypt(new byte[]{}, 186), type);
        }

        if(!TextUtils.isEmpty(source)) {
            out.put(decode(new byte[]{}, 177), source);
        }

        // Tags are added only when at least one non-empty tag produced text.
        String tagContent = joinTags(tags);
        if(!TextUtils.isEmpty(tagContent)) {
            out.put(decodeAndDecrypt(new byte[]{}, 197), tagContent);
        }

        if(!TextUtils.isEmpty(version)) {
            out.put(decode(new byte[]{}, 188), version);
        }
    }

    /**
     * Uses the parent session's name when parentId is set, the session exists and its name is
     * non-empty; otherwise it falls back to this entry's name. Only one parent level is checked,
     * because it calls getName and not getResolvedName.
     */
    public String getResolvedName() {
        String resolved = name;
        if(!TextUtils.isEmpty(parentId)) {
            ReportParams params = SessionManager.getInstance().getSession(parentId);
            if(params != null) {
                String str = params.getName();
                if(!TextUtils.isEmpty(str)) {
                    return str;
                }
            }
        }

        return resolved;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String appName;

    public void setPackageName(String pkg) {
        this.packageName = pkg;
    }

    /**
     * Unlike getResolvedName, this recurses through getResolvedExtra. The extra therefore comes
     * from the highest ancestor reachable through existing sessions, even when that value is
     * empty.
     */
    public String getResolvedExtra() {
        if(!TextUtils.isEmpty(parentId)) {
            ReportParams params = SessionManager.getInstance().getSession(parentId);
            if(params != null) {
                return params.getResolvedExtra();
            }
        }
        return extra;
    }

    public String getParentId() {
        return parentId;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    /**
     * Does nothing for a null or empty map. Otherwise out must be non-null.
     */
    public static void readFromMap(Map<String,String> input, ReportParams out) {
        if(input == null || input.size() <=0) {
            return;
        }

        String tmp;
        tmp = input.get(decodeAndDecrypt(new byte[]{}, 214));
        if(!TextUtils.isEmpty(tmp)) {
            out.setAppId(tmp);
        }

        tmp = input.get(decodeAndDecrypt(new byte[]{}, 36));
        if(!TextUtils.isEmpty(tmp)) {
            out.setParentId(tmp);
        }

        tmp = input.get(decodeAndDecrypt(new byte[]{}, 29));
        if(!TextUtils.isEmpty(tmp)) {
            out.setChannel(tmp);
        }

        tmp = input.get(decode(new byte[]{}, 1));
        if(!TextUtils.isEmpty(tmp)) {
            out.setAppName(tmp);
        }

        tmp = input.get(decodeAndDecrypt(new byte[]{}, 238));
        if(!TextUtils.isEmpty(tmp)) {
            out.setName(tmp);
        }

        tmp = input.get(decode(new byte[]{}, 221));
        if(!TextUtils.isEmpty(tmp)) {
            out.setClickUrl(tmp);
        }

        tmp = input.get(decode(new byte[]{}, 103));
        if(!TextUtils.isEmpty(tmp)) {
            out.setExtra(tmp);
        }


        tmp = input.get(decode(new byte[]{}, 73));
        if(!TextUtils.isEmpty(tmp)) {
            out.setDesc(tmp);
        }

        tmp = input.get(decode(new byte[]{}, 39));
        if(!TextUtils.isEmpty(tmp)) {
            out.setPackageName(tmp);
        }

        tmp = input.get(decode(new byte[]{}, 33));
        if(!TextUtils.isEmpty(tmp)) {
            out.setType(tmp);
        }

        tmp = input.get(decodeAndDecrypt(new byte[]{}, 235));
        if(!TextUtils.isEmpty(tmp)) {
            out.setSource(tmp);
        }

        tmp = input.get(decodeAndDecrypt(new byte[]{}, 2));
        if(!TextUtils.isEmpty(tmp)) {
            // Tags are replaced only when splitting gives at least one non-empty tag.
            ArrayList<String> tt = splitTags(tmp);
            if(tt != null && tt.size()> 0) {
                out.setTags(tt);
            }
        }

        tmp = input.get(decode(new byte[]{}, 19));
        if(!TextUtils.isEmpty(tmp)) {
            out.setVersion(tmp);
        }
    }

    /**
     * Returns null for a null or empty list. For tags a and b the result is a, separator, b,
     * separator, so the last tag is also followed by the separator. A list of only empty tags
     * gives an empty string.
     */
    private static String joinTags(ArrayList<String> tags) {
        if(tags!= null && tags.size()> 0) {
            StringBuilder sb = new StringBuilder();
            for(String t : tags) {
                if(TextUtils.isEmpty(t)) {
                    continue;
                }
                sb.append(t);
                sb.append(decodeAndDecrypt(new byte[]{}, 11));
            }
            return sb.toString();
        }
        return null;
    }

    private static ArrayList<String> splitTags(String tagContent) {
        if(TextUtils.isEmpty(tagContent)) {
            return null;
        }

        ArrayList<String> tags = new ArrayList<String>();
        // Empty pieces from leading or repeated separators are dropped below, and String.split
        // already discards trailing empty strings.
        String regex = decodeAndDecrypt(new byte[]{}, 40);
        String[] array = tagContent.split(regex);
        if(array != null && array.length > 0) {
            for(String tag : array) {
                if(!TextUtils.isEmpty(tag)) {
                    tags.add(tag);
                }
            }
            return tags;
        }

        return tags;
    }
}
