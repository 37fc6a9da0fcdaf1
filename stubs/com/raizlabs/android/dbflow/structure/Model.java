// Stand-in for DBFlow 4 (not served): a row object that saves itself.
package com.raizlabs.android.dbflow.structure;

public interface Model {
    boolean save();
}
