// Stand-in for ObjectBox's @Entity on machines where its native library isn't served (Arm): marks a class the store keeps.
package io.objectbox.annotation;

public @interface Entity {
}
