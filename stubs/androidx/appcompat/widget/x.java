// Stand-in for a minified reCAPTCHA-backed task source (`x`): m(key, forceRefresh, action) starts
// the task that fetches a verification token. No reCAPTCHA service is reachable here, so the task
// fails.
package androidx.appcompat.widget;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class x {
    public Task<Object> m(String key, boolean forceRefresh, Object action) {
        return Tasks.forException(new IllegalStateException("reCAPTCHA is not available"));
    }
}
