/*
 * Shows Place names on cards from the stateview layout. A tap opens SubDistrictActivity with the
 * place's name, URI and index, then shows the host activity's interstitial ad. Card colors rotate
 * through four values by position modulo 4. The list comes from the constructor by reference.
 * setItems replaces it with a copy and notifies RecyclerView. Binding runs through
 * onCreateViewHolder to inflateHolder, then through onBindViewHolder to bind.
 */
package app.cards;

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
import brasalia.villagemap.Activity.StateActivity;
import brasalia.villagemap.Activity.SubDistrictActivity;
import brasalia.villagemap.R;

public class StateAdapter extends RecyclerView.Adapter {

    /**
     * Read at bind and click time, so it must hold at least position + 1 entries whenever a bound
     * card is tapped.
     */
    private ArrayList<Place> items;
    /**
     * Stored as Context but always a StateActivity because of the constructor's parameter type.
     */
    Context context;

    public StateAdapter(ArrayList<Place> items, StateActivity context) {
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
        return inflateHolder(viewGroup, viewType);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because inflateHolder returns StateViewHolder for every view type.
        bind((StateViewHolder) viewHolder, i);

    }

    public void bind(StateViewHolder holder, final int position) {
        // Each bind sets the color explicitly so a recycled card never keeps a previous row's
        // color. For example, position 9 gives 9 % 4 = 1 and the second color.
        if (position % 4 == 0) {
            holder.card.setCardBackgroundColor(Color.parseColor("#f63b00"));
        } else if (position % 4 == 1) {
            holder.card.setCardBackgroundColor(Color.parseColor("#0584F2"));
        } else if (position % 4 == 2) {
            holder.card.setCardBackgroundColor(Color.parseColor("#00932c"));
        }else if (position % 4 == 3) {
            holder.card.setCardBackgroundColor(Color.parseColor("#8a05d3"));
        }

        // The listener captures position as a final int. A tap therefore reads whatever items
        // holds at that index when clicked.
        holder.card.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent =new Intent(context,SubDistrictActivity.class);
                // NAME, URI and POSITION are the extras SubDistrictActivity receives from this
                // adapter.
                intent.putExtra("NAME" ,items.get(position).getName());
                intent.putExtra("URI" ,items.get(position).getUri());
                intent.putExtra("flag" ,items.get(position).getUri());
                intent.putExtra("POSITION" ,position);
                // The context is cast to StateActivity for interstitialAd, which the constructor's
                // parameter type guarantees.
                context.startActivity(intent);
                ((StateActivity)context).interstitialAd.showAd();
            }
        });

        // The name shown and the name sent on click both come from items.get(position).
        holder.nameText.setText(items.get(position).getName());

    }

    public void setItems(ArrayList<Place> newItemArrayList) {
        // Copies the argument into a new list, so the caller may keep changing its own list
        // without affecting what is displayed until the next setItems.
        items=new ArrayList<Place>();
        this.items.addAll(newItemArrayList);
        // Needed so RecyclerView drops the old count and rebinds every visible card from the new
        // list.
        this.notifyDataSetChanged();

    }

    public StateViewHolder inflateHolder(ViewGroup viewGroup, int viewType) {
        // Uses stateview, unlike the stateview1 layout used by MapsAdapter and VillageAdapter, but
        // expects the same textViewName and card_view ids.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.stateview, viewGroup, false);
        return new StateViewHolder(v);
    }

    public static class StateViewHolder extends RecyclerView.ViewHolder {


        TextView nameText;
        CardView card;


        /**
         * Each lookup runs once per holder. The casts depend on stateview declaring a TextView and
         * a CardView under those ids.
         */
        public StateViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.textViewName);
            card =(CardView)view.findViewById(R.id.card_view) ;

        }
    }
}
