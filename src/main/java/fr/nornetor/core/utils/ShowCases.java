/*
 * Keeps a single boolean preference that records whether the showcase has been shown;
 * shouldDisplayShowCase returns false once setShowCaseAsDisplayed has stored true.
 */
package fr.nornetor.core.utils;

import android.content.Context;

import fr.nornetor.Prefs;

/**
 * Class responsible to maintain ShowCase data.
 */
public class ShowCases {

    public static boolean shouldDisplayShowCase(Context context) {
        return !Prefs.getBoolean(context, "is_showcased_already_displayed");
    }

    public static void setShowCaseAsDisplayed(Context context) {
        Prefs.editBoolean(context, "is_showcased_already_displayed", true);
    }

}
