/*
 * Lists Place names on cards from stateview1 and opens MapsActivity with the tapped place's name,
 * URI and index. Card backgrounds cycle through four fixed colors by position. The constructor
 * keeps the caller's list itself. setItems instead swaps in a copy of a new list and makes
 * RecyclerView rebind. The click handler only needs a plain Context, so any Activity works as the
 * host.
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
import brasalia.villagemap.Activity.MapsActivity;
import brasalia.villagemap.R;

public class MapsAdapter extends RecyclerView.Adapter {

    private ArrayList<Place> items;
    /**
     * Only used to build and start the Intent, with no cast, which is why the constructor accepts
     * any Activity.
     */
    Context context;

    public MapsAdapter(ArrayList<Place> items, Activity context) {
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
        // Safe cast because inflateHolder is the only source of holders here.
        bind((MapsViewHolder) viewHolder, i);

    }

    public void bind( MapsViewHolder holder, final int position) {
        // position % 4 picks the color. Position 6 gives 6 % 4 = 2, the third color. RecyclerView
        // positions are non-negative, so exactly one branch runs, and a recycled card is always
        // repainted for its new row.
        if (position % 4 == 0) {
            holder.card.setCardBackgroundColor(Color.parseColor("#f63b00"));
        } else if (position % 4 == 1) {
            holder.card.setCardBackgroundColor(Color.parseColor("#0584F2"));
        } else if (position % 4 == 2) {
            holder.card.setCardBackgroundColor(Color.parseColor("#00932c"));
        }else if (position % 4 == 3) {
            holder.card.setCardBackgroundColor(Color.parseColor("#8a05d3"));
        }

        // Replaced on every bind so a recycled card opens the place of its current row.
        holder.card.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent =new Intent(context,MapsActivity.class);
                intent.putExtra("NAME" ,items.get(position).getName());
                intent.putExtra("URI" ,items.get(position).getUri());
                intent.putExtra("flag" ,items.get(position).getUri());
                // POSITION passes the index in this adapter's current list, not an id.
                intent.putExtra("POSITION" ,position);
                context.startActivity(intent);
            }
        });

        // Name is set after the listener, and both read items at the same position.
        holder.nameText.setText(items.get(position).getName());

    }

    public void setItems(ArrayList<Place> newItemArrayList) {
        // Builds a fresh list, so later changes to the argument do not reach the adapter and the
        // list given to the constructor is dropped. Passing null throws from addAll.
        items=new ArrayList<Place>();
        this.items.addAll(newItemArrayList);
        // Without this call, RecyclerView would keep showing the old rows and count. It requeries
        // getItemCount and rebinds all visible rows.
        this.notifyDataSetChanged();

    }

    public MapsViewHolder inflateHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.stateview1, viewGroup, false);
        return new MapsViewHolder(v);
    }

    public static class MapsViewHolder extends RecyclerView.ViewHolder {


        TextView nameText;
        CardView card;


        /**
         * Views are found once per holder and reused on each bind of this holder.
         */
        public MapsViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.textViewName);
            card =(CardView)view.findViewById(R.id.card_view) ;

        }
    }
}
