// Stand-in for ObjectBox's EntityFlags on machines where its native library isn't served (Arm): the model's entity flags.
package io.objectbox.model;

public final class EntityFlags {
    public static final int USE_NO_ARG_CONSTRUCTOR = 1;
}
