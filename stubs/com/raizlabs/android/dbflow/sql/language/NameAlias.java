// Stand-in for DBFlow 4 (not served): a name written into the SQL as given.
package com.raizlabs.android.dbflow.sql.language;

public class NameAlias {
    private final String name;

    private NameAlias(String name) {
        this.name = name;
    }

    public static Builder rawBuilder(String name) {
        return new Builder(name);
    }

    @Override
    public String toString() {
        return name;
    }

    public static class Builder {
        private final String name;

        Builder(String name) {
            this.name = name;
        }

        public NameAlias build() {
            return new NameAlias(name);
        }
    }
}
