/**
 * Base for the parts that reach the shared state through the field game.
 */
public class GameAware {
    public GameContext game = GameContext.getInstance();
}
