/*
 * Holds an AndroidInterface, a name, an index and a value so that either of two indexed
 * AndroidInterface handlers can run later as a Runnable.
 */
package in.dortarix.hypersdk.core;

public final class AndroidInterfaceIndexTask implements Runnable {
    // Selects the action performed by run().
    public final int kind;
    public final AndroidInterface owner;
    public final String name;
    public final int index;
    public final String value;

    public AndroidInterfaceIndexTask(AndroidInterface host, String name, int index, String value, int kind) {
        this.kind = kind;
        this.owner = host;
        this.name = name;
        this.index = index;
        this.value = value;
    }

    @Override
    public final void run()

    {
        // Only kind 0 selects runIndexedCall; every other value runs runIndexedCallback, and both
        // receive the index first.
        switch (this.kind) {
            case 0  : AndroidInterface.runIndexedCall(this.index, this.owner, this.name, this.value); return;
            default : AndroidInterface.runIndexedCallback(this.index, this.owner, this.name, this.value); return;
        }
    }
}
