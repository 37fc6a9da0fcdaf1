/*
 * Builds bike-sharing station markers whose icon shows how full the station is. Twenty-one static
 * bitmaps, one per 5% step from 0 to 100, are decoded once and shared by every marker. The
 * constructor calls loadBitmaps before getDrawable, so the bitmaps exist when an icon is chosen.
 * getDrawable maps the bike count and free places to one of these bitmaps. For bonus stations it
 * draws a "B" onto a private copy of that bitmap.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.views.map.utils.MapUtils;
import fr.geovelotours.R;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class BssMarker extends BaseMarker implements SortableOverlay {
    /**
     * Static icon cache shared by all markers, one field per 5% step; each stays null until
     * loadBitmaps decodes it.
     */
    protected static BitmapDrawable drwMarker0 = null;
    protected static BitmapDrawable drwMarker5 = null;
    protected static BitmapDrawable drwMarker10 = null;
    protected static BitmapDrawable drwMarker15 = null;
    protected static BitmapDrawable drwMarker20 = null;
    protected static BitmapDrawable drwMarker25 = null;
    protected static BitmapDrawable drwMarker30 = null;
    protected static BitmapDrawable drwMarker35 = null;
    protected static BitmapDrawable drwMarker40 = null;
    protected static BitmapDrawable drwMarker45 = null;
    protected static BitmapDrawable drwMarker50 = null;
    protected static BitmapDrawable drwMarker55 = null;
    protected static BitmapDrawable drwMarker60 = null;
    protected static BitmapDrawable drwMarker65 = null;
    protected static BitmapDrawable drwMarker70 = null;
    protected static BitmapDrawable drwMarker75 = null;
    protected static BitmapDrawable drwMarker80 = null;
    protected static BitmapDrawable drwMarker85 = null;
    protected static BitmapDrawable drwMarker90 = null;
    protected static BitmapDrawable drwMarker95 = null;
    protected static BitmapDrawable drwMarker100 = null;

    protected BikeStation station;

    /**
     * The icon reflects the station's counts and status at construction time only; nothing here
     * refreshes it later.
     */
    public BssMarker(Context context, MapView map, BikeStation station) {
        super(map, context);

        this.station = station;

        // Must run before getDrawable below, which reads the static bitmaps; on later
        // constructions loadBitmap skips fields already set, so nothing is decoded again.
        loadBitmaps(context);

        mPosition = new GeoPoint(station.latitude, station.longitude);
        // Anchor (0.5, 1) puts the bottom-centre of the icon on the station's point.
        setAnchor(0.5f, 1f);
        setIcon(getDrawable(context, station));
        setInfoWindow(null);
    }

    public static void loadBitmaps(Context context) {
        drwMarker0 = loadBitmap(context, drwMarker0, R.drawable.ic_bss_0);
        drwMarker5 = loadBitmap(context, drwMarker5, R.drawable.ic_bss_5);
        drwMarker10 = loadBitmap(context, drwMarker10, R.drawable.ic_bss_10);
        drwMarker15 = loadBitmap(context, drwMarker15, R.drawable.ic_bss_15);
        drwMarker20 = loadBitmap(context, drwMarker20, R.drawable.ic_bss_20);
        drwMarker25 = loadBitmap(context, drwMarker25, R.drawable.ic_bss_25);
        drwMarker30 = loadBitmap(context, drwMarker30, R.drawable.ic_bss_30);
        drwMarker35 = loadBitmap(context, drwMarker35, R.drawable.ic_bss_35);
        drwMarker40 = loadBitmap(context, drwMarker40, R.drawable.ic_bss_40);
        drwMarker45 = loadBitmap(context, drwMarker45, R.drawable.ic_bss_45);
        drwMarker50 = loadBitmap(context, drwMarker50, R.drawable.ic_bss_50);
        drwMarker55 = loadBitmap(context, drwMarker55, R.drawable.ic_bss_55);
        drwMarker60 = loadBitmap(context, drwMarker60, R.drawable.ic_bss_60);
        drwMarker65 = loadBitmap(context, drwMarker65, R.drawable.ic_bss_65);
        drwMarker70 = loadBitmap(context, drwMarker70, R.drawable.ic_bss_70);
        drwMarker75 = loadBitmap(context, drwMarker75, R.drawable.ic_bss_75);
        drwMarker80 = loadBitmap(context, drwMarker80, R.drawable.ic_bss_80);
        drwMarker85 = loadBitmap(context, drwMarker85, R.drawable.ic_bss_85);
        drwMarker90 = loadBitmap(context, drwMarker90, R.drawable.ic_bss_90);
        drwMarker95 = loadBitmap(context, drwMarker95, R.drawable.ic_bss_95);
        drwMarker100 = loadBitmap(context, drwMarker100, R.drawable.ic_bss_100);
    }

    /**
     * Returns the given drawable unchanged when it is already set. Otherwise it decodes the
     * resource and scales it to a 30 dp square, so every station icon has the same on-screen size
     * whatever the source size.
     */
    public static BitmapDrawable loadBitmap(Context context, BitmapDrawable drawable, int image) {
        if (drawable == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), image, options);
            bitmap = Bitmap.createScaledBitmap(bitmap, MapUtils.dip2px(context, 30), MapUtils.dip2px(context, 30), true);
            drawable = new BitmapDrawable(context.getResources(), bitmap);
        }
        return drawable;
    }

    public static BitmapDrawable getDrawable(Context context, BikeStation station) {
        BitmapDrawable drawable;
        // Without a network connection, or for a closed station, the empty icon is used whatever
        // the counts say.
        if (!Internet.isAvailable(context) || station.status == BikeStation.Status.CLOSED) {
            drawable = drwMarker0;
        } else {
            // choose drawable for nb of available bikes
            float percentage = (float) station.availableBikes / (station.availableBikes + station.availablePlaces);
            // Fill is bikes over bikes plus free places, as a percentage: 3 bikes and 7 places
            // give 3 / 10 * 100 = 30. With both counts at 0 the float division yields NaN rather
            // than throwing.
            percentage = percentage * 100;
            // Zero bikes, an empty station or a 0% ratio all map to the empty icon before the
            // range tests run.
            if (station.availableBikes == 0) {
                drawable = drwMarker0;
            } else if (station.availableBikes + station.availablePlaces == 0) {
                drawable = drwMarker0;
            } else if (percentage == 0) {
                drawable = drwMarker0;
            } else if (percentage <= 5) {
                // Each step includes its upper bound, so values round up to the next multiple of
                // 5. With 3 bikes and 8 places, 27.3% passes 25 and gets drwMarker30, while
                // exactly 25% stays on drwMarker25.
                drawable = drwMarker5;
            } else if (percentage <= 10) {
                drawable = drwMarker10;
            } else if (percentage <= 15) {
                drawable = drwMarker15;
            } else if (percentage <= 20) {
                drawable = drwMarker20;
            } else if (percentage <= 25) {
                drawable = drwMarker25;
            } else if (percentage <= 30) {
                drawable = drwMarker30;
            } else if (percentage <= 35) {
                drawable = drwMarker35;
            } else if (percentage <= 40) {
                drawable = drwMarker40;
            } else if (percentage <= 45) {
                drawable = drwMarker45;
            } else if (percentage <= 50) {
                drawable = drwMarker50;
            } else if (percentage <= 55) {
                drawable = drwMarker55;
            } else if (percentage <= 60) {
                drawable = drwMarker60;
            } else if (percentage <= 65) {
                drawable = drwMarker65;
            } else if (percentage <= 70) {
                drawable = drwMarker70;
            } else if (percentage <= 75) {
                drawable = drwMarker75;
            } else if (percentage <= 80) {
                drawable = drwMarker80;
            } else if (percentage <= 85) {
                drawable = drwMarker85;
            } else if (percentage <= 90) {
                drawable = drwMarker90;
            } else if (percentage <= 95) {
                drawable = drwMarker95;
            } else if (percentage <= 100) {
                drawable = drwMarker100;
            } else {
                // Values above 100, and NaN, which fails every comparison, fall back to the empty
                // icon.
                drawable = drwMarker0;
            }

            // if bonus, add a B
            if (station.isBonus) {
                // The shared bitmap is copied into a mutable ARGB_8888 bitmap, so the "B" lands
                // only on this station's icon and not on the cached one used by other markers.
                Bitmap bitmap = drawable.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(ContextCompat.getColor(context, R.color.nornetor_gray));
                paint.setTextSize(MapUtils.dp2px(context, 10));
                Canvas canvas = new Canvas(bitmap);
                // Text starts at 40% of the width (width / 2.5) with its baseline at 62.5% of the
                // height (height / 1.6); on a 60 px icon that is x 24, y 37.5.
                canvas.drawText("B", bitmap.getWidth() / 2.5f, bitmap.getHeight() / 1.6f, paint);
                drawable = new BitmapDrawable(context.getResources(), bitmap);
            }
        }

        return drawable;
    }

    public BikeStation getStation() {
        return station;
    }

    @Override
    public int getSortableWeight() {
        // Fixed weight of 18; ParkingMarker returns 19 and MarkerOverlay 20.
        return 18;
    }
}
