/**
 * Built by GameContext.initScreens; it holds nothing yet.
 */
public final class Effects {
}
