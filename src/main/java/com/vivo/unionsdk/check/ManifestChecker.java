/*
 * Checks the host app's packaged configuration against an expected configuration read from an
 * asset. The asset bytes are parsed by ManifestParser into a ManifestConfig, the installed package
 * details are loaded into an AppInfo, and a fixed series of checks compares the two. Each check
 * appends a message to the shared mErrorMsg list instead of stopping, so one run gathers every
 * mismatch it meets. If the asset cannot be opened, read or parsed, or the package details cannot
 * be loaded, the remaining checks are skipped. reportFailures runs from the finally block of
 * doTask, logs the joined messages, and throws IllegalArgumentException when at least one message
 * was recorded.
 */
package com.vivo.unionsdk.check;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.unionsdk.AppInfo;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.MiitHelper;
import com.vivo.unionsdk.utils.SafetyTask;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ManifestChecker extends SafetyTask {
    /**
     * Application context taken in the constructor; later used for assets, resources and the
     * package name.
     */
    private Context context;
    /**
     * Collected failure messages, most of them a decoded prefix followed by the offending
     * activity, service, meta-data key or resource name; an empty list at report time means every
     * check passed.
     */
    private ArrayList<String> mErrorMsg = new ArrayList<String>();

    public ManifestChecker(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void doTask() {
        InputStream input = null;
        try {
            try {
                // An IOException here is only logged, leaving input null so the check below
                // records the failure.
                input = context.getAssets().open(StringDecryptor.decodeAndDecrypt(new byte[]{}, 103));
            } catch (IOException e) {
                LOG.e(StringDecoder.decode(new byte[]{}, 210), StringDecryptor.decodeAndDecrypt(new byte[]{}, 104), e);
            }
            if (input == null) {
                mErrorMsg.add(StringDecoder.decode(new byte[]{}, 30));
                return;
            }
            // source stays null only when readAll threw; that path logs and returns without adding
            // a message, so reportFailures then sees only what was already collected.
            byte[] source = null;
            try {
                source = readAll(input);
            } catch (IOException e) {
                LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 252), StringDecryptor.decodeAndDecrypt(new byte[]{}, 195), e);
            }
            if (source == null) {
                LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 163), StringDecoder.decode(new byte[]{}, 25));
                return;
            }
            ManifestConfig config = ManifestParser.parse(context, new ByteArrayInputStream(source));
            if (config == null) { // illegal config...
                mErrorMsg.add(StringDecoder.decode(new byte[]{}, 60));
                return;
            }
            AppInfo appInfo = PackageInfoLoader.loadPackageInfo(context);
            if (appInfo == null) { // load information failed...
                mErrorMsg.add(StringDecoder.decode(new byte[]{}, 160));
                return;
            }
            // The checks are independent of each other and run in this fixed order, each appending
            // to mErrorMsg; the last two read the context rather than the parsed AppInfo.
            checkComponents(config, appInfo);
            checkForbidden(config, appInfo);
            checkConflicts(config, appInfo);
            checkMissingEntries(config, appInfo);
            checkMetaData(config, appInfo);
            checkOutwardConfig();
            checkResources(config);
        } finally {
            // Closing here and reporting in the same finally means the stream is released and the
            // collected messages are reported on every early return as well as on normal
            // completion.
            FileUtils.closeQuietly(input);
            reportFailures();
        }
    }

    /**
     * Joins every message with a decoded separator after each one, substitutes a fallback text
     * when nothing was joined, wraps the result in a decoded prefix and suffix, and logs it at
     * info level. For messages "a" and "b" the joined text is a, separator, b, separator.
     */
    private void reportFailures() {
        StringBuilder msg = new StringBuilder();
        for (String s : mErrorMsg) {
            msg.append(s).append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 247));
        }
        if (TextUtils.isEmpty(msg.toString())) {
            msg.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 138));
        }
        String formatMsg = StringDecryptor.decodeAndDecrypt(new byte[]{}, 234) +
                                msg.toString() +
                                StringDecryptor.decodeAndDecrypt(new byte[]{}, 108);
        LOG.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 246), formatMsg);
        // The throw depends on the list size, not the text, so the fallback text added above for
        // an empty list never causes an exception.
        if (!mErrorMsg.isEmpty()) {
            throw new IllegalArgumentException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 173) +
            msg.toString() +
            StringDecryptor.decodeAndDecrypt(new byte[]{}, 172));
        }
    }

    /**
     * For each expected activity, a missing activity and a differing theme each add a message, and
     * only a matching theme leads on to the intent-filter comparison. A second pass reports every
     * forbidden activity name that the app does declare.
     */
    private void checkComponents(ManifestConfig config, AppInfo appInfo) {
        ArrayList<ActivityEntry> infos = config.getActivities();
        ArrayList<ActivityEntry> forbiddens = config.getForbiddenActivities();
        Map<String, ActivityEntry> actives = appInfo.getActivities();
        for (ActivityEntry entry : infos) {
            String act = entry.getName();
            ActivityEntry existsEntry = actives.get(act);
            if (existsEntry == null) {
                mErrorMsg.add(StringDecoder.decode(new byte[]{}, 116) + act);
            } else {
                if (entry.getTheme() != existsEntry.getTheme()) {
                    mErrorMsg.add(StringDecoder.decode(new byte[]{}, 69) + act);
                } else {
                    // compareIntentFilters adds at most one message, so each expected activity
                    // yields at most one message from this branch.
                    compareIntentFilters(entry.getIntentFilters(), existsEntry.getIntentFilters(), act);
                }
            }
        }

        for (ActivityEntry en : forbiddens) {
            String act = en.getName();
            if (actives.get(act) != null) {
                mErrorMsg.add(StringDecryptor.decodeAndDecrypt(new byte[]{}, 211) + act);
            }
        }
    }

    /**
     * merged holds the expected filters and appProvided the app's own. Every filter starts out as
     * unmatched on its side, and a pair that covers each other is removed from both lists;
     * anything left on either side gives one message naming the component. Example: merged {F1,
     * F2} and app {G1} with F1 covering G1 leaves missing empty and redundancies {F2}, so one
     * message is added.
     */
    private void compareIntentFilters(ArrayList<IntentFilter> merged, ArrayList<IntentFilter> appProvided, String component) {
        List<IntentFilter> redundanciesInMerge = null;
        List<IntentFilter> missingInMerge = null;

        int mergedSize = merged.size();
        int appProvidedSize = appProvided.size();
        // When both lists are empty, missingInMerge is an empty copy and redundanciesInMerge stays
        // null, so no message is added.
        if (mergedSize == 0) { // => all in missing
            missingInMerge = new ArrayList<IntentFilter>();
            missingInMerge.addAll(appProvided);
        } else {
            if (appProvidedSize == 0) { // => reverse
                redundanciesInMerge = new ArrayList<IntentFilter>();
                redundanciesInMerge.addAll(merged);
            } else { // both have contents
                redundanciesInMerge = new ArrayList<IntentFilter>();
                missingInMerge = new ArrayList<IntentFilter>();
                redundanciesInMerge.addAll(merged);
                missingInMerge.addAll(appProvided);
                for (int i = 0; i < mergedSize; ++i) {
                    IntentFilter entryInMerge = merged.get(i);
                    boolean has = false;
                    for (int j = 0; j < appProvidedSize; ++j) {
                        IntentFilter entryInApp = appProvided.get(j);
                        if (filtersCover(entryInMerge, entryInApp)) {
                            has = true;
                            // 事实上，只要存在就可以在 redundancies & missing 中删除了。
                            // if present => then remove from missing
                            missingInMerge.remove(entryInApp);
                        }
                    }
                    // A merged filter is dropped from the redundancies once it has matched at
                    // least one app filter, however many it matched.
                    if (has) {
                        // if present => then remove from redundancies
                        redundanciesInMerge.remove(entryInMerge);
                    }
                }
            }
        }
        if ((missingInMerge != null && missingInMerge.size() > 0) ||
                (redundanciesInMerge != null && redundanciesInMerge.size() > 0)) {
            // something missing or redundancies
            mErrorMsg.add(StringDecoder.decode(new byte[]{}, 11) + component);
        }
    }

    // 确定A是否覆盖了B
    private boolean filtersCover(IntentFilter entryA, IntentFilter entryB) {
        // The five parts are checked as actions, categories, data schemes, data authorities and
        // data paths, and the first part that fails ends the check with false.
        if (!filterPartCovers(entryA, entryB, 0))
            return false;
        if (!filterPartCovers(entryA, entryB, 1))
            return false;
        if (!filterPartCovers(entryA, entryB, 2))
            return false;
        if (!filterPartCovers(entryA, entryB, 3))
            return false;
        if (!filterPartCovers(entryA, entryB, 4))
            return false;
        return true;
    }

    // 确定entryA是否包含了entryB的类别
    // 确定两个filter的size是否相同
    private boolean filterPartCovers(IntentFilter entryA, IntentFilter entryB, int type) {
        // Both counts start at zero, so a type outside 0 to 4 skips both loops and counts as
        // covered.
        int sizeA = 0;
        int sizeB = 0;

        switch (type) {
            case 0: { // for action
                sizeA = entryA.countActions();
                sizeB = entryB.countActions();
            }
            break;
            case 1: { // category
                sizeA = entryA.countCategories();
                sizeB = entryB.countCategories();
            }
            break;
            case 2: { // data scheme
                sizeA = entryA.countDataSchemes();
                sizeB = entryB.countDataSchemes();
            }
            break;
            case 3: { // data authority
                sizeA = entryA.countDataAuthorities();
                sizeB = entryB.countDataAuthorities();
            }
            break;
            case 4: { // data path
                sizeA = entryA.countDataPaths();
                sizeB = entryB.countDataPaths();
            }
            break;
        }

        // Differing counts fail at once, so {a} never covers {a, b} even though a appears in both.
        if (sizeA != sizeB) { // type count not equal => all not equal
            return false;
        }

        // Each value of A is searched in all of B without marking entries already used, so A {x,
        // x} covers B {x, y}.
        for (int A = 0; A < sizeA; ++A) {
            boolean found = false; // 记录已经找到相同的值
            for (int B = 0; B < sizeB; ++B) {
                String valueA = null;
                String valueB = null;
                switch (type) {
                    case 0: { // for action
                        valueA = entryA.getAction(A);
                        valueB = entryB.getAction(B);
                    }
                    break;
                    case 1: { // category
                        valueA = entryA.getCategory(A);
                        valueB = entryB.getCategory(B);
                    }
                    break;
                    case 2: { // data scheme
                        valueA = entryA.getDataScheme(A);
                        valueB = entryB.getDataScheme(B);
                    }
                    break;
                    case 3: { // data authority
                        // Authorities are compared by host only, so two filters that differ only
                        // in port count as equal here.
                        valueA = entryA.getDataAuthority(A).getHost();
                        valueB = entryB.getDataAuthority(B).getHost();
                    }
                    break;
                    case 4: { // data path
                        // Paths are compared by their path string alone; the pattern type is not
                        // part of the match.
                        valueA = entryA.getDataPath(A).getPath();
                        valueB = entryB.getDataPath(B).getPath();
                    }
                    break;
                }
                if (valueA.equals(valueB)) {
                    found = true;
                }
            }
            if (!found) { // 如果遍历完全部值，还是不能找到，则索引已经失败
                return false;
            }
        }
        return true;
    }

    /**
     * Reports every forbidden service name that is present in the app's component map.
     */
    private void checkForbidden(ManifestConfig config, AppInfo appInfo) {
        Map<String, ComponentInfo> actives = appInfo.getComponentMap();
        ArrayList<ComponentInfo> forbiddens = config.getForbiddenServices();
        for (ComponentInfo cinfo : forbiddens) {
            String name = cinfo.getName();
            ComponentInfo foundEntry = actives.get(name);
            if (foundEntry != null) {
                mErrorMsg.add(StringDecoder.decode(new byte[]{}, 237) + name);
            }
        }
    }

    /**
     * Same presence test as checkForbidden, applied to conflicting activities against the app's
     * activity map.
     */
    private void checkConflicts(ManifestConfig config, AppInfo appInfo) {
        Map<String, ActivityEntry> actives = appInfo.getActivityMap();
        ArrayList<ActivityEntry> conflicts = config.getConflictingActivities();
        for (ActivityEntry en : conflicts) {
            String act = en.getName();
            if (actives.get(act) != null) {
                mErrorMsg.add(StringDecoder.decode(new byte[]{}, 33) + act);
            }
        }
    }

    /**
     * The inverse of checkForbidden: each expected service that the app does not declare adds a
     * message.
     */
    private void checkMissingEntries(ManifestConfig config, AppInfo appInfo) {
        Map<String, ComponentInfo> actives = appInfo.getServices();
        ArrayList<ComponentInfo> services = config.getServices();
        for (ComponentInfo cinfo : services) {
            String name = cinfo.getName();
            ComponentInfo foundEntry = actives.get(name);
            if (foundEntry == null) {
                mErrorMsg.add(StringDecryptor.decodeAndDecrypt(new byte[]{}, 240) + name);
            }
        }
    }

    /**
     * With no expected entries there is nothing to check. With no meta-data bundle, every expected
     * key is reported. Otherwise an empty or absent actual value gets one message, and a non-empty
     * expected value that differs from the actual one gets another; an empty expected value only
     * requires the key to be present.
     */
    private void checkMetaData(ManifestConfig config, AppInfo appInfo) {
        ArrayList<ActionInfo> expectedMetas = config.getMetaDataItems();
        Bundle data = appInfo.getMetaData();
        if (expectedMetas.isEmpty()) { // empty
            return ;
        }

        if (data == null) {
            for (ActionInfo en : expectedMetas) {
                mErrorMsg.add(StringDecoder.decode(new byte[]{}, 87) + en.getName());
            }
        } else {
            for (ActionInfo en : expectedMetas) {
                String key = en.getName();
                String value = en.getValue();
                // Bundle.getString returns null when the key is absent or its value is not a
                // String, so a non-string meta-data value is reported as missing.
                String actualValue = data.getString(key);
                if (TextUtils.isEmpty(actualValue)) {
                    mErrorMsg.add(StringDecryptor.decodeAndDecrypt(new byte[]{}, 130) + key);
                } else if (!TextUtils.isEmpty(value) && !value.equals(actualValue)) {
                    mErrorMsg.add(StringDecryptor.decodeAndDecrypt(new byte[]{}, 120) + key);
                }
            }
        }
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1. It leaves the stream open, and
     * doTask closes it.
     */
    private static byte[] readAll(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n = 0;
        while ((n = input.read(buffer)) != -1) {
            output.write(buffer, 0, n);
        }
        return output.toByteArray();
    }

    /**
     * Runs only when MiitHelper.isOutward is true. It reads a second asset as JSON and walks three
     * nested levels, where each level's value is a string that is parsed again as a JSON object.
     * The leaf must be non-empty and must differ from a decoded value, and any level that fails
     * adds the same message and stops.
     */
    private void checkOutwardConfig(){
        if(!MiitHelper.isOutward()){
            return;
        }
        InputStream input = null;
        try {
            input = context.getAssets().open(StringDecoder.decode(new byte[]{},70));
            if(input == null){
                mErrorMsg.add(StringDecryptor.decodeAndDecrypt(new byte[]{}, 138));
                return;
            }
            // Lines are joined without separators, which keeps the text valid JSON because line
            // breaks are only whitespace there.
            BufferedReader br = new BufferedReader(new InputStreamReader(input));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            JSONObject root = new JSONObject(sb.toString());
            String section = JsonParser.getString(root, StringDecoder.decode(new byte[]{},22));
            if(TextUtils.isEmpty(section)){
                mErrorMsg.add(StringDecoder.decode(new byte[]{},169));
                return;
            }
            JSONObject sectionObject = new JSONObject(section);
            String subsection = JsonParser.getString(sectionObject , StringDecryptor.decodeAndDecrypt(new byte[]{},12));
            if(TextUtils.isEmpty(subsection)){
                mErrorMsg.add(StringDecoder.decode(new byte[]{},169));
                return;
            }
            JSONObject subsectionObject = new JSONObject(subsection);
            String leafValue = JsonParser.getString(subsectionObject , StringDecryptor.decodeAndDecrypt(new byte[]{},102));
            if(TextUtils.isEmpty(leafValue) || leafValue.equals(StringDecoder.decode(new byte[]{},106))){
                mErrorMsg.add(StringDecoder.decode(new byte[]{},169));
                return;
            }
        } catch (IOException e) {
            LOG.e(StringDecoder.decode(new byte[]{},33), StringDecryptor.decodeAndDecrypt(new byte[]{},154), e);
            if (input == null) {
                mErrorMsg.add(StringDecryptor.decodeAndDecrypt(new byte[]{},252));
            }
        }catch (JSONException e){
            LOG.e(StringDecoder.decode(new byte[]{},101), StringDecoder.decode(new byte[]{},205), e);
        }finally {
            if(input != null){
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Looks up each name from three lists under a different decoded resource type in the app's own
     * package. getIdentifier returns 0 when no such resource exists, so a positive id means the
     * resource is present, and each list reports that with its own message prefix.
     */
    private void checkResources(ManifestConfig config) {
        ArrayList<String> primaryResources = config.getPrimaryResources();
        ArrayList<String> secondaryResources = config.getSecondaryResources();
        ArrayList<String> tertiaryResources = config.getTertiaryResources();
        for (String resourceName : primaryResources) {
            if (context.getResources().getIdentifier(resourceName, StringDecryptor.decodeAndDecrypt(new byte[]{}, 75), context.getPackageName()) > 0) {
                mErrorMsg.add(StringDecryptor.decodeAndDecrypt(new byte[]{},101) + resourceName);
            }
        }

        for (String resourceName : secondaryResources) {
            if (context.getResources().getIdentifier(resourceName, StringDecryptor.decodeAndDecrypt(new byte[]{},33), context.getPackageName()) > 0) {
                mErrorMsg.add(StringDecryptor.decodeAndDecrypt(new byte[]{},60) + resourceName);
            }
        }

        for (String resourceName : tertiaryResources) {
            if (context.getResources().getIdentifier(resourceName, StringDecoder.decode(new byte[]{},112), context.getPackageName()) > 0) {
                mErrorMsg.add(StringDecoder.decode(new byte[]{},249) + resourceName);
            }
        }
    }
}
