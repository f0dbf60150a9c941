/*
 * Binds the activity_search_donors layout to typed fields: bottom navigation, two buttons, a
 * location filter, two RecyclerViews, a blood type spinner, tabs and two text views. inflate
 * builds the tree from the layout, optionally adds it to a parent, and hands the root to bind.
 * bind looks up the ten required children by id, one after another, and returns a binding only if
 * every one is present. Otherwise it throws, naming the first id that was not found.
 */
package com.bratavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratavan.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of activity_search_donors: the tabs, the filters and both result lists.
 */
public final class ActivitySearchDonorsBinding implements ViewBinding {
    /**
     * The root is a LinearLayout; bind casts the view it is given, so binding a view of another
     * class throws ClassCastException.
     */
    private final LinearLayout rootView;
    public final BottomNavigationView bottomNavigation;
    public final Button btnCreatePost;
    public final Button btnSearch;
    public final EditText etLocationFilter;
    public final RecyclerView rvDonors;
    public final RecyclerView rvRequests;
    public final Spinner spinnerBloodTypeFilter;
    public final TabLayout tabLayout;
    public final TextView tvEmptyState;
    public final TextView tvResultsCount;
    /**
     * Only bind calls this, after all ten lookups returned non-null views.
     */
    private ActivitySearchDonorsBinding(LinearLayout rootView,
            BottomNavigationView bottomNavigation, Button btnCreatePost, Button btnSearch,
            EditText etLocationFilter, RecyclerView rvDonors, RecyclerView rvRequests,
            Spinner spinnerBloodTypeFilter, TabLayout tabLayout, TextView tvEmptyState,
            TextView tvResultsCount) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.btnCreatePost = btnCreatePost;
        this.btnSearch = btnSearch;
        this.etLocationFilter = etLocationFilter;
        this.rvDonors = rvDonors;
        this.rvRequests = rvRequests;
        this.spinnerBloodTypeFilter = spinnerBloodTypeFilter;
        this.tabLayout = tabLayout;
        this.tvEmptyState = tvEmptyState;
        this.tvResultsCount = tvResultsCount;
    }
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
    /**
     * Shorthand for inflating with no parent, leaving the root detached.
     */
    public static ActivitySearchDonorsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static ActivitySearchDonorsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false so bind always receives the inflated root itself rather than
        // the parent; when attaching, the root is added just below.
        View root = inflater.inflate(R.layout.activity_search_donors, parent, false);
        // An attachToParent of true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    public static ActivitySearchDonorsBinding bind(View rootView) {
        // Tracks the id being looked up so the code after the block can report it.
        int id;
        missingId: {
            // The id is bottom_navigation while the field is bottomNavigation; the lookup uses the
            // id as written in the layout.
            id = R.id.bottom_navigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }
            id = R.id.btnCreatePost;
            Button btnCreatePost = ViewBindings.findChildViewById(rootView, id);
            if (btnCreatePost == null) {
                break missingId;
            }
            id = R.id.btnSearch;
            Button btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }
            id = R.id.etLocationFilter;
            EditText etLocationFilter = ViewBindings.findChildViewById(rootView, id);
            if (etLocationFilter == null) {
                break missingId;
            }
            id = R.id.rvDonors;
            RecyclerView rvDonors = ViewBindings.findChildViewById(rootView, id);
            if (rvDonors == null) {
                break missingId;
            }
            id = R.id.rvRequests;
            RecyclerView rvRequests = ViewBindings.findChildViewById(rootView, id);
            if (rvRequests == null) {
                break missingId;
            }
            id = R.id.spinnerBloodTypeFilter;
            Spinner spinnerBloodTypeFilter = ViewBindings.findChildViewById(rootView, id);
            if (spinnerBloodTypeFilter == null) {
                break missingId;
            }
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.tvEmptyState;
            TextView tvEmptyState = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyState == null) {
                break missingId;
            }
            id = R.id.tvResultsCount;
            TextView tvResultsCount = ViewBindings.findChildViewById(rootView, id);
            if (tvResultsCount == null) {
                break missingId;
            }
            // Reached only when no lookup broke out of the block.
            return new ActivitySearchDonorsBinding((LinearLayout) rootView, bottomNavigation,
                    btnCreatePost, btnSearch, etLocationFilter, rvDonors, rvRequests,
                    spinnerBloodTypeFilter, tabLayout, tvEmptyState, tvResultsCount);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message, so
        // a missing tabLayout is reported as com.bratavan:id/tabLayout.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException from bind and from both inflate methods.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
