// Stand-in for a work request under its minified name (`i`), on the served WorkRequest: a its id,
// b its spec, c its tags, set by the builder that makes it.
package androidx.work;

import androidx.work.impl.model.WorkSpec;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class i extends WorkRequest {
    public UUID a;
    public WorkSpec b;
    public Set<String> c;

    public i() {
        super(UUID.randomUUID(), new WorkSpec("", ""), new HashSet<>());
    }

    @Override
    public UUID getId() {
        return a != null ? a : super.getId();
    }

    @Override
    public WorkSpec getWorkSpec() {
        return b != null ? b : super.getWorkSpec();
    }

    @Override
    public Set<String> getTags() {
        return c != null ? c : super.getTags();
    }
}
