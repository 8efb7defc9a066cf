package adapter;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import model.AppGroup;

/**
 * Lists the categories; a tap is reported to the listener instead of opening a store page.
 */
public class CategoryAdapter extends AppListAdapter {

    public interface OnCategoryClickListener {
        void onCategoryClick(View item, int position, boolean change);
    }

    private OnCategoryClickListener listener;

    public CategoryAdapter(Context context, ArrayList<AppGroup> categories, OnCategoryClickListener listener) {
        super(context, categories);
        this.listener = listener;
    }

    @Override
    protected void onTileClick(View view, int position) {
        listener.onCategoryClick(view, position, false);
    }
}
