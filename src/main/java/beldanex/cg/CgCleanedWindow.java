package beldanex.cg;

/**
 * Marks in BPP.record the place where a window was cleaned.
 */
class CgCleanedWindow {
    CgWindow window;

    public CgCleanedWindow(CgWindow window){ this.window = window; }
}
