package adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import brasalia.villagemap.R;
import model.AppItem;

/**
 * Shows apps as tiles, a name under a placeholder icon; a tap opens the app's store page.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.TileHolder> {

    protected Context context;
    /**
     * The list is kept as given, not copied, so the adapter shows later changes to it only after
     * it is notified of them.
     */
    protected ArrayList<? extends AppItem> apps;

    public AppListAdapter(Context context, ArrayList<? extends AppItem> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the tile itself; parent is passed only
        // so the layout's params resolve against it.
        return new TileHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_tile, parent, false));
    }

    @Override
    public void onBindViewHolder(TileHolder holder, final int position) {
        holder.name.setText(apps.get(position).getName());
        // The listener captures the position passed to this bind, so a tap reports that index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTileClick(view, position);
            }
        });
    }

    protected void onTileClick(View view, int position) {
        String packageId = apps.get(position).getPackageId();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageId)));
        }
    }

    public static class TileHolder extends RecyclerView.ViewHolder {

        TextView name;

        public TileHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.app_name);
        }
    }
}
