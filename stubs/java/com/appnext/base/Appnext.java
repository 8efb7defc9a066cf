// Stand-in for the Appnext ad SDK (not served here): serves no ads.
package com.appnext.base;

import android.content.Context;

public class Appnext {

    public static void init(Context context) {
    }
}
