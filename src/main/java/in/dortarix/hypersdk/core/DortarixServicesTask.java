/*
 * Defers one of four actions on a DortarixServices instance; run() selects terminate, a service
 * task, cleanup, or the PrefetchServices prefetch, the last for any kind above 2 or below 0.
 */
package in.dortarix.hypersdk.core;

public final class DortarixServicesTask implements Runnable {
    // Selects the action performed by run().
    public final int kind;
    public final DortarixServices services;

    public DortarixServicesTask(DortarixServices services, int kind) {
        this.kind = kind;
        this.services = services;
    }

    @Override
    public final void run()

    {
        switch (this.kind) {
            case 0  : this.services.terminate(); return;
            case 1  : DortarixServices.runServiceTask(this.services); return;
            case 2  : DortarixServices.runServiceCleanup(this.services); return;
            default : PrefetchServices.runPrefetch(this.services); return;
        }
    }
}
