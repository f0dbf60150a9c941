/*
 * Binds the chat list screen layout to typed fields: the bottom navigation bar, an empty-state
 * panel, a header and the list of chats. Instances come only from bind, reached directly or
 * through the inflate methods, and bind either finds all four views or throws naming the missing
 * one. getRoot hands back the constraint layout at the top of the tree.
 */
package com.bratavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratavan.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityChatBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final BottomNavigationView bottomNavigation;
    public final LinearLayout emptyState;
    public final RelativeLayout header;
    public final RecyclerView rvChats;
    private ActivityChatBinding(ConstraintLayout rootView, BottomNavigationView bottomNavigation,
            LinearLayout emptyState, RelativeLayout header, RecyclerView rvChats) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.emptyState = emptyState;
        this.header = header;
        this.rvChats = rvChats;
    }
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
    public static ActivityChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    /**
     * With the single-argument form the parent is null and attachToParent false, so the view comes
     * back unattached; passing true with a null parent fails at addView.
     */
    public static ActivityChatBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    public static ActivityChatBinding bind(View rootView) {
        int id;
        // Lookups run in declaration order and stop at the first null; the cast below also expects
        // the layout root itself to be a ConstraintLayout, otherwise a ClassCastException is
        // thrown.
        missingId: {
            id = R.id.bottom_navigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }
            id = R.id.emptyState;
            LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }
            id = R.id.header;
            // The header id is shared with the chat detail layout, where it is a LinearLayout;
            // here it must resolve to a RelativeLayout.
            RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.rvChats;
            RecyclerView rvChats = ViewBindings.findChildViewById(rootView, id);
            if (rvChats == null) {
                break missingId;
            }
            return new ActivityChatBinding((ConstraintLayout) rootView, bottomNavigation, emptyState,
                    header, rvChats);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
