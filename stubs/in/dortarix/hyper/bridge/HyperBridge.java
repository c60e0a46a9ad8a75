// Stand-in for the DortaRix hyper SDK (payment gateway, not served): base of a JavaScript bridge.
package in.dortarix.hyper.bridge;

import in.dortarix.hyper.core.BridgeComponents;

public abstract class HyperBridge {
    protected final BridgeComponents bridgeComponents;

    public HyperBridge(BridgeComponents bridgeComponents) {
        this.bridgeComponents = bridgeComponents;
    }

    public abstract String getInterfaceName();
}
