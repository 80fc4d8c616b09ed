/*
 * Puts a full-screen message panel on top of an activity. It inflates error_network_activity,
 * fills in the message, and adds the panel to the activity's content FrameLayout. The OK button
 * gets a click listener built from this overlay and that root view. show and showWithTitle differ
 * only in that the latter also sets the title view and uses a different listener class. Each call
 * inflates and adds a new panel, so calling twice stacks two panels.
 */
package com.quanevan.explorers.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quanevan.explorers.R;

public class MessageOverlay {
    Callback callback;
    private Activity activity;
    private TextView titleView;
    private TextView messageView;
    private Button confirmButton;
    private String message;
    /**
     * Points at the panel from the most recent show call; an earlier panel stays in the layout but
     * is no longer referenced here.
     */
    View contentView;

    public MessageOverlay(Activity activity, String message, Callback callback) {
        this.activity = activity;
        this.callback = callback;
        this.message = message;
    }

    public void show() {
        // The content container of an activity is a FrameLayout subclass, which makes this cast
        // hold.
        final FrameLayout rootView = (FrameLayout) getRootView();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Inflated without a parent, so the root's layout params are dropped; MATCH_PARENT is set
        // explicitly before addView.
        this.contentView = LayoutInflater.from(this.activity).inflate(R.layout.error_network_activity, null);
        // Lets the panel take focus.
        this.contentView.setFocusable(true);
        this.confirmButton = (Button) this.contentView.findViewById(R.id.ok);
        this.messageView = (TextView) this.contentView.findViewById(R.id.message);
        this.messageView.setText(this.message);
        this.confirmButton.setOnClickListener(new ViewRemoveClickListener(this, rootView));
        this.contentView.setLayoutParams(layoutParams);
        rootView.addView(this.contentView);
    }

    public void showWithTitle(final String title) {
        // Same setup as show, plus the title text.
        final FrameLayout rootView = (FrameLayout) getRootView();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        this.contentView = LayoutInflater.from(this.activity).inflate(R.layout.error_network_activity, null);
        this.contentView.setFocusable(true);
        this.confirmButton = (Button) this.contentView.findViewById(R.id.ok);
        this.messageView = (TextView) this.contentView.findViewById(R.id.message);
        this.titleView = (TextView) this.contentView.findViewById(R.id.title);
        this.titleView.setText(title);
        this.messageView.setText(this.message);
        this.confirmButton.setOnClickListener(new ViewRemoveClickListenerAlt(this, rootView));
        this.contentView.setLayoutParams(layoutParams);
        rootView.addView(this.contentView);
    }

    public View getRootView() {
        // Resolves to the activity's content area.
        return this.activity.findViewById(android.R.id.content);
    }
}
