// Stand-in for Glide's executor under its minified name (`e`), around a served executor service.
package com.bumptech.glide.load.engine.executor;

import java.util.concurrent.Executor;

public class e implements Executor {
    private final Executor delegate;

    public e(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
