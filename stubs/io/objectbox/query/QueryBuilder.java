// Stand-in for ObjectBox's QueryBuilder on machines where its native library isn't served (Arm):
// collects the conditions of a query, each a property that must equal a number.
package io.objectbox.query;

import io.objectbox.BoxStore;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder<T> {

    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final List<long[]> conditions = new ArrayList<>();

    public QueryBuilder(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        conditions.add(new long[]{property.id, value});
        return this;
    }

    public Query<T> build() {
        return new Query<>(store, entityInfo, new ArrayList<>(conditions));
    }
}
