package com.quanevan.explorers.lock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quanevan.explorers.R;

/**
 * Tells the user that a gesture password protects the account and leads on to drawing one.
 */
public class GuideGesturePasswordActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gesturepassword_guide);
    }

    /** android:onClick of gesturepwd_guide_btn. */
    public void createPattern(View view) {
        startActivity(new Intent(this, CreateGesturePasswordActivity.class));
        finish();
    }
}
