/**
 * Only the type of a field of the MIDlet.
 */
public final class HudScreen {
}
