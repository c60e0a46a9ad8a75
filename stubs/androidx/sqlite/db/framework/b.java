// Stand-in for sqlite-framework's package-private program under its minified name (`b`), around
// the platform SQLiteProgram that a query binds its arguments to.
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteProgram;

public class b {
    public final SQLiteProgram program;

    public b(SQLiteProgram program) {
        this.program = program;
    }
}
