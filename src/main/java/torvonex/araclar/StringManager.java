package torvonex.araclar;

/** Fixed texts of the torvonex screens. */
public abstract class StringManager {
    /** Message of the dialog that confirms deleting a quick reply. */
    public static String getMessageDelete = "Delete this quick reply?";
}
