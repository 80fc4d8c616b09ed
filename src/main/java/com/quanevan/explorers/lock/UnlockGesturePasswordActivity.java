package com.quanevan.explorers.lock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.TextView;

import com.ixletro.engine.utils.PreferencesUtil;
import com.quanevan.explorers.APPContext;
import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.GuideActivity;
import com.quanevan.explorers.activity.main.MainActivity;

import java.util.List;

/**
 * Asks a logged-in user for the gesture password at start. The right pattern opens the screen the
 * splash was going to (extra "position": -10 main, -15 guide). A wrong one shows in red and is
 * cleared after a moment; the fifth wrong one in a row locks drawing for 30 s. "Forgot gesture"
 * logs out to the login screen.
 */
public class UnlockGesturePasswordActivity extends Activity implements LockPatternView.OnPatternListener {
    private static final int MAX_ERRORS = 5;

    LockPatternView patternView;
    CountDownTimer countDownTimer;
    int errorCount;
    TextView statusText;
    private final Handler handler = new Handler();
    private final Runnable clearPattern = new ClearPatternRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gesturepassword_unlock);
        ((TextView) findViewById(R.id.gesturepwd_unlock_text)).setText(PreferencesUtil.getData("loginname", "").toString());
        statusText = (TextView) findViewById(R.id.gesturepwd_unlock_failtip);
        patternView = (LockPatternView) findViewById(R.id.gesturepwd_unlock_lockview);
        patternView.setOnPatternListener(this);
        findViewById(R.id.gesturepwd_unlock_forget).setOnClickListener(new LogoutClickListener(this));
    }

    @Override
    public void onPatternStart() {
        handler.removeCallbacks(clearPattern);
    }

    @Override
    public void onPatternDetected(List<Integer> pattern) {
        if (APPContext.getInstance().getLockManager().checkPattern(pattern)) {
            boolean toGuide = getIntent().getIntExtra("position", -10) == -15;
            startActivity(new Intent(this, toGuide ? GuideActivity.class : MainActivity.class));
            finish();
            return;
        }
        errorCount++;
        patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        statusText.setTextColor(0xFFF44336);
        if (errorCount >= MAX_ERRORS) {
            statusText.setText("错误次数过多，请30秒后重试");
            handler.postDelayed(new CountdownStarter(this), 1000);
        } else {
            statusText.setText("密码错误，还可以再输入" + (MAX_ERRORS - errorCount) + "次");
            handler.postDelayed(clearPattern, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
