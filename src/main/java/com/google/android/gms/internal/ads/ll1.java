package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public interface ll1 {
    /**
     * Builds an ml1 from json and key, or throws s52.
     */
    ml1 a(JSONObject json, String key) throws s52;
}
