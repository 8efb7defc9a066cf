/*
 * Shows a list of Place objects as cards with a name and an image, and opens StateActivity for the
 * tapped card. RecyclerView calls onCreateViewHolder, which inflates card_layout through
 * inflateHolder. It then calls onBindViewHolder, which passes the holder and position to bind. The
 * same items list drives both getItemCount and every bind.
 */
package app.cards;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import model.Place;
import brasalia.villagemap.Activity.MainActivity;
import brasalia.villagemap.Activity.StateActivity;
import brasalia.villagemap.R;

public class MainAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference, so changes the caller makes to this list show up only after RecyclerView
     * rebinds or recounts.
     */
    private ArrayList<Place> items;
    /**
     * Used to build and start the Intent in the click handler.
     */
    Context context;

    /**
     * Requires a MainActivity because the click handler casts the context back to it to reach
     * interstitialAd. The list is kept by reference.
     */
    public MainAdapter(ArrayList<Place> items, MainActivity context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // create a new view
        return   inflateHolder(viewGroup, viewType);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only returns MainViewHolder, whatever the view
        // type.
        bind((MainViewHolder) viewHolder, i);

    }

    public void bind( MainViewHolder holder, final int position) {

        // A new listener is set on each bind because holders are recycled, and a listener left
        // from a previous row would open the wrong place.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               Intent intent =new Intent(context,StateActivity.class);
                // The handler reads items at click time with the position captured when the row
                // was bound, so NAME comes from the list as it is when tapped.
                intent.putExtra("NAME" ,items.get(position).getName());
                intent.putExtra("POSITION" ,position);
                context.startActivity(intent);
                ((MainActivity)context).interstitialAd.showAd();
            }
        });

        holder.nameText.setText(items.get(position).getName());
        // getImageResource is treated as a drawable resource id.
        holder.image.setImageResource(items.get(position).getImageResource());

    }

    public MainViewHolder inflateHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with attachToRoot false applies the parent's layout params but leaves adding
        // the view to RecyclerView, which attaches item views itself.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.card_layout, viewGroup, false);
        return new MainViewHolder(v);
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {


        TextView nameText;
        ImageView image;
        CardView card;


        public MainViewHolder(View view) {
            super(view);
            // Views are looked up once per holder so bind does not repeat findViewById on each
            // rebind, and each cast relies on the layout's view types.
            nameText = (TextView) view.findViewById(R.id.textViewName);
            image=(ImageView)view.findViewById(R.id.imageView);
            card =(CardView)view.findViewById(R.id.card_view) ;

        }
    }
}
