package rc.whatsapp.home.FabExtended;

/**
 * Callback for actions started from the statuses screen. It has a single entry point.
 */
public interface StatusesPresenter {

    /**
     * Called when user requests a camera intent.
     */
    void newCamera();

}
