/*
 * Defers a call that takes a name and a count, on AndroidInterface with kind 0 or on DuiInterface
 * with kind 1; each constructor sets kind to match its owner type, so the cast in run() fits what
 * was stored.
 */
package in.dortarix.hypersdk.core;

public final class InterfaceTask implements Runnable {
    // Selects the action performed by run().
    public final int kind;
    public final Object owner;
    public final String name;
    public final int count;

    public InterfaceTask(AndroidInterface owner, String name, int count) {
        this.kind = 0;
        this.owner = owner;
        this.name = name;
        this.count = count;
    }

    /**
     * Takes count before name, mirroring the argument order of runIndexedTask.
     */
    public InterfaceTask(DuiInterface owner, int count, String name) {
        this.kind = 1;
        this.owner = owner;
        this.count = count;
        this.name = name;
    }

    @Override
    public final void run()

    {
        switch (this.kind) {
            case 0  : AndroidInterface.runCountedCall((AndroidInterface) this.owner, this.name, this.count); return;
            default : DuiInterface.runIndexedTask((DuiInterface) this.owner, this.count, this.name); return;
        }
    }
}
