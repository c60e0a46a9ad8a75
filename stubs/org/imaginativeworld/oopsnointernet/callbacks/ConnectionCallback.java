// Stand-in for oopsnointernet (org.imaginativeworld.oopsnointernet, not served): told whether a connection is up.
package org.imaginativeworld.oopsnointernet.callbacks;

public interface ConnectionCallback {
    void hasActiveConnection(boolean hasActiveConnection);
}
