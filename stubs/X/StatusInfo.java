// Stand-in for the host app's status list entry (the host supplies the real class at run time).
package X;

public class StatusInfo {
}
