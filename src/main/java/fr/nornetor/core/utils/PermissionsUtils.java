/*
 * Reports which of four runtime permissions, storage read and write and coarse and fine location,
 * the app has not yet been granted.
 */
package fr.nornetor.core.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionsUtils {

    private static final String[] dangerousPermissions = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION };

    /**
     * Checks each permission in array order and returns the ungranted ones in that order; an empty
     * list means all four are granted.
     */
    public static List<String> missingPermissions(Context context) {
        List<String> permissionsToAsk = new ArrayList<>();
        for (String dangerousPermission : dangerousPermissions) {
            if (ContextCompat.checkSelfPermission(context, dangerousPermission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToAsk.add(dangerousPermission);
            }
        }

        return permissionsToAsk;
    }

    public static boolean isMissingPermissions(Context context) {
        return ! missingPermissions(context).isEmpty();
    }

}
