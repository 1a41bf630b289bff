// Stand-in for ObjectBox's ModelBuilder on machines where its native library isn't served (Arm):
// writes the model as text, one "entity<TAB>name" line per entity followed by one
// "id<TAB>name<TAB>flags" line per property, which BoxStore reads to map property ids to fields.
package io.objectbox;

import java.nio.charset.StandardCharsets;

public class ModelBuilder {

    private final StringBuilder text = new StringBuilder();

    /** Entity and property uids only guard the native store's model history: the stand-in keeps none. */
    public void lastEntityId(int id, long uid) {
    }

    public void lastIndexId(int id, long uid) {
    }

    public void lastRelationId(int id, long uid) {
    }

    public EntityBuilder entity(String name) {
        text.append("entity\t").append(name).append('\n');
        return new EntityBuilder();
    }

    public byte[] build() {
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }

    public class EntityBuilder {

        private PropertyBuilder property;

        public EntityBuilder id(int id, long uid) {
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            return this;
        }

        public EntityBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            propertyDone();
            property = new PropertyBuilder(name);
            return property;
        }

        public void entityDone() {
            propertyDone();
        }

        private void propertyDone() {
            if (property != null) {
                text.append(property.id).append('\t').append(property.name).append('\t')
                        .append(property.flags).append('\n');
                property = null;
            }
        }
    }

    public static class PropertyBuilder {

        private final String name;
        private int id;
        private int flags;

        PropertyBuilder(String name) {
            this.name = name;
        }

        public PropertyBuilder id(int id, long uid) {
            this.id = id;
            return this;
        }

        public PropertyBuilder flags(int flags) {
            this.flags = flags;
            return this;
        }
    }
}
