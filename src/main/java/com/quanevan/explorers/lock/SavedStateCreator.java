package com.quanevan.explorers.lock;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds LockPatternView.SavedState objects from a Parcel; the untyped overrides just delegate
 * to the typed methods.
 */
final class SavedStateCreator implements Parcelable.Creator {
    SavedStateCreator() {
    }

    public LockPatternView.SavedState fromParcel(Parcel serialized) {
        return new LockPatternView.SavedState(serialized);
    }

    public LockPatternView.SavedState[] createArray(int size) {
        return new LockPatternView.SavedState[size];
    }

    @Override
    public Object createFromParcel(Parcel serialized) {
        return fromParcel(serialized);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }
}
