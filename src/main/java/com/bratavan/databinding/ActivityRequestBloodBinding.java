/*
 * Binds the activity_request_blood layout to typed fields for its submit button, six text fields
 * and two spinners. Either inflate method builds the view tree from the layout and passes its root
 * to bind. bind looks up each required child by id in a fixed order. It builds a binding only when
 * all nine views are found; the first missing one stops the lookup and is reported by its resource
 * name.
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
 * Holds the form of activity_request_blood, used both for new requests and for edits.
 */
public final class ActivityRequestBloodBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. bind casts the root to ScrollView, so a layout
     * whose root is another type fails there with ClassCastException.
     */
    private final ScrollView rootView;
    public final Button btnSubmitRequest;
    public final EditText etCity;
    public final EditText etContactPhone;
    public final EditText etHospitalName;
    public final EditText etNotes;
    public final EditText etPatientName;
    public final EditText etUnitsNeeded;
    public final Spinner spinnerBloodType;
    public final Spinner spinnerUrgency;
    /**
     * Private so that only bind creates instances, and bind calls it only after every lookup
     * succeeded, so none of the public fields is null.
     */
    private ActivityRequestBloodBinding(ScrollView rootView, Button btnSubmitRequest,
            EditText etCity, EditText etContactPhone, EditText etHospitalName, EditText etNotes,
            EditText etPatientName, EditText etUnitsNeeded, Spinner spinnerBloodType,
            Spinner spinnerUrgency) {
        this.rootView = rootView;
        this.btnSubmitRequest = btnSubmitRequest;
        this.etCity = etCity;
        this.etContactPhone = etContactPhone;
        this.etHospitalName = etHospitalName;
        this.etNotes = etNotes;
        this.etPatientName = etPatientName;
        this.etUnitsNeeded = etUnitsNeeded;
        this.spinnerBloodType = spinnerBloodType;
        this.spinnerUrgency = spinnerUrgency;
    }
    @Override
    public ScrollView getRoot() {
        return rootView;
    }
    /**
     * Passes a null parent and false, so the root is neither attached nor given layout params from
     * a parent.
     */
    public static ActivityRequestBloodBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static ActivityRequestBloodBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach false and adds the root by hand below; a non-null parent
        // still supplies the layout params.
        View root = inflater.inflate(R.layout.activity_request_blood, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    public static ActivityRequestBloodBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was
        // missing.
        int id;
        // A labelled block: any null lookup breaks out to the throw below instead of nesting nine
        // checks.
        missingId: {
            id = R.id.btnSubmitRequest;
            Button btnSubmitRequest = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmitRequest == null) {
                break missingId;
            }
            id = R.id.etCity;
            EditText etCity = ViewBindings.findChildViewById(rootView, id);
            if (etCity == null) {
                break missingId;
            }
            id = R.id.etContactPhone;
            EditText etContactPhone = ViewBindings.findChildViewById(rootView, id);
            if (etContactPhone == null) {
                break missingId;
            }
            id = R.id.etHospitalName;
            EditText etHospitalName = ViewBindings.findChildViewById(rootView, id);
            if (etHospitalName == null) {
                break missingId;
            }
            id = R.id.etNotes;
            EditText etNotes = ViewBindings.findChildViewById(rootView, id);
            if (etNotes == null) {
                break missingId;
            }
            id = R.id.etPatientName;
            EditText etPatientName = ViewBindings.findChildViewById(rootView, id);
            if (etPatientName == null) {
                break missingId;
            }
            id = R.id.etUnitsNeeded;
            EditText etUnitsNeeded = ViewBindings.findChildViewById(rootView, id);
            if (etUnitsNeeded == null) {
                break missingId;
            }
            id = R.id.spinnerBloodType;
            Spinner spinnerBloodType = ViewBindings.findChildViewById(rootView, id);
            if (spinnerBloodType == null) {
                break missingId;
            }
            id = R.id.spinnerUrgency;
            Spinner spinnerUrgency = ViewBindings.findChildViewById(rootView, id);
            if (spinnerUrgency == null) {
                break missingId;
            }
            return new ActivityRequestBloodBinding((ScrollView) rootView, btnSubmitRequest, etCity,
                    etContactPhone, etHospitalName, etNotes, etPatientName, etUnitsNeeded,
                    spinnerBloodType, spinnerUrgency);
        }
        // If several views are missing, only the first in lookup order, starting at
        // btnSubmitRequest, is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
