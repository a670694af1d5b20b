package q2;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;

/**
 * A compiled SQLite statement (androidx.sqlite.db.SupportSQLiteStatement) under the short member
 * names the DAO adapters call: F binds NULL, k a string, r a long, a runs the insert.
 */
public class k implements SupportSQLiteStatement {
    public final SupportSQLiteStatement delegate;

    public k(SupportSQLiteStatement delegate) {
        this.delegate = delegate;
    }

    public final void F(int index) {
        delegate.bindNull(index);
    }

    public final void k(int index, String value) {
        delegate.bindString(index, value);
    }

    public final void r(int index, long value) {
        delegate.bindLong(index, value);
    }

    public final long a() {
        return delegate.executeInsert();
    }

    @Override
    public void execute() {
        delegate.execute();
    }

    @Override
    public int executeUpdateDelete() {
        return delegate.executeUpdateDelete();
    }

    @Override
    public long executeInsert() {
        return delegate.executeInsert();
    }

    @Override
    public long simpleQueryForLong() {
        return delegate.simpleQueryForLong();
    }

    @Override
    public String simpleQueryForString() {
        return delegate.simpleQueryForString();
    }

    @Override
    public void bindNull(int index) {
        delegate.bindNull(index);
    }

    @Override
    public void bindLong(int index, long value) {
        delegate.bindLong(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        delegate.bindDouble(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        delegate.bindString(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        delegate.bindBlob(index, value);
    }

    @Override
    public void clearBindings() {
        delegate.clearBindings();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }
}
