/*
 * Binds the views of activity_main to typed fields. Both inflate overloads inflate the layout
 * without attaching it and then pass the root to bind. bind looks up eleven child views in a fixed
 * order inside a labelled block. The first lookup that fails breaks out with id still naming that
 * view, and that name becomes the message of a NullPointerException. The constructor is reached
 * only when every lookup succeeds, so an instance never holds a null field. The root is not looked
 * up; it is cast to LinearLayout.
 */
package com.bratavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratavan.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Holds the views of activity_main that the home screen uses; bind throws when one is missing.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * The inflated root itself, exposed through getRoot, which an activity passes to
     * setContentView.
     */
    private final LinearLayout rootView;
    public final BottomNavigationView bottomNavigation;
    public final Button btnEmergency;
    public final MaterialCardView cardDonorStatus;
    public final ScrollView homeContent;
    public final SwitchMaterial switchAvailability;
    public final TextView tvActiveRequests;
    public final TextView tvAvailabilityStatus;
    public final TextView tvLivesSaved;
    public final TextView tvTotalDonors;
    public final TextView tvUserInfo;
    public final TextView tvWelcomeMessage;
    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private ActivityMainBinding(LinearLayout rootView, BottomNavigationView bottomNavigation,
            Button btnEmergency, MaterialCardView cardDonorStatus, ScrollView homeContent,
            SwitchMaterial switchAvailability, TextView tvActiveRequests,
            TextView tvAvailabilityStatus, TextView tvLivesSaved, TextView tvTotalDonors,
            TextView tvUserInfo, TextView tvWelcomeMessage) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.btnEmergency = btnEmergency;
        this.cardDonorStatus = cardDonorStatus;
        this.homeContent = homeContent;
        this.switchAvailability = switchAvailability;
        this.tvActiveRequests = tvActiveRequests;
        this.tvAvailabilityStatus = tvAvailabilityStatus;
        this.tvLivesSaved = tvLivesSaved;
        this.tvTotalDonors = tvTotalDonors;
        this.tvUserInfo = tvUserInfo;
        this.tvWelcomeMessage = tvWelcomeMessage;
    }
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with false lets the inflater build layout params from it without
        // attaching. Attaching by hand below keeps root as the layout's own root, not the parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this call throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
    public static ActivityMainBinding bind(View rootView) {
        // Updated before each lookup, so after a break it holds the id of the view that was not
        // found.
        int id;
        // A break jumps past the return to the error below; only a full run reaches the
        // constructor.
        missingId: {
            id = R.id.bottom_navigation;
            // Looks up the view below rootView by id. The declared type is trusted when the result
            // is assigned.
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }
            id = R.id.btnEmergency;
            Button btnEmergency = ViewBindings.findChildViewById(rootView, id);
            if (btnEmergency == null) {
                break missingId;
            }
            id = R.id.cardDonorStatus;
            MaterialCardView cardDonorStatus = ViewBindings.findChildViewById(rootView, id);
            if (cardDonorStatus == null) {
                break missingId;
            }
            // The snake-case layout ids home_content and bottom_navigation map to the camel-case
            // fields homeContent and bottomNavigation.
            id = R.id.home_content;
            ScrollView homeContent = ViewBindings.findChildViewById(rootView, id);
            if (homeContent == null) {
                break missingId;
            }
            id = R.id.switchAvailability;
            SwitchMaterial switchAvailability = ViewBindings.findChildViewById(rootView, id);
            if (switchAvailability == null) {
                break missingId;
            }
            id = R.id.tvActiveRequests;
            TextView tvActiveRequests = ViewBindings.findChildViewById(rootView, id);
            if (tvActiveRequests == null) {
                break missingId;
            }
            id = R.id.tvAvailabilityStatus;
            TextView tvAvailabilityStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailabilityStatus == null) {
                break missingId;
            }
            id = R.id.tvLivesSaved;
            TextView tvLivesSaved = ViewBindings.findChildViewById(rootView, id);
            if (tvLivesSaved == null) {
                break missingId;
            }
            // Lookups run in alphabetical order of the ids, so when several views are missing, the
            // error names the first in that order.
            id = R.id.tvTotalDonors;
            TextView tvTotalDonors = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalDonors == null) {
                break missingId;
            }
            id = R.id.tvUserInfo;
            TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvUserInfo == null) {
                break missingId;
            }
            id = R.id.tvWelcomeMessage;
            TextView tvWelcomeMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvWelcomeMessage == null) {
                break missingId;
            }
            // Throws ClassCastException if the root of activity_main is not a LinearLayout.
            return new ActivityMainBinding((LinearLayout) rootView, bottomNavigation, btnEmergency,
                    cardDonorStatus, homeContent, switchAvailability, tvActiveRequests,
                    tvAvailabilityStatus, tvLivesSaved, tvTotalDonors, tvUserInfo,
                    tvWelcomeMessage);
        }
        // getResourceName turns the numeric id into its full name, for example
        // com.bratavan:id/btnEmergency when that button is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown for a missing view, so the message names the layout id instead of giving a bare
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
