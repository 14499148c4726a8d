/*
 * Values are kept in a SparseArray keyed by position, so binding the same position again replaces
 * the earlier value. close and clearBindings both empty it, and toStringArray flattens the values
 * into strings in ascending position order.
 */
package app.db.sqlcipher;

import android.util.SparseArray;

import androidx.sqlite.db.SupportSQLiteProgram;

// Records bound values by position instead of binding them to a statement
public class ValueBindings implements SupportSQLiteProgram {
    public SparseArray<Object> bindings = new SparseArray<>();

    @Override
    public void bindString(int pos, String value) {
        bindings.put(pos, value);
    }

    @Override
    public void close() {
        clear();
    }

    @Override
    public void bindDouble(int pos, double value) {
        bindings.put(pos, value);
    }

    @Override
    public void bindLong(int pos, long value) {
        bindings.put(pos, value);
    }

    @Override
    public void bindBlob(int pos, byte[] value) {
        bindings.put(pos, value);
    }

    public void clear() {
        bindings.clear();
    }

    @Override
    public void clearBindings() {
        clear();
    }

    @Override
    public void bindNull(int pos) {
        // A null still takes up its position and becomes an empty string in toStringArray.
        bindings.put(pos, null);
    }

    /**
     * SparseArray keeps keys sorted, so array index follows position order rather than position
     * itself: binding positions 1 and 3 gives a two-element array. Values are converted with
     * toString, so a long 5 becomes "5".
     */
    public String[] toStringArray() {
        String[] array = new String[bindings.size()];
        for (int i = 0; i < bindings.size(); i++) {
            int key = bindings.keyAt(i);
            if (bindings.get(key) != null)
                array[i] = bindings.get(key).toString();
            else
                array[i] = "";

        }
        return array;
    }
}
