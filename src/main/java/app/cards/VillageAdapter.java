/*
 * Shows Place names on colored cards from stateview1. A tap opens VillageActivity with the place's
 * name, URI and index, then shows the host's interstitial ad. As in the other card adapters,
 * RecyclerView creates holders through onCreateViewHolder and inflateHolder, then fills them
 * through onBindViewHolder and bind. setItems replaces the shown list with a copy and triggers a
 * full rebind. Colors repeat every four rows, starting again at positions 0, 4, 8 and so on.
 */
package app.cards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import model.Place;
import brasalia.villagemap.Activity.SubDistrictActivity;
import brasalia.villagemap.Activity.VillageActivity;
import brasalia.villagemap.R;

public class VillageAdapter extends RecyclerView.Adapter {

    /**
     * Holds the constructor's list by reference until setItems swaps in its own copy.
     */
    private ArrayList<Place> items;
    /**
     * Used both to start VillageActivity and, after a cast, to reach interstitialAd on the host.
     */
    Context context;

    /**
     * Any Activity is accepted, but the context must be a SubDistrictActivity. The click handler
     * casts to it for interstitialAd and would throw a ClassCastException after starting the activity.
     */
    public VillageAdapter(ArrayList<Place> items, Activity context) {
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
        // Only VillageViewHolder is created by inflateHolder, so this cast does not fail.
        bind((VillageViewHolder) viewHolder, i);

    }

    public void bind( VillageViewHolder holder, final int position) {
        // Row 3 gives 3 % 4 = 3 and takes the fourth color. Row 4 wraps back to 0 and the first
        // color. Every non-negative position matches one branch, so recycled cards are always
        // recolored.
        if (position % 4 == 0) {
            holder.card.setCardBackgroundColor(Color.parseColor("#f63b00"));
        } else if (position % 4 == 1) {
            holder.card.setCardBackgroundColor(Color.parseColor("#0584F2"));
        } else if (position % 4 == 2) {
            holder.card.setCardBackgroundColor(Color.parseColor("#00932c"));
        }else if (position % 4 == 3) {
            holder.card.setCardBackgroundColor(Color.parseColor("#8a05d3"));
        }

        // Reassigned on each bind so a reused card view opens its current row's place.
        holder.card.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent =new Intent(context,VillageActivity.class);
                // Extras are read from items at click time using the bound position.
                intent.putExtra("NAME" ,items.get(position).getName());
                intent.putExtra("URI" ,items.get(position).getUri());
                intent.putExtra("flag" ,items.get(position).getUri());
                intent.putExtra("POSITION" ,position);
                // VillageActivity is started first, and the ad call runs after it within the same
                // click.
                context.startActivity(intent);
                ((SubDistrictActivity)context).interstitialAd.showAd();
            }
        });

        // The text is reset on each bind because the holder may still show a previous row's name.
        holder.nameText.setText(items.get(position).getName());

    }

    public void setItems(ArrayList<Place> newItemArrayList) {
        // A new list is created and filled, so the adapter stops sharing the constructor's list.
        // An empty argument leaves zero rows.
        items=new ArrayList<Place>();
        this.items.addAll(newItemArrayList);
        // Tells RecyclerView to recount and rebind every visible row from the replaced list.
        this.notifyDataSetChanged();

    }

    public VillageViewHolder inflateHolder(ViewGroup viewGroup, int viewType) {
        // Shares the stateview1 layout with MapsAdapter. attachToRoot is false because
        // RecyclerView attaches item views itself.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.stateview1, viewGroup, false);
        return new VillageViewHolder(v);
    }

    public static class VillageViewHolder extends RecyclerView.ViewHolder {


        TextView nameText;
        CardView card;


        /**
         * The view references are cached once so each bind only sets values, and the casts depend
         * on stateview1's view types.
         */
        public VillageViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.textViewName);
            card =(CardView)view.findViewById(R.id.card_view) ;

        }
    }
}
