// Stand-in for the Appnext ad SDK (not served here): serves no ads.
package com.appnext.core.callbacks;

public interface OnAdOpened {
    void adOpened();
}
