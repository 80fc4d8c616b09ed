package com.quanevan.explorers.view;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.quanevan.bslibrary.library.base.AppManager;

/**
 * Screen with tab buttons: each bound button, when checked, shows its child activity (kept alive
 * by the LocalActivityManager under its id) inside the content root.
 */
@SuppressWarnings("deprecation")
public abstract class BaseTabActivity extends ActivityGroup implements CompoundButton.OnCheckedChangeListener {

	/** Where the child activities' views go. */
	protected abstract ViewGroup getContentRoot();

	/** Binds the tab buttons through addTab. */
	protected abstract void bindTabs();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		bindTabs();
	}

	protected void addTab(int buttonId) {
		((CompoundButton) findViewById(buttonId)).setOnCheckedChangeListener(this);
	}

	/** Shows the child activity id (started the first time) in place of the current one. */
	protected void switchActivity(String id, Class<?> cls) {
		Intent intent = new Intent(this, cls).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		View view = getLocalActivityManager().startActivity(id, intent).getDecorView();
		ViewGroup root = getContentRoot();
		root.removeAllViews();
		root.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onDestroy() {
		AppManager.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
