// Stand-in for ObjectBox's @Internal on machines where its native library isn't served (Arm): marks generated internals.
package io.objectbox.annotation.apihint;

public @interface Internal {
}
