// Stand-in for the NavigationTabBar library (not served here): a plain row of tabs, one per
// model, with no animation; written from this project's callers.
package devlight.io.library.ntb;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one equal-width TextView tab per model and marks the selected one by showing its selected
 * icon, when set, and filling its background with the model's color; a tap or setModelIndex call
 * moves the selection, redraws every tab and fires the listener's start and end callbacks back to
 * back, where the library, which draws its tabs itself, fires them around an animated move.
 */
public class NavigationTabBar extends LinearLayout {
    private List<Model> models = new ArrayList<>();
    private int modelIndex;
    private OnTabBarSelectedIndexListener onTabBarSelectedIndexListener;

    public NavigationTabBar(Context context) {
        this(context, null);
    }

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setModels(List<Model> models) {
        this.models = models;
        modelIndex = modelIndex < models.size() ? modelIndex : 0;
        removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tab.setOnClickListener(v -> setModelIndex(indexOfChild(v), false));
            models.get(i).tab = tab;
            addView(tab);
        }
        showSelection();
    }

    public List<Model> getModels() {
        return models;
    }

    // There is no animation here, so force makes no difference.
    public void setModelIndex(int index, boolean force) {
        if (index < 0 || index >= models.size()) {
            return;
        }
        modelIndex = index;
        showSelection();
        if (onTabBarSelectedIndexListener != null) {
            onTabBarSelectedIndexListener.onStartTabSelected(models.get(index), index);
            onTabBarSelectedIndexListener.onEndTabSelected(models.get(index), index);
        }
    }

    public void setOnTabBarSelectedIndexListener(OnTabBarSelectedIndexListener l) {
        onTabBarSelectedIndexListener = l;
    }

    // No ViewPager is ever attached to this stand-in, so there are no page changes to report.
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener l) {
    }

    private void showSelection() {
        for (int i = 0; i < models.size(); i++) {
            Model model = models.get(i);
            boolean selected = i == modelIndex;
            Drawable icon = selected && model.selectedIcon != null ? model.selectedIcon : model.icon;
            if (icon != null) {
                int w = icon.getIntrinsicWidth(), h = icon.getIntrinsicHeight();
                icon.setBounds(0, 0, w > 0 ? w : 48, h > 0 ? h : 48);
            }
            model.tab.setCompoundDrawables(null, icon, null, null);
            model.tab.setBackgroundColor(selected ? model.color : Color.TRANSPARENT);
            model.showText();
        }
    }

    public interface OnTabBarSelectedIndexListener {
        void onStartTabSelected(Model model, int index);
        void onEndTabSelected(Model model, int index);
    }

    public static class Model {
        private Drawable icon;
        private Drawable selectedIcon;
        private int color;
        private String title;
        private String badgeTitle;
        private boolean badgeShown;
        private TextView tab;

        public void showBadge() {
            badgeShown = true;
            showText();
        }

        public void hideBadge() {
            badgeShown = false;
            showText();
        }

        private void showText() {
            if (tab != null) {
                String text = title != null ? title : "";
                tab.setText(badgeShown && badgeTitle != null ? text + "\n" + badgeTitle : text);
            }
        }

        public static class Builder {
            private final Model model = new Model();

            public Builder(Drawable icon, int color) {
                model.icon = icon;
                model.color = color;
            }

            public Builder selectedIcon(Drawable selectedIcon) {
                model.selectedIcon = selectedIcon;
                return this;
            }

            public Builder title(String title) {
                model.title = title;
                return this;
            }

            public Builder badgeTitle(String badgeTitle) {
                model.badgeTitle = badgeTitle;
                return this;
            }

            public Model build() {
                return model;
            }
        }
    }
}
