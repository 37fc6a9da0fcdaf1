// Stand-in for DBFlow 4 (not served): a model that goes through its table's ModelAdapter.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel implements Model {
    @SuppressWarnings("unchecked")
    @Override
    public boolean save() {
        return FlowManager.getModelAdapter(getClass()).save(this);
    }

    @SuppressWarnings("unchecked")
    public boolean delete() {
        return FlowManager.getModelAdapter(getClass()).delete(this);
    }
}
