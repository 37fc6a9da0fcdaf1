/*
 * A row view with a switch, a label and an icon that controls one map layer, whose on/off state is
 * stored as a boolean preference. Both constructors inflate the child views through bindViews.
 * After that, initFromXML (called by the XML constructor) or initFromValues sets the preference
 * key, the analytics name, the label and the icon. Tapping the switch or the label saves the new
 * state to Prefs, reports it to analytics, and then notifies the optional listener. With the
 * one-argument constructor, prefsName and analyticsName stay null until initFromValues is called.
 */
package fr.nornetor.views.map.layers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.nornetor.Prefs;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseLinearLayout;
import fr.nornetor.views.utils.StyleableUtils;
import fr.geovelotours.R;

import javax.inject.Inject;

public class LayersCheckbox extends BaseLinearLayout {

    /**
     * Filled by member injection, and used on every toggle to report the new state.
     */
    @Inject protected Analytics analytics;

    protected String text = null;
    /**
     * The preference key that is read for the initial checked state and written on every toggle.
     */
    protected String prefsName = null;
    protected String analyticsName = null;

    protected SwitchCompat ckbLayer;
    protected ImageView imgLayer;
    protected TextView txtLayer;
    /**
     * An optional callback; while it is null, toggles only update the preferences and analytics.
     */
    protected LayersCheckboxListener listener = null;
    protected Drawable icon = null;

    //region CONSTRUCTOR
    public LayersCheckbox(Context context) {
        super(context);
        // This must run before any init method, because those methods write into the views it
        // assigns.
        bindViews();
    }
    public LayersCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews();
        initFromXML(attrs);
    }
    //endregion

    //region INITIALIZATION
    public void bindViews() {
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent, so its root layout params are dropped, and
        // addView below supplies MATCH_PARENT/WRAP_CONTENT explicitly.
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.ckb_layers, null);

        ckbLayer = (SwitchCompat) layout.findViewById(R.id.ckbLayer);
        // By the time onClick runs, the switch has already flipped itself, so isChecked gives the
        // new state to save.
        ckbLayer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Prefs.editBoolean(getContext(), prefsName, ckbLayer.isChecked());
                // The state is reported as the string "True" or "False" under analyticsName.
                analytics.value(analyticsName, ckbLayer.isChecked()?"True":"False");
                if (listener != null) {
                    listener.onChange();
                }
            }
        });

        txtLayer = (TextView) layout.findViewById(R.id.txtLayer);
        txtLayer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label does not toggle anything by itself, so it flips the switch by hand.
                // setChecked does not fire the switch's click listener, so the state is saved only
                // once.
                ckbLayer.setChecked(!ckbLayer.isChecked());
                Prefs.editBoolean(getContext(), prefsName, ckbLayer.isChecked());
                analytics.value(analyticsName, ckbLayer.isChecked()?"True":"False");
                if (listener != null) {
                    listener.onChange();
                }
            }
        });

        imgLayer = (ImageView) layout.findViewById(R.id.imgLayer);

        this.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
    public void initFromXML(AttributeSet attrs) {
        try {
            TypedArray arr = getContext().obtainStyledAttributes(attrs, fr.nornetor.R.styleable.LayersCheckbox);
            // Attribute indexes within the LayersCheckbox styleable
            prefsName = StyleableUtils.getString(arr, 2);
            analyticsName = StyleableUtils.getString(arr, 0);
            // This has to come after prefsName is read, because the initial checked state comes
            // from the stored preference under that key.
            ckbLayer.setChecked(Prefs.getBoolean(getContext(), prefsName));

            text = StyleableUtils.getString(arr, 3);
            // A missing text attribute shows as an empty label rather than null.
            text = (text == null) ? "" : text;
            txtLayer.setText(text);

            // This gives 0 when the icon attribute is absent.
            int drawableRes = arr.getResourceId(1, 0);
            icon = VectorDrawableCompat.create(appContext.getResources(), drawableRes, null);
            // If no drawable can be created, the image is cleared and its background set to
            // transparent, so no previous icon stays visible.
            if (icon == null) {
                imgLayer.setImageDrawable(null);
                imgLayer.setBackgroundColor(0);
            } else {
                imgLayer.setImageDrawable(icon);
            }

            arr.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public void initFromValues(String text, String prefsName, String analyticsName, int resId) {
        try {
            this.text = text;
            this.prefsName = prefsName;
            this.analyticsName = analyticsName;
            // Only the displayed label gets the empty-string fallback; the text field keeps the
            // value as it was passed in.
            text = (text == null) ? "" : text;
            txtLayer.setText(text);
            // The switch reflects the stored preference for the new key, with no click handlers
            // fired.
            ckbLayer.setChecked(Prefs.getBoolean(getContext(), prefsName));

            icon = VectorDrawableCompat.create(appContext.getResources(), resId, null);
            if (icon == null) {
                imgLayer.setImageDrawable(null);
                imgLayer.setBackgroundColor(0);
            } else {
                imgLayer.setImageDrawable(icon);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The child switch is disabled as well, so it cannot be toggled while the row is disabled.
        this.ckbLayer.setEnabled(enabled);
    }

    /**
     * onChange is called after the preference and analytics have already been updated for the new
     * state.
     */
    public interface LayersCheckboxListener {
        void onChange();
    }
    public void setListener(LayersCheckboxListener listener) {
        this.listener = listener;
    }
}
