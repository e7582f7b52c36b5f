package app.indicator;

/**
 * Keeps a page indicator in step with the list it belongs to.
 */
public interface IndicatorCallback {

    /**
     * Sync the indicator with the current position of the list
     */
    void syncIndicator();
}
