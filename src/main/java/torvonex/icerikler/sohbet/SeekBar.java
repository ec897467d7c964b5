package torvonex.icerikler.sohbet;

/** Corner-radius setting: one shared radius, and one per corner stored under the key plus the corner's name. */
public class SeekBar {
    public enum CORNER {TL, TR, BL, BR}
}
