// Stand-in for ObjectBox's Query on machines where its native library isn't served (Arm):
// finds the stored entity with the lowest id that meets every condition.
package io.objectbox.query;

import io.objectbox.BoxStore;
import io.objectbox.EntityInfo;

import java.util.List;

public class Query<T> {

    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final List<long[]> conditions;

    Query(BoxStore store, EntityInfo<T> entityInfo, List<long[]> conditions) {
        this.store = store;
        this.entityInfo = entityInfo;
        this.conditions = conditions;
    }

    public T findFirst() {
        return store.findFirst(entityInfo, conditions);
    }
}
