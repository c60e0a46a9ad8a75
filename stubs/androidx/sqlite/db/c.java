// Stand-in for sqlite's query type under its minified name (`c`, SupportSQLiteQuery): c() the SQL,
// d(program) binds its arguments.
package androidx.sqlite.db;

public interface c {
    String c();

    void d(androidx.sqlite.db.framework.b program);
}
