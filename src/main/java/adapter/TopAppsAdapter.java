package adapter;

import android.content.Context;

import java.util.ArrayList;

import model.NewLaunchItem;

/**
 * The new launches as app tiles.
 */
public class TopAppsAdapter extends AppListAdapter {

    public TopAppsAdapter(Context context, ArrayList<NewLaunchItem> apps) {
        super(context, apps);
    }
}
