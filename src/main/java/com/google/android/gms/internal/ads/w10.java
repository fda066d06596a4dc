package com.google.android.gms.internal.ads;

import data.JsonLoader;

import org.json.JSONObject;

import data.JsonLoader;

/**
 * Fetches a JSON document from the content server.
 */
public final class w10 {
    /**
     * GETs url and parses the body as a JSON object; null when the request or the parse fails.
     */
    public static JSONObject d(String url) {
        return JsonLoader.loadJson(url);
    }
}
