// Stand-in for the DortaRix hyper SDK (payment gateway, not served): the dynamic-UI renderer, which is not
// rebuilt; what it is asked to render is dropped.
package in.dortarix.hypersdk.core;

public class Renderer {
    static void renderArgs(Renderer renderer, String[] args) {
    }

    static void renderText(Renderer renderer, String text) {
    }
}
