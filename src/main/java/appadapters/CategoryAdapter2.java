package appadapters;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import adapter.AppListAdapter;
import model.AppGroup;

/**
 * A category's apps as tiles; a tap is reported to the listener, which opens the store page.
 */
public class CategoryAdapter2 extends AppListAdapter {

    public interface CategoryClickListener {
        void onItemClick(View view, int position, boolean longClick);
    }

    private CategoryClickListener listener;

    public CategoryAdapter2(Context context, ArrayList<AppGroup> apps, CategoryClickListener listener) {
        super(context, apps);
        this.listener = listener;
    }

    @Override
    protected void onTileClick(View view, int position) {
        listener.onItemClick(view, position, false);
    }
}
