// Stand-in for android-wheel's NumericWheelAdapter (not served): the numbers from min to max, formatted.
package kankan.wheel.widget.adapters;

import android.content.Context;

public class NumericWheelAdapter {
    private final int minValue, maxValue;
    private final String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) { this(context, minValue, maxValue, null); }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public int getItemsCount() { return maxValue - minValue + 1; }

    /**
     * An out-of-range index still gives minValue + index here; android-wheel's adapter returns
     * null.
     */
    public String getItemText(int index) {
        int value = minValue + index;
        return format == null ? Integer.toString(value) : String.format(format, value);
    }
}
