// Stand-in for the host app's notification data, under its second name (the host supplies the real class at run time).
package X;

public class NotifyData extends NotificationData {
}
