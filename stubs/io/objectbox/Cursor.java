// Stand-in for ObjectBox's Cursor on machines where its native library isn't served (Arm):
// the generated cursors hand an entity's values to the collect calls as (property id, value)
// pairs; a pair with property id 0 is left out. The call flagged PUT_FLAG_FIRST starts the row,
// the one flagged PUT_FLAG_COMPLETE stores it under its id (a new one for id 0) and answers it.
package io.objectbox;

import java.util.HashMap;

public abstract class Cursor<T> {

    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 2;

    protected final Transaction tx;
    /** The handle the generated code passes back to the collect calls; this cursor keeps its row itself. */
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStore;
    private HashMap<Integer, Object> row;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStore = boxStore;
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    protected long collect400000(long cursor, long keyId, int flags, int idStr1, String valueStr1,
            int idStr2, String valueStr2, int idStr3, String valueStr3, int idStr4, String valueStr4) {
        start(flags);
        collect(idStr1, valueStr1);
        collect(idStr2, valueStr2);
        collect(idStr3, valueStr3);
        collect(idStr4, valueStr4);
        return finish(keyId, flags);
    }

    protected long collect313311(long cursor, long keyId, int flags, int idStr1, String valueStr1,
            int idStr2, String valueStr2, int idStr3, String valueStr3, int idBytes, byte[] valueBytes,
            int idLong1, long valueLong1, int idLong2, long valueLong2, int idLong3, long valueLong3,
            int idInt1, int valueInt1, int idInt2, int valueInt2, int idInt3, int valueInt3,
            int idFloat, float valueFloat, int idDouble, double valueDouble) {
        start(flags);
        collect(idStr1, valueStr1);
        collect(idStr2, valueStr2);
        collect(idStr3, valueStr3);
        collect(idBytes, valueBytes);
        collect(idLong1, valueLong1);
        collect(idLong2, valueLong2);
        collect(idLong3, valueLong3);
        collect(idInt1, valueInt1);
        collect(idInt2, valueInt2);
        collect(idInt3, valueInt3);
        collect(idFloat, valueFloat);
        collect(idDouble, valueDouble);
        return finish(keyId, flags);
    }

    protected long collect004000(long cursor, long keyId, int flags, int idLong1, long valueLong1,
            int idLong2, long valueLong2, int idLong3, long valueLong3, int idLong4, long valueLong4) {
        start(flags);
        collect(idLong1, valueLong1);
        collect(idLong2, valueLong2);
        collect(idLong3, valueLong3);
        collect(idLong4, valueLong4);
        return finish(keyId, flags);
    }

    private void start(int flags) {
        if ((flags & PUT_FLAG_FIRST) != 0) {
            row = new HashMap<>();
        }
    }

    private void collect(int propertyId, Object value) {
        if (propertyId != 0) {
            row.put(propertyId, value);
        }
    }

    private long finish(long keyId, int flags) {
        if ((flags & PUT_FLAG_COMPLETE) == 0) {
            return keyId;
        }
        long id = boxStore.putRow(entityInfo, keyId, row);
        row = null;
        return id;
    }
}
