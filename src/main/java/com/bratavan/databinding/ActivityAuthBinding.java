/*
 * Wraps the login screen layout so callers get its phone and password fields, login button and the
 * register and skip links as typed fields instead of repeated lookups. Callers inflate through
 * either inflate method, which hands the new view to bind; bind resolves every required child and
 * either builds the holder or throws. getRoot returns the scroll view at the top of the layout.
 */
package com.bratavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratavan.R;

public final class ActivityAuthBinding implements ViewBinding {
    private final ScrollView rootView;
    public final Button btnLogin;
    public final EditText etPassword;
    public final EditText etPhone;
    public final TextView tvRegister;
    public final TextView tvSkip;
    /**
     * Private, so instances come only from bind, which passes in views it has already checked are
     * non-null.
     */
    private ActivityAuthBinding(ScrollView rootView, Button btnLogin,
            EditText etPassword, EditText etPhone, TextView tvRegister, TextView tvSkip) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.etPassword = etPassword;
        this.etPhone = etPhone;
        this.tvRegister = tvRegister;
        this.tvSkip = tvSkip;
    }
    @Override
    public ScrollView getRoot() {
        return rootView;
    }
    public static ActivityAuthBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    /**
     * The parent goes to the inflater only so it can build layout params; attaching happens
     * afterwards and only when attachToParent is true, which then needs a non-null parent or
     * addView fails.
     */
    public static ActivityAuthBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    public static ActivityAuthBinding bind(View rootView) {
        int id;
        // Each step stores the id before the lookup, so a break leaves id holding the first view
        // that was not found; views are checked in this fixed order and the rest are skipped.
        missingId: {
            id = R.id.btnLogin;
            Button btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }
            id = R.id.etPassword;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }
            id = R.id.etPhone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }
            id = R.id.tvRegister;
            TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
            if (tvRegister == null) {
                break missingId;
            }
            id = R.id.tvSkip;
            TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break missingId;
            }
            return new ActivityAuthBinding((ScrollView) rootView, btnLogin, etPassword, etPhone,
                    tvRegister, tvSkip);
        }
        // getResourceName turns the numeric id into a readable package:type/name form, so a
        // missing password field is reported by its etPassword entry rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
