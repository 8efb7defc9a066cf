// Stand-in for GCM's InstanceID (Google Play services not served here): a push service is not
// rebuilt; it answers a token made for this install, kept in the app's SharedPreferences.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {
    private final Context context;

    private InstanceID(Context context) {
        this.context = context;
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    public String getToken(String authorizedEntity, String scope) throws IOException {
        SharedPreferences prefs = context.getSharedPreferences("instance_id", Context.MODE_PRIVATE);
        String id = prefs.getString("token_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("token_id", id).commit();
        }
        return id + ":" + authorizedEntity + ":" + scope;
    }
}
