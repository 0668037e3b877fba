package net.duohuo.core.net;

import com.alibaba.fastjson.JSONObject;

/** The reply to a request: its JSON, or null when the request failed. */
public class Result {
    /**
     * Check for null before reading, or read through SafeJsonUtil.
     */
    public final JSONObject json;

    public Result(JSONObject json) {
        this.json = json;
    }
}
