import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The saved game: one record that holds the count of moves, then each move as encodeMove packs it.
 */
public final class GameState extends GameAware {
    private static final String STORE = "checkers";

    /**
     * Stores the moves of the move list, replacing what was saved before.
     */
    public final void save() {
        MoveList list = super.game.moveList;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(list.size());
            for (int i = 0; i < list.size(); i++) {
                out.writeInt(list.encodeMove(i));
            }
            byte[] data = bytes.toByteArray();
            RecordStore store = RecordStore.openRecordStore(STORE, true);
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
        }
    }

    /**
     * Reads the saved moves into the cleared move list and replays them on the board.
     */
    public final void init() {
        MoveList list = super.game.moveList;
        list.clear();
        try {
            RecordStore store = RecordStore.openRecordStore(STORE, true);
            if (store.getNumRecords() > 0) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
                for (int n = in.readInt(); n > 0; n--) {
                    list.decodeMove(in.readInt());
                }
            }
            store.closeRecordStore();
        } catch (Exception e) {
        }
        for (int i = 0; i < list.size(); i++) {
            ((Move) list.moves.elementAt(i)).apply();
            super.game.board.refresh();
        }
    }
}
