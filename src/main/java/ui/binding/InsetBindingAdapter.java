package ui.binding;

/** Turns a binding's pixel value into a padding size the way the data-binding padding adapters do. */
public final class InsetBindingAdapter {
    private InsetBindingAdapter() {
    }

    /** Rounds to the nearest pixel, but keeps a non-zero value at least one pixel from zero. */
    public static int toPixels(float pixels) {
        int result = (int) (pixels + 0.5f);
        if (result != 0 || pixels == 0) {
            return result;
        }
        return pixels > 0 ? 1 : -1;
    }
}
