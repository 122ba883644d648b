/**
 * The player's side. GameScreen writes the player's move into move; choose plays for the computer.
 */
public final class HumanPlayer extends ComputerPlayer {
}
