/*
 * Wraps an AndroidInterface and a key/value pair in a Runnable so one of its static handlers can
 * run later. run() picks the handler from kind and passes owner, key and value on unchanged.
 */
package in.dortarix.hypersdk.core;

public final class AndroidInterfaceCallTask implements Runnable {
    // Selects the action performed by run().
    public final int kind;
    public final AndroidInterface owner;
    public final String key;
    public final String value;

    public AndroidInterfaceCallTask(int kind, AndroidInterface owner, String key, String value) {
        this.kind = kind;
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run()

    {
        // Kinds 0 to 2 each have their own handler; any other value, such as 3 or -1, goes to
        // processKeyValue.
        switch (this.kind) {
            case 0  : AndroidInterface.handleKeyValue(this.owner, this.key, this.value); return;
            case 1  : AndroidInterface.applyKeyValue(this.owner, this.key, this.value); return;
            case 2  : AndroidInterface.updateKeyValue(this.owner, this.key, this.value); return;
            default : AndroidInterface.processKeyValue(this.owner, this.key, this.value); return;
        }
    }
}
