package com.renvolin.smartcharge.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SnapHelper;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppPreferences;
import app.config.IntroPage;
import app.indicator.IndicatorSync;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvolin.smartcharge.R;
import com.renvolin.smartcharge.utils.IntroAdapter;
import com.tsurkis.timdicator.Timdicator;

import java.util.ArrayList;

/**
 * Shows three intro pages with a paging indicator, and marks the intro as seen.
 */
public class IntroActivity extends AppCompatActivity {
    /************************************************************** VARIABLES ***********************************************************/
    // adapter for the recyclerview
    public IntroAdapter adapter;
    // layout manager for the recyclerview
    public LinearLayoutManager layoutManager;
    // snap helper for paging through the recyclerview
    public SnapHelper snapHelper;

    /************************************************************** VIEWS ***********************************************************/
    // a recyclerview view for showing the intro pages
    @BindView(R.id.recycler_view)
    @SuppressLint("NonConstantResourceId")
    public RecyclerView recyclerView;
    // an indicator for the recyclerview
    @BindView(R.id.pager_indicator)
    @SuppressLint("NonConstantResourceId")
    public Timdicator pagerIndicator;

    /**************************************************************** INITIALIZATION *******************************************************************************/
    // when the activity is first created
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the indicator sync is set up before the layout manager and adapter are
        // attached below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        // Butterknife
        ButterKnife.bind(this, getWindow().getDecorView());
        // pages to be shown
        ArrayList<IntroPage> pages = new ArrayList<>();

        // title
        //0
        pages.add(new IntroPage(getString(R.string.intro1_title), getString(R.string.intro1_text), R.drawable.phone_intro_1));
        //1
        pages.add(new IntroPage(getString(R.string.intro2_title), getString(R.string.intro2_text), R.drawable.phone_intro_2));
        //2
        pages.add(new IntroPage(getString(R.string.intro3_title), getString(R.string.intro3_text), R.drawable.phone_intro_3));

        adapter = new IntroAdapter(this, pages);

        // snap helper used to page through the intro
        snapHelper = new PagerSnapHelper();
        // 3 matches the three pages added above. The sync block can reset it from the adapter
        // count.
        pagerIndicator.setNumberOfCircles(3);
        IndicatorSync sync = new IndicatorSync();
        sync.indicator = pagerIndicator;
        sync.recyclerView = recyclerView;
        sync.snapHelper = snapHelper;
        // This local shadows the field, but both refer to the same bound view.
        RecyclerView recyclerView = sync.recyclerView;
        // Runs before setLayoutManager below, so it sees only a layout manager set by the layout
        // file.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            // reverse is copied once, so a later layout manager change does not update it.
            sync.reverse = ((LinearLayoutManager) recyclerView.getLayoutManager()).getReverseLayout();
        }

        // GridLayoutManager extends LinearLayoutManager, so a grid already passed the check above
        // and gets the same value again.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            sync.reverse = ((GridLayoutManager) recyclerView.getLayoutManager()).getReverseLayout();
        }

        // Added before the adapter exists; syncIndicator returns early until an adapter and a
        // layout manager are present.
        recyclerView.addOnScrollListener(sync.scrollListener);
        // checking if the necessary data is present
        if (sync.recyclerView != null && sync.recyclerView.getAdapter() != null) {
            // updating the size of the indicator
            sync.indicator.setNumberOfCircles(sync.recyclerView.getAdapter().getItemCount());
            sync.indicator.requestLayout();
            // indicator is synced
            sync.syncIndicator();
        }

        // it is created as a horizontal layout manager
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        // setting the recycler view
        recyclerView.setLayoutManager(layoutManager);
        // size set to the cache
        recyclerView.setItemViewCacheSize(110);
        // attaching the snap helper to the recycler view
        snapHelper.attachToRecyclerView(recyclerView);
        // the adapter is attached to the recycler view
        recyclerView.setAdapter(adapter);

        // the preferences are put on the intro show value as true
        AppPreferences.getInstance(this).editor.putBoolean("IntroShow", true);
        // Saved as soon as the intro is created, so leaving it early still sends later launches to
        // MainActivity.
        AppPreferences.getInstance(this).editor.apply();
    }
}
