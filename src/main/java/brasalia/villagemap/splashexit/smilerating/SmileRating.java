/*
 * Builds five equal-width TextViews in the constructor, one per NAMES entry, and each one's click
 * calls select with its index. select stores the index, repaints the children so only the chosen
 * one is filled, then tells the smiley listener the index and the rating listener the index plus
 * one. Both listeners are optional and can be set at any time.
 */
package brasalia.villagemap.splashexit.smilerating;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The rate dialog's rating: five choices, Terrible, Bad, Okay, Good and Great (smileys 0 to 4,
 * rating levels 1 to 5), one chosen by a tap and shown highlighted.
 */
public class SmileRating extends LinearLayout {

    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }

    public interface OnRatingSelectedListener {
        void onRatingSelected(int level, boolean reselected);
    }

    private static final String[] NAMES = {"Terrible", "Bad", "Okay", "Good", "Great"};

    /**
     * -1 means nothing is chosen yet, so the first tap can never count as a reselection.
     */
    private int selectedSmile = -1;
    private OnSmileySelectionListener smileyListener;
    private OnRatingSelectedListener ratingListener;

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < NAMES.length; i++) {
            // A final copy of the loop index is needed for the anonymous listener to capture it.
            final int smiley = i;
            TextView choice = new TextView(context);
            choice.setText(NAMES[i]);
            choice.setGravity(Gravity.CENTER);
            choice.setPadding(0, 24, 0, 24);
            choice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    select(smiley);
                }
            });
            // Width 0 with weight 1 splits the row evenly among the choices.
            addView(choice, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void select(int smiley) {
        // Computed before selectedSmile is overwritten; tapping Good twice reports reselected
        // false, then true.
        boolean reselected = smiley == selectedSmile;
        selectedSmile = smiley;
        // Casts every child to TextView, so the layout must hold only the choices added in the
        // constructor.
        for (int i = 0; i < getChildCount(); i++) {
            TextView choice = (TextView) getChildAt(i);
            choice.setBackgroundColor(i == smiley ? Color.parseColor("#F63B00") : Color.TRANSPARENT);
            choice.setTextColor(i == smiley ? Color.WHITE : Color.parseColor("#424242"));
        }
        if (smileyListener != null) {
            smileyListener.onSmileySelected(smiley, reselected);
        }
        if (ratingListener != null) {
            // e.g. tapping Okay, smiley 2, reports level 3.
            ratingListener.onRatingSelected(smiley + 1, reselected);
        }
    }

    /** The chosen smiley, 0 to 4, or -1 while none is chosen. */
    public int getSelectedSmile() {
        return selectedSmile;
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        smileyListener = listener;
    }

    public void setOnRatingSelectedListener(OnRatingSelectedListener listener) {
        ratingListener = listener;
    }
}
