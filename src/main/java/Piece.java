/**
 * What stands on a square. type is 0 for none, 1 for a man and 2 for a king. A piece never changes;
 * crowning puts a new one in its place.
 */
public final class Piece {
    public static final Piece EMPTY = new Piece(0, false);

    public final int type;
    private final boolean white;

    public Piece(int type, boolean white) {
        this.type = type;
        this.white = white;
    }

    public final boolean isWhite() {
        return this.white;
    }

    public final boolean isEmpty() {
        return this.type == 0;
    }
}
