// Stand-in for DBFlow 4 (not served): an SQL function over properties, e.g. COUNT(*), MIN(a, b).
package com.raizlabs.android.dbflow.sql.language;

import android.text.TextUtils;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public class Method extends Property<Object> {
    public Method(String methodName, IProperty... properties) {
        super(null, NameAlias.rawBuilder(methodName + "(" + (properties.length == 0 ? "*" : TextUtils.join(", ", properties)) + ")").build());
    }

    public static Method count(IProperty... properties) {
        return new Method("COUNT", properties);
    }

    public static Method min(IProperty... properties) {
        return new Method("MIN", properties);
    }
}
