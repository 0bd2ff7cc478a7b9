/*
 * Holds one CanvasRenderer, shared by every caller of getCanvasRenderer.
 */
package core;

/** The app's shared workers. */
public class Services {
    private final CanvasRenderer canvasRenderer = new CanvasRenderer();

    public CanvasRenderer getCanvasRenderer() {
        return canvasRenderer;
    }
}
