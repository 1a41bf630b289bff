// Stand-in for ObjectBox's PropertyFlags on machines where its native library isn't served (Arm): the model's property flags.
package io.objectbox.model;

public final class PropertyFlags {
    public static final int ID = 1;
    public static final int NOT_NULL = 2;
}
