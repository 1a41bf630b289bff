// Stand-in for ObjectBox's @Transient on machines where its native library isn't served (Arm): marks a field the store does not keep.
package io.objectbox.annotation;

public @interface Transient {
}
