// Stand-in for the host app's message, under its second name (the host supplies the real class at run time).
package X;

public class Message extends FMessage {
}
