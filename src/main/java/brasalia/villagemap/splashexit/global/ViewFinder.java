package brasalia.villagemap.splashexit.global;

import android.view.View;

public class ViewFinder {

    /** Finds the view with the given id under root, such as a window's decor view. */
    public static View findView(View root, int id) {
        return root.findViewById(id);
    }
}
