/**
 * Built once at start-up and not used after that.
 */
public final class SplashScreen {
}
