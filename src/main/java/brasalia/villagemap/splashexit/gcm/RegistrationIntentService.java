package brasalia.villagemap.splashexit.gcm;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

import brasalia.villagemap.splashexit.global.AppSettings;

/**
 * Obtains this install's push token and then stores the "token" preference as true, so the hub
 * stops starting this service.
 */
public class RegistrationIntentService extends IntentService {

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            InstanceID.getInstance(this).getToken(getPackageName(), "GCM");
            AppSettings.preferences(this).edit().putBoolean("token", true).apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
