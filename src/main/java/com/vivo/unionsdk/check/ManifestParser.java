/*
 * Reads an XML stream with a pull parser and builds a ManifestConfig from its start tags. Each
 * start-tag name is compared against a chain of decoded constants, and a matching tag creates an
 * entry that goes into one of the config's lists, often only when a flag attribute evaluates to
 * false through Helpers.stringToBoolean. Two locals carry state from tag to tag: the last created
 * component, which receives later intent filters, and the last filter, which receives later
 * action, category and data tags. The order of tags in the document therefore decides where each
 * child ends up. Errors are logged and the partly filled config is returned, and once parsing
 * starts the stream is closed on every path.
 */
package com.vivo.unionsdk.check;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Xml;

import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

@SuppressWarnings("all")
public class ManifestParser {
    /**
     * Returns null only for a null stream; otherwise a config is always returned, possibly empty
     * or partial, and the caller's stream is closed here, so it must not be reused afterwards.
     */
    public static ManifestConfig parse(Context context, InputStream is) {
        if (is == null) {
            return null;
        } else {
            ManifestConfig mani = new ManifestConfig();
            // most recently parsed component; intent filters are attached to it
            ComponentInfo component = null;
            // Most recent filter; action, category and data tags are added to whichever filter was
            // opened last, even one that was never attached to a component.
            IntentFilter intentFilter = null;
            try {
                XmlPullParser parser = Xml.newPullParser();

                // The second argument names the character encoding used to decode the stream.
                parser.setInput(is, StringDecryptor.decodeAndDecrypt(new byte[]{}, 140));
                int eventType = parser.getEventType();

                // In XmlPullParser, 1 is END_DOCUMENT and 2 is START_TAG, so the loop visits every
                // event but acts only on start tags.
                while (1 != eventType) {
                    String name = parser.getName();
                    switch (eventType) {
                        case 2:
                            if (StringDecoder.decode(new byte[]{}, 114).equals(name)) {
                                String className = parser.getAttributeValue((String) null, StringDecryptor.decodeAndDecrypt(new byte[]{}, 46));
                                if (!TextUtils.isEmpty(className)) {
                                    // Every occurrence of the decoded placeholder in the class
                                    // name is replaced with the app's own package name, so entries
                                    // written relative to the package resolve to full names.
                                    className = className.replace(StringDecoder.decode(new byte[]{}, 38), context.getPackageName());
                                }

                                ActivityEntry activity = new ActivityEntry(className);
                                component = activity;
                                // Entries for which the helper yields false go to the receiver
                                // list and get no theme; all others go to the component list and
                                // have a theme id resolved below.
                                if (!Helpers.stringToBoolean(parser.getAttributeValue((String) null, StringDecoder.decode(new byte[]{}, 162)), true)) {
                                    mani.addReceiver(activity);
                                } else {
                                    mani.addComponent(activity);
                                    String resource = parser.getAttributeValue((String) null, StringDecryptor.decodeAndDecrypt(new byte[]{}, 164));
                                    // resource id looked up from the last segment of the attribute, 0 if absent
                                    int identifier = 0;
                                    if (!TextUtils.isEmpty(resource)) {
                                        // Keeps only the text after the last separator; with no
                                        // separator, lastIndexOf gives -1, so the start index is 0
                                        // and the whole value is kept, while a value ending in the
                                        // separator gives an empty name and the id stays 0.
                                        String resName = resource.substring(resource.lastIndexOf(StringDecryptor.decodeAndDecrypt(new byte[]{}, 150)) + 1, resource.length());
                                        if (!TextUtils.isEmpty(resName)) {
                                            // getIdentifier returns 0 when no matching resource
                                            // exists, so an unknown name behaves like a missing
                                            // attribute.
                                            identifier = context.getResources().getIdentifier(resName, StringDecryptor.decodeAndDecrypt(new byte[]{}, 101), StringDecryptor.decodeAndDecrypt(new byte[]{}, 92));
                                        }
                                    }
                                    activity.setTheme(identifier);
                                }
                            } else if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 98).equals(name)) {
                                String className = parser.getAttributeValue((String) null, StringDecryptor.decodeAndDecrypt(new byte[]{}, 8));

                                ActivityEntry activity = new ActivityEntry(className);//封装成实体类
                                if (!Helpers.stringToBoolean(parser.getAttributeValue((String) null, StringDecoder.decode(new byte[]{}, 201)), true)) {
                                    // The entry becomes the current component even when it is not
                                    // added, so filters that follow still attach to it.
                                    mani.addActivity(activity);//添加到list
                                }
                                component = activity;
                            } else if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 180).equals(name)) {
                                String componentName = parser.getAttributeValue((String) null, StringDecoder.decode(new byte[]{}, 162));
                                component = new ComponentInfo(componentName);
                                if (!Helpers.stringToBoolean(parser.getAttributeValue((String) null, StringDecryptor.decodeAndDecrypt(new byte[]{}, 112)), true)) {
                                    mani.addComponent(component);
                                }
                            } else if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 235).equals(name)) {
                                IntentFilter filter = new IntentFilter();
                                // Filters are attached only to ActivityEntry components; after a
                                // plain ComponentInfo or an ActionInfo the filter is still tracked
                                // but belongs to no entry.
                                if (component instanceof ActivityEntry) {
                                    ((ActivityEntry) component).addIntentFilter(filter);
                                }
                                intentFilter = filter;
                            } else if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 34).equals(name)) {
                                String actionName = parser.getAttributeValue((String) null, StringDecoder.decode(new byte[]{}, 114));
                                intentFilter.addAction(actionName);
                            } else if (StringDecoder.decode(new byte[]{}, 234).equals(name)) {
                                String category = parser.getAttributeValue((String) null, StringDecryptor.decodeAndDecrypt(new byte[]{}, 225));
                                intentFilter.addCategory(category);
                            } else if (StringDecoder.decode(new byte[]{}, 65).equals(name)) {

                                String dataScheme = parser.getAttributeValue((String) null, StringDecryptor.decodeAndDecrypt(new byte[]{}, 40));
                                if (!TextUtils.isEmpty(dataScheme)) {
                                    intentFilter.addDataScheme(dataScheme.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 33), context.getPackageName()));
                                }

                                String host = parser.getAttributeValue((String) null, StringDecoder.decode(new byte[]{}, 62));
                                if (!TextUtils.isEmpty(host)) {
                                    // A null port makes the authority match any port for this
                                    // host.
                                    intentFilter.addDataAuthority(host, null);
                                }

                                String path = parser.getAttributeValue((String) null, StringDecryptor.decodeAndDecrypt(new byte[]{}, 48));
                                if (!TextUtils.isEmpty(path)) {
                                    // Pattern type 0 is PatternMatcher.PATTERN_LITERAL, so the
                                    // path must match exactly.
                                    intentFilter.addDataPath(path, 0);
                                }
                            } else if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 104).equals(name)) {
                                String componentName = parser.getAttributeValue((String) null, StringDecoder.decode(new byte[]{}, 207));
                                component = new ComponentInfo(componentName);
                                // Unlike the other branches, this entry is added with no flag
                                // check.
                                mani.addReceiver(component);
                            } else if (StringDecoder.decode(new byte[]{}, 182).equals(name)) {
                                String actionName = parser.getAttributeValue((String) null, StringDecryptor.decodeAndDecrypt(new byte[]{}, 130));
                                String actionTarget = parser.getAttributeValue((String) null, StringDecryptor.decodeAndDecrypt(new byte[]{}, 220));
                                // When the action name equals this decoded constant, its target
                                // attribute is discarded and replaced with a fixed decoded value.
                                if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 203).equals(actionName)) {
                                    actionTarget = StringDecoder.decode(new byte[]{}, 252);
                                }

                                ActionInfo action = new ActionInfo(actionName, actionTarget);
                                mani.addAction(action);
                                // The action becomes the current component; since it is not an
                                // ActivityEntry, a filter opened after it is not attached
                                // anywhere.
                                component = action;
                            } else if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 220).equals(name)) {
                                if (!Helpers.stringToBoolean(parser.getAttributeValue((String) null, StringDecryptor.decodeAndDecrypt(new byte[]{}, 138)), true)) {
                                    mani.addValue(parser.getAttributeValue((String) null, StringDecoder.decode(new byte[]{}, 179)));
                                }
                            } else if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 90).equals(name)) {
                                if (!Helpers.stringToBoolean(parser.getAttributeValue((String) null, StringDecryptor.decodeAndDecrypt(new byte[]{}, 44)), true)) {
                                    mani.addTag(parser.getAttributeValue((String) null, StringDecoder.decode(new byte[]{}, 200)));
                                }
                            } else if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 40).equals(name) && !Helpers.stringToBoolean(parser.getAttributeValue((String) null, StringDecoder.decode(new byte[]{}, 104)), true)) {
                                mani.addName(parser.getAttributeValue((String) null, StringDecoder.decode(new byte[]{}, 209)));
                            }
                    }

                    // Advances to the next event; a parse error thrown here ends the loop through
                    // the catch below.
                    eventType = parser.next();
                }

                return mani;
            } catch (Exception e) {
                LOG.d(StringDecoder.decode(new byte[]{}, 39), StringDecryptor.decodeAndDecrypt(new byte[]{}, 17), e);
                // Whatever was collected before the failure is returned rather than null, so
                // callers cannot tell a partial parse from a complete one by the result.
                return mani;
            } finally {
                if (is != null) {
                    try {
                        // A failure to close is ignored so it cannot replace the value already
                        // being returned.
                        is.close();
                    } catch (IOException ignored) {
                    }
                }

            }

        }
    }

}
