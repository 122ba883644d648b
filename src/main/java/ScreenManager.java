/**
 * Routes integer navigation codes to screen changes and game actions: start installs this object
 * as the context's navigator and picks the first screen, and navigate handles every code after
 * that. Screens are created on first use and reused, and show calls resetState before making a
 * screen current. Code 0 saves and quits, 1 opens settings, 2 builds the game objects and main
 * menu, 3 main menu, 10 demo, 11 new game, 12 continue, 13 about, 14 text and 911 scores, while 20
 * and 21 run a move cycle whose phase is held in playerTurn.
 */
public final class ScreenManager extends Navigator {
    private IntroScreen introScreen;
    private SettingsScreen settingsScreen;
    private MainMenu mainMenu;
    private boolean firstRun;
    private boolean showIntro;
    private TextScreen textScreen;
    private ScoreScreen scoreScreen;
    private AboutScreen aboutScreen;
    private GameScreen gameScreen;
    private MoveScreen moveScreen;
    private MessageScreen messageScreen;
    private boolean playerTurn;

    public ScreenManager() {
        this.introScreen = null;
        this.mainMenu = null;
        this.firstRun = false;
        this.showIntro = true;
        this.textScreen = null;
        this.scoreScreen = null;
        this.aboutScreen = null;
        this.gameScreen = null;
        this.moveScreen = null;
        this.messageScreen = null;
        this.playerTurn = true;
    }

    public final void start() {
        super.gameContext.navigator = this;
        // showIntro starts true, so the intro screen is used unless the flag is cleared before
        // start.
        if (this.showIntro) {
            this.introScreen = new IntroScreen();
            super.current = this.introScreen;
        } else {
            this.settingsScreen = new SettingsScreen();
            super.current = this.settingsScreen;
        }
    }

    public final void showMainMenu() {
        navigate(3);
    }

    private void show(BaseScreen screen) {
        screen.resetState();
        super.current = screen;
    }

    /**
     * One MessageScreen is reused, so each message replaces the previous text.
     */
    private void showMessage(String text) {
        if (this.messageScreen == null) {
            this.messageScreen = new MessageScreen();
        }
        this.messageScreen.text = text;
        show(this.messageScreen);
    }

    public final void navigate(int navCode) {
        switch (navCode) {
            case 0:
                // Saving comes first because notifyDestroyed ends the application.
                super.gameContext.saveGame();
                super.gameContext.midlet.notifyDestroyed();
                return;
            case 1:
                if (this.settingsScreen == null) {
                    this.settingsScreen = new SettingsScreen();
                }
                show(this.settingsScreen);
                return;
            case 2:
                super.gameContext.initScreens();
                if (this.mainMenu == null) {
                    this.mainMenu = new MainMenu();
                }
                show(this.mainMenu);
                return;
            case 3:
                // Asking for the menu while the settings or intro screen is showing does nothing.
                if (super.current != this.settingsScreen && super.current != this.introScreen) {
                    if (this.mainMenu == null) {
                        this.mainMenu = new MainMenu();
                    }
                    show(this.mainMenu);
                    return;
                }
                return;
            case 10:
                // With demoMode set, cases 20 and 21 add nothing to the move list.
                super.gameContext.demoMode = true;
                super.gameContext.board.reset();
                this.playerTurn = true;
                if (this.gameScreen == null) {
                    this.gameScreen = new GameScreen();
                }
                show(this.gameScreen);
                return;
            case 11:
                super.gameContext.demoMode = false;
                super.gameContext.board.reset();
                // A new game clears the recorded moves; continue (12) keeps them and resets
                // through moveList.undo instead.
                super.gameContext.moveList.clear();
                this.playerTurn = true;
                if (this.gameScreen == null) {
                    this.gameScreen = new GameScreen();
                }
                show(this.gameScreen);
                return;
            case 12:
                super.gameContext.demoMode = false;
                super.gameContext.moveList.undo();
                this.playerTurn = true;
                if (this.gameScreen == null) {
                    this.gameScreen = new GameScreen();
                }
                show(this.gameScreen);
                return;
            case 13:
                if (this.aboutScreen == null) {
                    this.aboutScreen = new AboutScreen();
                }
                show(this.aboutScreen);
                return;
            case 14:
                if (this.textScreen == null) {
                    this.textScreen = new TextScreen();
                }
                this.textScreen.setText();
                show(this.textScreen);
                return;
            case 20:
                if (!super.gameContext.demoMode) {
                    // Outside demo mode the move held in ai.move is recorded before the move
                    // screen is shown.
                    super.gameContext.moveList.add(super.gameContext.ai.move);
                }
                if (this.moveScreen == null) {
                    this.moveScreen = new MoveScreen();
                }
                show(this.moveScreen);
                if (this.firstRun && super.gameContext.board.hasMoves()) {
                    super.gameContext.dispatchKey(97);
                    return;
                }
                return;
            case 21:
                super.gameContext.sounds.play();
                // In the first phase the game ends with a win message if isEnd holds, with the
                // winner read from whiteTurn. Otherwise the computer chooses and applies its move
                // with the board refreshed around it, the move is recorded outside demo mode, and
                // the move screen is shown again with playerTurn cleared.
                if (this.playerTurn) {
                    if (super.gameContext.rules.isEnd(super.gameContext.board)) {
                        if (super.gameContext.whiteTurn) {
                            showMessage("Чёрные выиграли");
                            return;
                        } else {
                            showMessage("Белые выиграли");
                            return;
                        }
                    }
                    this.playerTurn = false;
                    super.gameContext.board.refresh();
                    super.gameContext.ai.choose(super.gameContext.board);
                    super.gameContext.ai.move.apply();
                    super.gameContext.board.refresh();
                    if (!super.gameContext.demoMode) {
                        super.gameContext.moveList.add(super.gameContext.ai.move);
                    }
                    // This relies on moveScreen having been created by an earlier code 20.
                    show(this.moveScreen);
                    return;
                }
                // In the second phase a mate ends the game, mapping whiteTurn to the winner the
                // opposite way from the first phase. Otherwise progress is saved outside demo mode
                // and control returns to the game screen for the next player move.
                if (super.gameContext.rules.isMate(super.gameContext.board)) {
                    if (super.gameContext.whiteTurn) {
                        showMessage("Белые выиграли");
                        return;
                    } else {
                        showMessage("Чёрные выиграли");
                        return;
                    }
                }
                if (!super.gameContext.demoMode) {
                    super.gameContext.saveGame();
                }
                this.playerTurn = true;
                show(this.gameScreen);
                return;
            case 97:
                return;
            case 911:
                if (this.scoreScreen == null) {
                    this.scoreScreen = new ScoreScreen();
                }
                show(this.scoreScreen);
                return;
            default:
                return;
        }
    }
}
