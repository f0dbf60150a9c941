/*
 * Gives typed access to the views of the activity_register layout. Both inflate overloads inflate
 * the layout detached, attach it to the parent only on request, and then pass the root to bind.
 * bind looks up each required view by id, in a fixed order, among the root's descendants. A
 * labeled block sends every failed lookup to one shared error path, which reports the resource
 * name of the id that failed.
 */
package com.bratavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratavan.R;

/**
 * Holds the views of activity_register; bind returns an instance only when all eight are found,
 * so no field is ever null.
 */
public final class ActivityRegisterBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which gives the ScrollView typed rather than
     * as a plain View.
     */
    private final ScrollView rootView;
    public final Button btnSubmit;
    public final EditText etAge;
    public final EditText etCity;
    public final EditText etEmail;
    public final EditText etFullName;
    public final EditText etPhone;
    public final EditText etState;
    public final Spinner spinnerBloodType;
    /**
     * Private, so bind is the only way to get an instance, and its checks always run first.
     */
    private ActivityRegisterBinding(ScrollView rootView, Button btnSubmit, EditText etAge,
            EditText etCity, EditText etEmail, EditText etFullName, EditText etPhone,
            EditText etState, Spinner spinnerBloodType) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etAge = etAge;
        this.etCity = etCity;
        this.etEmail = etEmail;
        this.etFullName = etFullName;
        this.etPhone = etPhone;
        this.etState = etState;
        this.spinnerBloodType = spinnerBloodType;
    }
    @Override
    public ScrollView getRoot() {
        return rootView;
    }
    public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToParent false, the inflated root stays detached, and parent is
        // never touched.
        return inflate(inflater, null, false);
    }
    public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passes false even when attaching, then adds the root by hand; if attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    public static ActivityRegisterBinding bind(View rootView) {
        // Holds the id being looked up, so after a break it still names the missing view.
        int id;
        // Any null lookup breaks out of this block; the return inside it runs only when all eight
        // lookups succeed.
        missingId: {
            id = R.id.btnSubmit;
            // Searches only the root's descendants, so a view whose id is on the root itself is
            // not found.
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
            id = R.id.etAge;
            EditText etAge = ViewBindings.findChildViewById(rootView, id);
            if (etAge == null) {
                break missingId;
            }
            id = R.id.etCity;
            EditText etCity = ViewBindings.findChildViewById(rootView, id);
            if (etCity == null) {
                break missingId;
            }
            id = R.id.etEmail;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }
            id = R.id.etFullName;
            EditText etFullName = ViewBindings.findChildViewById(rootView, id);
            if (etFullName == null) {
                break missingId;
            }
            id = R.id.etPhone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }
            id = R.id.etState;
            EditText etState = ViewBindings.findChildViewById(rootView, id);
            if (etState == null) {
                break missingId;
            }
            id = R.id.spinnerBloodType;
            Spinner spinnerBloodType = ViewBindings.findChildViewById(rootView, id);
            if (spinnerBloodType == null) {
                break missingId;
            }
            // Fails with ClassCastException if the root of activity_register is not a ScrollView.
            return new ActivityRegisterBinding((ScrollView) rootView, btnSubmit, etAge, etCity,
                    etEmail, etFullName, etPhone, etState, spinnerBloodType);
        }
        // Turns the numeric id into its full resource name, in the form package:id/entry, so the
        // message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports only the first missing view, in the order btnSubmit through spinnerBloodType.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
