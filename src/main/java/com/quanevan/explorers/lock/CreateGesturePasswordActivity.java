/*
 * Runs the two-step setup of a new gesture password on a LockPatternView. The first drawing is
 * kept in firstPattern, and the second must equal it before the pattern goes to the lock manager,
 * the broadcast is sent and the screen closes. Wrong drawings show in red and are cleared by the
 * shared handler after a delay. onPatternStart cancels any pending clear so that it cannot wipe a
 * drawing in progress.
 */
package com.quanevan.explorers.lock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.ixletro.engine.utils.ToastUtil;
import com.quanevan.explorers.APPContext;
import com.quanevan.explorers.R;

import java.util.List;

/**
 * Draws a new gesture password twice (at least 4 dots, the same both times), saves it and sends
 * the broadcast "com.ui.login.shezhijiesuo" that the login screen waits for before it keeps the
 * login. "Redraw" starts over.
 */
public class CreateGesturePasswordActivity extends Activity implements LockPatternView.OnPatternListener {
    private LockPatternView patternView;
    private TextView promptText;
    private List<Integer> firstPattern;
    private final Handler handler = new Handler();
    private final Runnable clearPattern = new Runnable() {
        public void run() {
            patternView.clearPattern();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gesturepassword_create);
        promptText = (TextView) findViewById(R.id.gesturepwd_create_text);
        patternView = (LockPatternView) findViewById(R.id.gesturepwd_create_lockview);
        patternView.setOnPatternListener(this);
    }

    /** android:onClick of reset_btn. */
    public void redraw(View view) {
        firstPattern = null;
        patternView.clearPattern();
        promptText.setText("绘制解锁图案");
    }

    @Override
    public void onPatternStart() {
        handler.removeCallbacks(clearPattern);
    }

    @Override
    public void onPatternDetected(List<Integer> pattern) {
        // The 4-dot minimum is checked only on the first drawing; the second only has to equal it.
        if (firstPattern == null && pattern.size() < 4) {
            showWrong("至少连接4个点，请重新绘制");
        } else if (firstPattern == null) {
            firstPattern = pattern;
            promptText.setText("请再次绘制解锁图案");
            // Clears the first drawing half a second later, so the grid is empty for the second
            // one.
            handler.postDelayed(clearPattern, 500);
        } else if (!firstPattern.equals(pattern)) {
            showWrong("与上次绘制不一致，请重新绘制");
        } else {
            APPContext.getInstance().getLockManager().saveLockPattern(pattern);
            ToastUtil.showToast("手势密码设置成功");
            sendBroadcast(new Intent("com.ui.login.shezhijiesuo"));
            finish();
        }
    }

    private void showWrong(String message) {
        promptText.setText(message);
        patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        handler.postDelayed(clearPattern, 1000);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending clear so that none runs on the views after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
