/*
 * Click handler on the mine screen that opens LoginActivity with the int extra "where" set to 5.
 * The intent is built from the application context.
 */
package com.quanevan.explorers.activity.mine;

import android.content.Intent;
import android.view.View;

class MineLoginClickListener implements View.OnClickListener {

    private final MineActivity mineActivity;

    MineLoginClickListener(MineActivity activity) {
        mineActivity = activity;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(mineActivity.getApplicationContext(), LoginActivity.class);
        intent.putExtra("where", 5);
        mineActivity.startActivity(intent);
    }
}
