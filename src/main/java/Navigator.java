/**
 * Base of ScreenManager: the context it works in and the screen on show.
 */
public class Navigator {
    public GameContext gameContext = GameContext.getInstance();
    public BaseScreen current;
}
