// Stand-in for android-wheel's WheelView (not served): the framework's NumberPicker; items are indices from 0.
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;
import java.util.ArrayList;
import java.util.List;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class WheelView extends NumberPicker {
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context) { this(context, null); }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnValueChangedListener((picker, oldVal, newVal) -> notifyChanged(oldVal, newVal));
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        String[] shown = new String[adapter.getItemsCount()];
        for (int i = 0; i < shown.length; i++) shown[i] = adapter.getItemText(i);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(shown.length - 1);
        setDisplayedValues(shown);
    }

    public void addChangingListener(OnWheelChangedListener listener) { changingListeners.add(listener); }

    public void setCyclic(boolean cyclic) { setWrapSelectorWheel(cyclic); }

    /**
     * An out-of-range index is clamped by NumberPicker here (or wrapped when cyclic);
     * android-wheel leaves a non-cyclic wheel unchanged instead.
     */
    public void setCurrentItem(int index) {
        int old = getValue();
        setValue(index);
        if (getValue() != old) notifyChanged(old, getValue());
    }

    private void notifyChanged(int oldIndex, int newIndex) {
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) listener.onChanged(this, oldIndex, newIndex);
    }
}
