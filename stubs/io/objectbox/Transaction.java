// Stand-in for ObjectBox's Transaction on machines where its native library isn't served (Arm):
// a write to one store, kept on disk when committed.
package io.objectbox;

public class Transaction {

    private final BoxStore store;

    Transaction(BoxStore store) {
        this.store = store;
    }

    void commit() {
        store.save();
    }
}
