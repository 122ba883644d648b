/*
 * Holds the single shared game state and services: screen size and colour flag, image cache,
 * random source, board, view, rules, players, move list and the navigator. The instance is created
 * at class load with a 128×128 monochrome default, and other code reads and assigns its public
 * fields directly. initScreens builds the game objects, and dispatchKey forwards navigation codes
 * to the navigator.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class GameContext {
    private static GameContext instance = new GameContext();

    public MIDlet midlet;
    public Display display;
    public ScreenManager navigator;

    public int screenWidth;
    public int screenHeight;
    public boolean colorEnabled;

    public RandomSource random;
    public ImageCache imageCache;

    public GameState gameState;
    public Board board;
    public BoardView boardView;
    public Players players;
    public Sound sounds;
    public WinChecker rules;
    public ComputerPlayer ai;
    public MoveList moveList;
    public Image background;

    public boolean demoMode;
    public int difficulty;
    public boolean whiteTurn;

    private Image logoImage;

    private GameContext() {
        this.logoImage = null;
        this.screenWidth = 128;
        this.screenHeight = 128;
        this.colorEnabled = false;
        this.random = new RandomSource();
        this.imageCache = new ImageCache();
        this.gameState = null;
        this.board = null;
        this.boardView = null;
        this.players = null;
        this.sounds = null;
        this.rules = null;
        this.ai = null;
        this.moveList = null;
        this.background = null;
        this.demoMode = false;
        this.difficulty = 1;
        this.whiteTurn = false;
    }

    public static GameContext getInstance() {
        return instance;
    }

    /**
     * BoardView's constructor reads images and screen size from this context, so the cache must be
     * loaded and the size set before this runs.
     */
    public final void initScreens() {
        this.gameState = new GameState();
        this.board = new Board();
        this.boardView = new BoardView();
        this.players = new Players();
        new Players();
        this.sounds = new Sound();
        this.rules = new WinChecker();
        new Effects();
        this.moveList = new MoveList();
        this.ai = new HumanPlayer();
        this.logoImage = this.imageCache.get("mn");
        this.gameState.init();
    }

    public final void drawLogo(Graphics g) {
        // Bottom-right corner with a one-pixel margin; nothing is drawn until initScreens has
        // fetched the logo.
        if (logoImage != null) {
            g.drawImage(logoImage, screenWidth - logoImage.getWidth() - 1,
                    screenHeight - logoImage.getHeight() - 1,
                    Graphics.TOP | Graphics.LEFT);
        }
    }

    public final void saveGame() {
        this.gameState.save();
    }

    public final void dispatchKey(int key) {
        // navigator is assigned in ScreenManager.start, which must run before any code is
        // dispatched.
        navigator.navigate(key);
    }
}
