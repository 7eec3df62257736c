/*
 * Builds one configuration entry from JSON. It holds two normalized names, a normalized
 * description, an enabled flag, a list of network names, a list of AdMetadata, a map of
 * ConsentFlags and a map of ScriptFunction commands. Every optional JSON section that is absent
 * becomes an empty collection, so the four collection fields are never null. toString prints the
 * commands sorted with MultiTypeComparator, each followed by a blank line.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.calendar.MultiTypeComparator;

public final class AdConfigPayload {
    public final ArrayList items;
    public final HashMap valueMap;
    public final ArrayList networkList;
    public final String primaryName;
    public final String description;
    public final String secondaryName;
    public final HashMap commandMap;
    public final boolean enabled;

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public final String toString() {
        // Copies the command values into a new list so that sorting does not touch the map.
        ArrayList arrayList = new ArrayList(this.commandMap.values());
        Collections.sort(arrayList, new MultiTypeComparator(2));
        StringBuilder sb = new StringBuilder();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            sb.append(((ScriptFunction) it.next()).toString());
            sb.append("\n\n");
        }
        return sb.toString();
    }

    public AdConfigPayload(String secondaryName, String primaryName, JSONObject jSONObject) {
        // The constructor takes the secondary name first and the primary name second.
        this.primaryName = NameUtils.normalize(primaryName);
        this.secondaryName = NameUtils.normalize(secondaryName);
        String strOptString = jSONObject.optString(StringFog.decrypt("", ""));
        this.description = NameUtils.normalize(strOptString);
        this.enabled = jSONObject.optBoolean(StringFog.decrypt("", ""));
        JSONArray jSONArrayOptJSONArray = jSONObject.optJSONArray(StringFog.decrypt("", ""));
        ArrayList<String> arrayList = null;
        if (jSONArrayOptJSONArray != null) {
            ArrayList<String> arrayList2 = new ArrayList<>();
            for (int i = 0; i < jSONArrayOptJSONArray.length(); i++) {
                // Entries that normalize to null are dropped, so the list can be shorter than the
                // JSON array.
                String strA = NameUtils.normalize(jSONArrayOptJSONArray.optString(i));
                if (strA != null) {
                    arrayList2.add(strA);
                }
            }
            arrayList = arrayList2;
        }
        this.networkList = arrayList == null ? new ArrayList() : arrayList;
        JSONArray jSONArrayOptJSONArray2 = jSONObject.optJSONArray(StringFog.decrypt("", ""));
        ArrayList<AdMetadata> arrayList3 = null;
        if (jSONArrayOptJSONArray2 != null) {
            ArrayList<AdMetadata> arrayList4 = new ArrayList();
            for (int i2 = 0; i2 < jSONArrayOptJSONArray2.length(); i2++) {
                // optJSONObject gives null for an element that is not an object, and that null is
                // passed to AdMetadata unchanged.
                arrayList4.add(new AdMetadata(jSONArrayOptJSONArray2.optJSONObject(i2)));
            }
            arrayList3 = arrayList4;
        }
        this.items = arrayList3 == null ? new ArrayList() : arrayList3;
        JSONObject jSONObjectOptJSONObject = jSONObject.optJSONObject(StringFog.decrypt("", ""));
        HashMap map = null;
        if (jSONObjectOptJSONObject != null) {
            // LinkedHashMap keeps the JSON key order; each key maps to ConsentFlags built from its
            // nested object.
            HashMap map2 = new LinkedHashMap();
            Iterator itKeys = jSONObjectOptJSONObject.keys();
            while (itKeys.hasNext()) {
                String strValueOf = String.valueOf(itKeys.next());
                map2.put(strValueOf, new ConsentFlags(jSONObjectOptJSONObject.optJSONObject(strValueOf)));
            }
            map = map2;
        }
        this.valueMap = map == null ? new HashMap() : map;
        // Each command is linked to the one created before it.
        ScriptFunction scriptFunction = null;
        JSONObject jSONObjectOptJSONObject2 = jSONObject.optJSONObject(StringFog.decrypt("", ""));
        LinkedHashMap linkedHashMap = null;
        if (jSONObjectOptJSONObject2 != null) {
            LinkedHashMap linkedHashMap2 = new LinkedHashMap();
            Iterator itKeys2 = jSONObjectOptJSONObject2.keys();
            while (itKeys2.hasNext()) {
                String strValueOf2 = String.valueOf(itKeys2.next());
                // The first command gets null as its predecessor. After the loop, scriptFunction
                // holds the last command created in key order.
                scriptFunction = new ScriptFunction(this, strValueOf2, jSONObjectOptJSONObject2.optJSONObject(strValueOf2), scriptFunction);
                linkedHashMap2.put(strValueOf2, scriptFunction);
            }
            linkedHashMap = linkedHashMap2;
        }
        // When the section is missing, the fallback is an empty plain HashMap.
        this.commandMap = linkedHashMap == null ? new HashMap() : linkedHashMap;
    }
}
