package brasalia.villagemap.splashexit.global;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import brasalia.villagemap.splashexit.activity.ActivityCatwiseMore;
import brasalia.villagemap.splashexit.activity.ExitActivity;
import brasalia.villagemap.splashexit.activity.SplashActivity;

/**
 * Registered by a screen for the connectivity broadcast; on each one it starts that screen's
 * load, which goes to the server when online and to the cached JSON when not.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private Context screen;

    public NetworkChangeReceiver(Context screen) {
        this.screen = screen;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (screen instanceof SplashActivity) {
            ((SplashActivity) screen).loadData();
        } else if (screen instanceof ExitActivity) {
            ((ExitActivity) screen).refreshAds();
        } else if (screen instanceof ActivityCatwiseMore) {
            ((ActivityCatwiseMore) screen).refreshCategories();
        }
    }
}
