/*
 * Declares a single parsing step that turns a JSON object and a key into an AdConfigEntry.
 */
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public interface AdConfigEntryParser {
    /**
     * Builds an AdConfigEntry from json and key, or throws AdConfigParseException.
     */
    AdConfigEntry parse(JSONObject json, String key) throws AdConfigParseException;
}
