// Stand-in for ObjectBox's Box on machines where its native library isn't served (Arm):
// puts, removes and queries the entities of one class in its store.
package io.objectbox;

import io.objectbox.query.QueryBuilder;

public class Box<T> {

    private final BoxStore store;
    private final EntityInfo<T> entityInfo;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
    }

    /** Stores the entity through its generated cursor and answers its id, also set on the entity. */
    public long put(T entity) {
        synchronized (store) {
            Transaction tx = new Transaction(store);
            long id = entityInfo.getCursorFactory().createCursor(tx, 0, store).put(entity);
            tx.commit();
            return id;
        }
    }

    public void removeAll() {
        store.removeAll(entityInfo);
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(store, entityInfo);
    }
}
