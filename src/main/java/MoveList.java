/*
 * Records the game's moves as Move copies and packs each move into an int with 4 bits per
 * coordinate, so only values 0 to 15 round-trip.
 */
import java.util.Vector;

public final class MoveList extends GameAware {
    public Vector moves;

    public MoveList() {
        this.moves = new Vector();
    }

    public final void clear() {
        this.moves = new Vector();
    }

    public final void add(Move move) {
        Move copy = new Move();
        copy.copyFrom(move);
        this.moves.addElement(copy);
    }

    public final int size() {
        return this.moves.size();
    }

    // Packs a move into four 4-bit fields: fromX, toX, fromY, toY
    public final int encodeMove(int index) {
        Move move = (Move) this.moves.elementAt(index);
        return move.fromX | (move.toX << 4) | (move.fromY << 8) | (move.toY << 12);
    }

    public final void decodeMove(int encoded) {
        Move move = new Move();
        move.fromX = encoded & 15;
        move.toX = (encoded >> 4) & 15;
        move.fromY = (encoded >> 8) & 15;
        move.toY = (encoded >> 12) & 15;
        this.moves.addElement(move);
    }

    /**
     * Resets the board and reinitialises the game state without touching the recorded moves.
     */
    public final void undo() {
        super.game.board.reset();
        super.game.gameState.init();
    }
}
