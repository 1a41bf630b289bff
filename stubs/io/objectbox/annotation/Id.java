// Stand-in for ObjectBox's @Id on machines where its native library isn't served (Arm): marks an entity's id field.
package io.objectbox.annotation;

public @interface Id {
}
