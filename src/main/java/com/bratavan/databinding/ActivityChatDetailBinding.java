/*
 * Gives typed access to the single-conversation screen: a back control, the message list, the user
 * name line in the header and the input row with its text field and send button. The inflate
 * methods create the view tree and delegate to bind, which looks up all seven required children
 * and builds the holder only when each is present. Any missing child makes bind throw a
 * NullPointerException carrying that view's resource name, so a layout change that drops or
 * renames one of these ids fails at binding time rather than later when a field is used.
 */
package com.bratavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratavan.R;

public final class ActivityChatDetailBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView btnBack;
    public final ImageButton btnSend;
    public final EditText etMessage;
    public final LinearLayout header;
    public final LinearLayout inputLayout;
    public final RecyclerView rvMessages;
    public final TextView tvUserName;
    private ActivityChatDetailBinding(ConstraintLayout rootView, ImageView btnBack,
            ImageButton btnSend, EditText etMessage, LinearLayout header,
            LinearLayout inputLayout, RecyclerView rvMessages, TextView tvUserName) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSend = btnSend;
        this.etMessage = etMessage;
        this.header = header;
        this.inputLayout = inputLayout;
        this.rvMessages = rvMessages;
        this.tvUserName = tvUserName;
    }
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
    public static ActivityChatDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    /**
     * The view is inflated detached and added to parent only when attachToParent is true; bind
     * runs on the root either way, so the returned holder is the same whether or not it was
     * attached.
     */
    public static ActivityChatDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_chat_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    /**
     * If rootView is not itself a ConstraintLayout, the cast in the constructor call throws
     * ClassCastException even after all seven children are found.
     */
    public static ActivityChatDetailBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.btnSend;
            ImageButton btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }
            id = R.id.etMessage;
            EditText etMessage = ViewBindings.findChildViewById(rootView, id);
            if (etMessage == null) {
                break missingId;
            }
            // Same id as the chat list's header, but in this layout it must be a LinearLayout.
            id = R.id.header;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.inputLayout;
            LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }
            id = R.id.rvMessages;
            RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
            if (rvMessages == null) {
                break missingId;
            }
            id = R.id.tvUserName;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }
            return new ActivityChatDetailBinding((ConstraintLayout) rootView, btnBack, btnSend,
                    etMessage, header, inputLayout, rvMessages, tvUserName);
        }
        // When etMessage is the first view not found, id still holds its value here, so the
        // message ends with the com.bratavan:id/etMessage entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
