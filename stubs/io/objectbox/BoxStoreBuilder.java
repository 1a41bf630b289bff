// Stand-in for ObjectBox's BoxStoreBuilder on machines where its native library isn't served (Arm):
// collects the model, the entities and the directory of a store.
package io.objectbox;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class BoxStoreBuilder {

    private final byte[] model;
    private final Map<Class<?>, EntityInfo<?>> entities = new HashMap<>();
    private File directory;

    public BoxStoreBuilder(byte[] model) {
        this.model = model;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entities.put(entityInfo.getEntityClass(), entityInfo);
    }

    public BoxStoreBuilder directory(File directory) {
        this.directory = directory;
        return this;
    }

    public BoxStore build() {
        return new BoxStore(model, directory, entities);
    }
}
