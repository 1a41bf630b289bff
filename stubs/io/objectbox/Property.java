// Stand-in for ObjectBox's Property on machines where its native library isn't served (Arm):
// an entity's property as the generated code names it; queries match on its model id.
package io.objectbox;

public class Property<T> {

    public final int id;

    public Property(EntityInfo<T> entity, int ordinal, int id, Class<?> type, String name) {
        this.id = id;
    }

    public Property(EntityInfo<T> entity, int ordinal, int id, Class<?> type, String name, boolean isId,
            String dbName) {
        this(entity, ordinal, id, type, name);
    }
}
