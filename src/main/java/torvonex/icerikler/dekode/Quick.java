package torvonex.icerikler.dekode;

/** Quick-reply state of a chat; Chat keeps a slot for it. */
public class Quick {
}
