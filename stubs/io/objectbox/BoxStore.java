// Stand-in for ObjectBox's BoxStore on machines where its native library isn't served (Arm):
// the store of one directory. Its rows, per entity a map from id to (property id, value) pairs,
// are kept in memory and written to the file rows.ser there on every change, and read from it
// when the store opens, so they outlive a restart of the app. The model maps property ids to the
// entity's fields, through which rows are read back into new entities.
package io.objectbox;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import io.objectbox.model.PropertyFlags;

public class BoxStore {

    private final Map<Class<?>, EntityInfo<?>> entities;
    /** Per entity, its property ids and field names, and the id of its ID property. */
    private final Map<String, Map<Integer, String>> fields = new HashMap<>();
    private final Map<String, Integer> idProperties = new HashMap<>();
    private final File file;
    private HashMap<String, TreeMap<Long, HashMap<Integer, Object>>> rows = new HashMap<>();
    /** Per entity, the highest id handed out, so that ids are not used again. */
    private HashMap<String, Long> lastIds = new HashMap<>();
    private boolean closed;

    @SuppressWarnings("unchecked")
    BoxStore(byte[] model, File directory, Map<Class<?>, EntityInfo<?>> entities) {
        this.entities = entities;
        String entity = null;
        for (String line : new String(model, StandardCharsets.UTF_8).split("\n")) {
            String[] parts = line.split("\t");
            if (parts[0].equals("entity")) {
                entity = parts[1];
                fields.put(entity, new HashMap<>());
            } else {
                int id = Integer.parseInt(parts[0]);
                fields.get(entity).put(id, parts[1]);
                if ((Integer.parseInt(parts[2]) & PropertyFlags.ID) != 0) {
                    idProperties.put(entity, id);
                }
            }
        }
        directory.mkdirs();
        file = new File(directory, "rows.ser");
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                rows = (HashMap<String, TreeMap<Long, HashMap<Integer, Object>>>) in.readObject();
                lastIds = (HashMap<String, Long>) in.readObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        EntityInfo<T> entityInfo = (EntityInfo<T>) entities.get(entityClass);
        if (entityInfo == null) {
            throw new IllegalArgumentException(entityClass + " is not an entity of this store");
        }
        return new Box<>(this, entityInfo);
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    public synchronized void close() {
        closed = true;
    }

    synchronized long putRow(EntityInfo<?> entityInfo, long id, HashMap<Integer, Object> row) {
        String entity = entityInfo.getDbName();
        long lastId = lastIds.getOrDefault(entity, 0L);
        if (id == 0) {
            id = lastId + 1;
        }
        lastIds.put(entity, Math.max(lastId, id));
        rows.computeIfAbsent(entity, name -> new TreeMap<>()).put(id, row);
        return id;
    }

    synchronized void removeAll(EntityInfo<?> entityInfo) {
        rows.remove(entityInfo.getDbName());
        save();
    }

    /** For Query: the entity with the lowest id whose properties equal the conditions' values, or null. */
    public synchronized <T> T findFirst(EntityInfo<T> entityInfo, List<long[]> conditions) {
        String entity = entityInfo.getDbName();
        TreeMap<Long, HashMap<Integer, Object>> table = rows.getOrDefault(entity, new TreeMap<>());
        for (Map.Entry<Long, HashMap<Integer, Object>> row : table.entrySet()) {
            boolean matches = true;
            for (long[] condition : conditions) {
                Object value = value(entity, row.getKey(), row.getValue(), (int) condition[0]);
                matches &= value instanceof Number && ((Number) value).longValue() == condition[1];
            }
            if (matches) {
                return read(entityInfo, row.getKey(), row.getValue());
            }
        }
        return null;
    }

    private Object value(String entity, long id, Map<Integer, Object> row, int propertyId) {
        return idProperties.get(entity) == propertyId ? (Object) id : row.get(propertyId);
    }

    /** A new entity from its no-arg constructor with each stored value set on the field the model names. */
    private <T> T read(EntityInfo<T> entityInfo, long id, Map<Integer, Object> row) {
        String entity = entityInfo.getDbName();
        try {
            T object = entityInfo.getEntityClass().getDeclaredConstructor().newInstance();
            for (Map.Entry<Integer, String> property : fields.get(entity).entrySet()) {
                Object value = value(entity, id, row, property.getKey());
                if (value != null) {
                    Field field = entityInfo.getEntityClass().getDeclaredField(property.getValue());
                    field.setAccessible(true);
                    field.set(object, value);
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't read " + entity + " " + id, e);
        }
    }

    synchronized void save() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(rows);
            out.writeObject(lastIds);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
