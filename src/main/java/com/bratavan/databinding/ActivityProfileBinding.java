/*
 * Binds the views of activity_profile to typed fields. inflate always inflates the layout
 * detached, attaches it only on request and hands the root to bind. bind checks thirteen child
 * views one after another in a labelled block. On the first miss, it leaves the block with id
 * naming that view and throws a NullPointerException carrying the resource name. The private
 * constructor runs only after all thirteen are found, so every public field is non-null. The root
 * is cast to LinearLayout, not searched for.
 */
package com.bratavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratavan.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of activity_profile, shown for the user's own profile or for another donor.
 */
public final class ActivityProfileBinding implements ViewBinding {
    /**
     * Not one of the looked-up views; it is the layout root that bind receives, returned by
     * getRoot.
     */
    private final LinearLayout rootView;
    public final BottomNavigationView bottomNavigation;
    public final Button btnEditProfile;
    public final Button btnLogout;
    public final MaterialCardView cardLastDonation;
    public final TextView tvAge;
    public final TextView tvEmail;
    public final TextView tvLastDonation;
    public final TextView tvLifesSaved;
    public final TextView tvLocation;
    public final TextView tvPhone;
    public final TextView tvProfileBloodType;
    public final TextView tvProfileName;
    public final TextView tvTotalDonations;
    /**
     * Private, so the only way in is bind, which calls it once every lookup has succeeded.
     */
    private ActivityProfileBinding(LinearLayout rootView, BottomNavigationView bottomNavigation,
            Button btnEditProfile, Button btnLogout, MaterialCardView cardLastDonation,
            TextView tvAge, TextView tvEmail, TextView tvLastDonation, TextView tvLifesSaved,
            TextView tvLocation, TextView tvPhone, TextView tvProfileBloodType,
            TextView tvProfileName, TextView tvTotalDonations) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.btnEditProfile = btnEditProfile;
        this.btnLogout = btnLogout;
        this.cardLastDonation = cardLastDonation;
        this.tvAge = tvAge;
        this.tvEmail = tvEmail;
        this.tvLastDonation = tvLastDonation;
        this.tvLifesSaved = tvLifesSaved;
        this.tvLocation = tvLocation;
        this.tvPhone = tvPhone;
        this.tvProfileBloodType = tvProfileBloodType;
        this.tvProfileName = tvProfileName;
        this.tvTotalDonations = tvTotalDonations;
    }
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
    public static ActivityProfileBinding inflate(LayoutInflater inflater) {
        // Without a parent, no layout params come from a parent and the root stays unattached.
        return inflate(inflater, null, false);
    }
    public static ActivityProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only to build layout params. Attaching happens by hand below, so bind
        // always receives the layout's root.
        View root = inflater.inflate(R.layout.activity_profile, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }
    public static ActivityProfileBinding bind(View rootView) {
        // Reassigned before each lookup, so when a lookup fails it still names the view that was
        // missing.
        int id;
        // Falling out of this block through a break skips the return and reaches the exception
        // below.
        missingId: {
            id = R.id.bottom_navigation;
            // Searches below rootView for the id and assigns the result to the declared view type.
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }
            id = R.id.btnEditProfile;
            Button btnEditProfile = ViewBindings.findChildViewById(rootView, id);
            if (btnEditProfile == null) {
                break missingId;
            }
            id = R.id.btnLogout;
            Button btnLogout = ViewBindings.findChildViewById(rootView, id);
            if (btnLogout == null) {
                break missingId;
            }
            // The card is required like the text views; a layout without it fails here before
            // tvAge is checked.
            id = R.id.cardLastDonation;
            MaterialCardView cardLastDonation = ViewBindings.findChildViewById(rootView, id);
            if (cardLastDonation == null) {
                break missingId;
            }
            id = R.id.tvAge;
            TextView tvAge = ViewBindings.findChildViewById(rootView, id);
            if (tvAge == null) {
                break missingId;
            }
            id = R.id.tvEmail;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }
            id = R.id.tvLastDonation;
            TextView tvLastDonation = ViewBindings.findChildViewById(rootView, id);
            if (tvLastDonation == null) {
                break missingId;
            }
            // The id tvLifesSaved is used exactly as it appears in the layout; the lookup must
            // match it character for character.
            id = R.id.tvLifesSaved;
            TextView tvLifesSaved = ViewBindings.findChildViewById(rootView, id);
            if (tvLifesSaved == null) {
                break missingId;
            }
            id = R.id.tvLocation;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }
            id = R.id.tvPhone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }
            id = R.id.tvProfileBloodType;
            TextView tvProfileBloodType = ViewBindings.findChildViewById(rootView, id);
            if (tvProfileBloodType == null) {
                break missingId;
            }
            // Ids are checked in alphabetical order, so with several missing views the error
            // reports the earliest in that order.
            id = R.id.tvProfileName;
            TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
            if (tvProfileName == null) {
                break missingId;
            }
            id = R.id.tvTotalDonations;
            TextView tvTotalDonations = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalDonations == null) {
                break missingId;
            }
            // A ClassCastException is thrown here if the root of activity_profile is not a
            // LinearLayout.
            return new ActivityProfileBinding((LinearLayout) rootView, bottomNavigation,
                    btnEditProfile, btnLogout, cardLastDonation, tvAge, tvEmail, tvLastDonation,
                    tvLifesSaved, tvLocation, tvPhone, tvProfileBloodType, tvProfileName,
                    tvTotalDonations);
        }
        // Produces the full resource name, for example com.bratavan:id/btnLogout when the logout
        // button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Turns a missing view into an error that names its id, rather than leaving a null field
        // to fail later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
