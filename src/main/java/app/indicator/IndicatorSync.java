package app.indicator;

import androidx.recyclerview.widget.SnapHelper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tsurkis.timdicator.Timdicator;

/**
 * Class containing logic of synchronizing the indication view with the actual list
 */
public class IndicatorSync implements IndicatorCallback {

    /**
     * Indicator view showing the current position
     */
    public Timdicator indicator;

    /**
     * Current recyclerView
     */
    public RecyclerView recyclerView;

    /**
     * SnapHelper used for snapping view inside the recyclerView
     */
    public SnapHelper snapHelper;

    /**
     * Field initializers run before this body, so reverse and lastIndex are set to the same values
     * twice.
     */
    public IndicatorSync() {
        this.reverse = false;
        // -1 differs from any real position, so the first centred item always updates the
        // indicator.
        this.lastIndex = -1;
        // Syncs on every scroll callback; the lastIndex check limits indicator updates to real
        // changes.
        this.scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                syncIndicator();
            }
        };
        this.itemDecoration = new RecyclerView.ItemDecoration() {
        };
    }

    /**
     * Whether the item order is reversed
     */
    public boolean reverse = false;

    /**
     * Last selected index
     */
    public int lastIndex = -1;

    /**
     * Scroll listener that syncs the indicator on every scroll
     */
    public RecyclerView.OnScrollListener scrollListener;

    /**
     * Callback instance with no overridden members
     */
    public RecyclerView.ItemDecoration itemDecoration;

    /**
     * Sync the indicator with logic inside
     */
    public final void syncIndicator() {
        // Any missing piece makes the sync a no-op, so it may run before the list is set up. The
        // indicator is not checked and must already be set.
        if (recyclerView == null) {
            return;
        }

        if (snapHelper == null) {
            return;
        }

        if (recyclerView.getLayoutManager() == null) {
            return;
        }

        if (recyclerView.getAdapter() == null) {
            return;
        }

        // A null centre view leaves both lastIndex and the indicator unchanged.
        View centerView = snapHelper.findSnapView(recyclerView.getLayoutManager());
        if (centerView != null) {
            int itemPos = recyclerView.getLayoutManager().getPosition(centerView);
            if (reverse) {
                // Example: with 3 items, position 0 becomes index 2 and position 2 becomes index
                // 0.
                itemPos = recyclerView.getAdapter().getItemCount() - itemPos - 1;
            }
            if (itemPos != lastIndex) {
                lastIndex = itemPos;
                indicator.setIndex(lastIndex);
            }
        }

    }
}
