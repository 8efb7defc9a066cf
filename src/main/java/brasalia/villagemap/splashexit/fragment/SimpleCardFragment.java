/*
 * Pages are made through newInstance, which puts the title in the arguments bundle; onCreateView
 * reads it back and returns a centered TextView built in code, with no layout file.
 */
package brasalia.villagemap.splashexit.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A page of the FEATURED/TOP pager that shows its title.
 */
public class SimpleCardFragment extends Fragment {

    public static SimpleCardFragment newInstance(String title) {
        SimpleCardFragment fragment = new SimpleCardFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        // Arguments are restored with the fragment when the system recreates it, so onCreateView
        // still finds the title; a field set here would be lost.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getActivity());
        text.setGravity(Gravity.CENTER);
        text.setText(getArguments().getString("title"));
        return text;
    }
}
