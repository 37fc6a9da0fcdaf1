package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/** Stand-in for Crashlytics (not served; a crash-report service): the kit handed to Fabric.with, reports nothing. */
public class Crashlytics extends Kit {
}
