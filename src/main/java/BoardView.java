/*
 * Draws an 8×8 board with its pieces, scaled to fill the screen, and animates a piece sliding
 * between two squares. The constructor fetches piece and square images from the context's image
 * cache and derives cell size and a centring margin. drawBoard paints every square through
 * drawSquare, and both drawing paths place images through computePieceXY, which leaves its result
 * in the pieceX and pieceY fields rather than returning it.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BoardView extends GameAware {
    public int cellWidth;
    public int cellHeight;
    private int pieceX;
    private int pieceY;
    public int boardLeft;
    public int boardTop;

    private Image blackPawnImage;
    private Image whitePawnImage;
    private Image blackKingImage;
    private Image whiteKingImage;
    private Image darkCellImage;

    public BoardView() {
        this.cellWidth = 5;
        this.cellHeight = 5;
        this.blackPawnImage = super.game.imageCache.get("bm");
        this.whitePawnImage = super.game.imageCache.get("wm");
        this.blackKingImage = super.game.imageCache.get("bk");
        this.whiteKingImage = super.game.imageCache.get("wk");
        this.darkCellImage = super.game.imageCache.get("bgm");
        // Cells take an eighth of each screen side and the margin splits the leftover; e.g. a
        // 130-pixel width gives 16-pixel cells and boardLeft 1.
        this.cellWidth = super.game.screenWidth / 8;
        this.cellHeight = super.game.screenHeight / 8;
        this.boardLeft = (super.game.screenWidth - (this.cellWidth * 8)) / 2;
        this.boardTop = (super.game.screenHeight - (this.cellHeight * 8)) / 2;
    }

    /**
     * Type 1 maps to a pawn image and type 2 to a king image of the piece's colour; any other type
     * yields null and the piece is not drawn.
     */
    private Image imageFor(Piece piece) {
        Image img = null;
        if (piece == null) {
            return null;
        }
        if (piece.isWhite()) {
            switch (piece.type) {
                case 1:
                    img = this.whitePawnImage;
                    break;
                case 2:
                    img = this.whiteKingImage;
                    break;
            }
        } else {
            switch (piece.type) {
                case 1:
                    img = this.blackPawnImage;
                    break;
                case 2:
                    img = this.blackKingImage;
                    break;
            }
        }
        return img;
    }

    /**
     * Row 0 is the bottom row: with boardTop 0 and 16-pixel cells, row 0 gets cellTop 112. The
     * image is centred in its cell, e.g. an 11-pixel image in a 16-pixel cell lands 3 pixels in.
     */
    private void computePieceXY(Image img, int col, int row) {
        int cellLeft = this.boardLeft + (col * this.cellWidth);
        int cellTop = this.boardTop + ((8 * this.cellHeight) - ((this.cellHeight * (row + 1))));
        // A null image returns before the fields are updated, leaving the previous call's position
        // in place.
        if (img == null) {
            return;
        }
        this.pieceX = (cellLeft + (this.cellWidth / 2)) - (img.getWidth() / 2);
        this.pieceY = (cellTop + (this.cellHeight / 2)) - (img.getHeight() / 2);
        // On cells wider and taller than 14 pixels an odd spare margin moves the image one pixel
        // right or down, so 16 - 11 = 5 shifts it from 3 to 4 pixels in.
        if (this.cellWidth > 14 && this.cellHeight > 14) {
            if ((this.cellWidth - img.getWidth()) % 2 == 1) {
                this.pieceX++;
            }
            if ((this.cellHeight - img.getHeight()) % 2 == 1) {
                this.pieceY++;
            }
        }
    }

    private void drawSquare(Graphics g, Board board, int col, int row) {
        int cellLeft = this.boardLeft + (col * this.cellWidth);
        int cellTop = this.boardTop + ((8 * this.cellHeight) - ((this.cellHeight * (row + 1))));
        int right = (cellLeft + this.cellWidth) - 1;
        int bottom = (cellTop + this.cellHeight) - 1;
        // In colour each square is filled and bevelled, with a lighter top and left edge and a
        // darker bottom and right edge; squares whose column plus row is odd use the lighter
        // palette. Without colour only those odd squares get the dark-cell image, centred like a
        // piece.
        if (super.game.colorEnabled) {
            g.setColor(0xcc9966);
            if ((col + row) % 2 == 1) {
                g.setColor(0xeeddb8);
            }
            g.fillRect(cellLeft, cellTop, this.cellWidth, this.cellHeight);
            g.setColor(0xecc9a8);
            if ((col + row) % 2 == 1) {
                g.setColor(0xffffff);
            }
            g.drawLine(cellLeft, cellTop, right, cellTop);
            g.drawLine(cellLeft, cellTop, cellLeft, bottom);
            g.setColor(0xba8352);
            if ((col + row) % 2 == 1) {
                g.setColor(0xc6a55e);
            }
            g.drawLine(cellLeft, bottom, right, bottom);
            g.drawLine(right, cellTop, right, bottom);
        } else if ((col + row) % 2 == 1) {
            Image img = this.darkCellImage;
            computePieceXY(img, col, row);
            g.drawImage(img, this.pieceX, this.pieceY, Graphics.LEFT | Graphics.TOP);
        }
        // Every cell must hold a Piece object, since empty squares are detected by isEmpty rather
        // than by null.
        Piece piece = board.cells[col][row];
        if (piece.isEmpty()) {
            return;
        }
        Image img = imageFor(piece);
        if (img == null) {
            return;
        }
        computePieceXY(img, col, row);
        g.drawImage(img, this.pieceX, this.pieceY, Graphics.LEFT | Graphics.TOP);
    }

    public final void drawBoard(Graphics g, Board board) {
        g.setColor(0xffffff);
        g.fillRect(0, 0, super.game.screenWidth, super.game.screenHeight);
        g.setColor(0);
        // The frame is drawn only when there is a margin to hold it; drawRect spans width + 1
        // pixels, so the frame lies one pixel outside the cells.
        if (this.boardLeft > 0 || this.boardTop > 0) {
            g.drawRect(this.boardLeft - 1, this.boardTop - 1, (8 * this.cellWidth) + 1,
                    (8 * this.cellHeight) + 1);
        }
        for (int col = 0; col < 8; col++) {
            for (int row = 0; row < 8; row++) {
                drawSquare(g, board, col, row);
            }
        }
    }

    // progress runs from 0 (start square) to 100 (target square)
    public final void drawMovingPiece(Graphics g, Piece piece, Move move, int progress) {
        Image img = imageFor(piece);
        if (img == null) {
            return;
        }
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }
        // Both end positions come from computePieceXY, then the position is interpolated linearly:
        // from x 10 to 50 at progress 25 gives 10 + 40 * 25 / 100 = 20.
        computePieceXY(img, move.fromX, move.fromY);
        int startX = this.pieceX;
        int startY = this.pieceY;
        computePieceXY(img, move.toX, move.toY);
        int endX = this.pieceX;
        int endY = this.pieceY;
        g.drawImage(img, startX + (((endX - startX) * progress) / 100),
                startY + (((endY - startY) * progress) / 100), Graphics.LEFT | Graphics.TOP);
    }
}
