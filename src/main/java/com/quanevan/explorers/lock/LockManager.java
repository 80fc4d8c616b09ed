package com.quanevan.explorers.lock;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * Keeps the gesture password: the cells of the saved pattern (0..8, row by row) as one string in
 * the shared preferences "lock_pattern".
 */
public class LockManager {
    private final SharedPreferences prefs;

    public LockManager(Context context) {
        prefs = context.getSharedPreferences("lock_pattern", Context.MODE_PRIVATE);
    }

    public boolean hasGesturePassword() {
        return prefs.contains("pattern");
    }

    public void clearLockPattern() {
        prefs.edit().remove("pattern").commit();
    }

    public void saveLockPattern(List<Integer> pattern) {
        prefs.edit().putString("pattern", LockPatternView.patternToString(pattern)).commit();
    }

    /** True when a pattern is saved and the drawn one is the same. */
    public boolean checkPattern(List<Integer> pattern) {
        return LockPatternView.patternToString(pattern).equals(prefs.getString("pattern", null));
    }
}
