package fr.nornetor.views.common.spinnerwheel.adapters;

import android.content.Context;

/**
 * Wheel adapter of the integers from a minimum to a maximum value, both included.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        super(context, NO_RESOURCE, NO_RESOURCE);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        // Both ends are counted: min 1 and max 12 give 12 items.
        return maxValue - minValue + 1;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // Index 0 shows minValue.
        return Integer.toString(minValue + index);
    }
}
