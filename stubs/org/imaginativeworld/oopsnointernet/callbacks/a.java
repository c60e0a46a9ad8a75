// Stand-in for oopsnointernet (not served), minified callback name: i() runs when the connection is back.
package org.imaginativeworld.oopsnointernet.callbacks;

public interface a {
    void i();
}
