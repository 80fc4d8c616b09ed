/*
 * Click handler that binds one JSON item to a view on the mine screen and, on each tap, passes
 * that same item to handleAdClick.
 */
package com.quanevan.explorers.activity.mine;

import android.view.View;

import org.json.JSONObject;

class MineItemClickListener implements View.OnClickListener {

    private final MineActivity mineActivity;
    private final JSONObject item;

    MineItemClickListener(MineActivity activity, JSONObject json) {
        mineActivity = activity;
        item = json;
    }

    @Override
    public void onClick(View view) {

        mineActivity.handleAdClick(item);
    }
}
