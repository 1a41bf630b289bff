// Stand-in for ObjectBox's PropertyType on machines where its native library isn't served (Arm): the model's property types.
package io.objectbox.model;

public final class PropertyType {
    public static final short Int = 5;
    public static final short Long = 6;
    public static final short String = 9;
}
