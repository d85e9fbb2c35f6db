/*
 * Keeps a five-entry high-score table and a sound setting in MIDP record stores, and mirrors the
 * table in the canvas's names and scores arrays. loadHighScores fills those arrays from records 1
 * to 5 and creates blank records on first run, so it must run before saveHighScore, which
 * overwrites those record IDs. addHighScore inserts a score into the arrays and sets
 * newScoreIndex, which saveHighScore then uses to write the player's name. Settings use a separate
 * store holding a boolean followed by an int; loadSettings creates that store, and saveSettings
 * needs it because it opens without creating.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public class HighScoreStore
{
  public JungleJumpin midlet;
  /**
   * Slot where addHighScore placed the latest score; saveHighScore writes the canvas name into
   * this slot.
   */
  public int newScoreIndex;
  public final int maxScores = 5;
  byte[] scoreBuffer;
  /**
   * Default store names; the constructor replaces both with names built from the midlet's class
   * name.
   */
  public static String highScoreStoreName = "RS1";
  public static String settingsStoreName = "RS2";
  char[][] spareGrid;
  static RecordStore openStore;
  byte[] settingsBytes;
  static int dataVersion = 2;
  /**
   * Record ID of the settings record, shared by every instance; it starts at 1 and saveSettings
   * updates it from addRecord.
   */
  static int settingsRecordId = 1;
  static final String separator = "|";
  Image image;
  int spare4;
  int spare5;
  int spare3;
  int spare6;
  int spare7;
  int spare8;
  int spare9;
  int spare10;
  int spare11;
  int spare12;
  boolean initialized = false;
  String playerName;
  int savedSound;
  boolean spareFlag;
  
  /**
   * Set by addHighScore when it inserts a score and cleared before that call returns, so it is
   * false between calls.
   */
  static boolean foundNew = false;
  
  public HighScoreStore(JungleJumpin midlet) {
    this.midlet = midlet;
    highScoreStoreName = this.midlet.getClass().getName() + "HighScoreDataRS15";
    settingsStoreName = this.midlet.getClass().getName() + "settingsRS12";
  }

  public void clearHighScores()
  {
    try
    {
      // Deleting the store makes the following loadHighScores recreate it with five blank records
      // and zero the in-memory table; if the delete fails, the existing records are simply
      // reloaded.
      RecordStore.deleteRecordStore(highScoreStoreName);
    }
    catch (Exception e)
    {
      System.out.println("Err deletel");
    }
    loadHighScores();
  }
  
  public void loadHighScores() {
    RecordStore store = null;
    try {
      store = RecordStore.openRecordStore(highScoreStoreName, true);
      // A new store has no records, so five blank records are written (a space for the name, flag
      // 0, score 0); a fresh store numbers them 1 to 5, the IDs read below and rewritten by
      // saveHighScore.
      if (store.getNumRecords() == 0) {
        byte[] emptyRecord = encodeRecord(" ", (byte)0, 0);
        for (int j = 0; j < maxScores; j++) {
          System.out.println("");
          this.midlet.gameCanvas.scores[j] = 0;
          this.midlet.gameCanvas.names[j] = "";
          store.addRecord(emptyRecord, 0, emptyRecord.length);
        }
        store.closeRecordStore();
      }
      else {
        for (int j = 0; j < maxScores; j++) {
          // Records read as name|flag|score, and each score slot ends up holding the third field.
          String recRecord = new String(store.getRecord(j + 1));
          Tokenizer recTokens = new Tokenizer(recRecord, '|');
          this.midlet.gameCanvas.names[j] = recTokens.nextToken();
          this.midlet.gameCanvas.scores[j] = Integer.parseInt(recTokens.nextToken());
          this.midlet.gameCanvas.scores[j] = Integer.parseInt(recTokens.nextToken());
        }
        store.closeRecordStore();
      }
    }
    catch (Exception e) {
      System.out.println(e.toString());
      e.printStackTrace();
      // On failure the arrays keep whatever entries were read before the error.
      closeAfterError(store);
    }
  }
  
  // A store left open on an error could not be deleted by clearHighScores.
  private static void closeAfterError(RecordStore store) {
    try {
      if (store != null) store.closeRecordStore();
    }
    catch (RecordStoreException e) {}
  }
  
  byte[] encodeRecord(String name, byte flag, int score) {
    // For example ("Ann", 0, 150) gives "Ann|0|150"; the byte is appended as its decimal value.
    return (name + separator + flag + separator + score).getBytes();
  }
  
  public void saveHighScore() {
    RecordStore store = null;
    try {
      System.out.println("nameStr::" + this.midlet.gameCanvas.name);
      System.out.println("newHighScoreIndex:::" + this.newScoreIndex);
      // An empty name is stored as a single space because Tokenizer drops empty fields: "|0|120"
      // would yield only two tokens, and the third nextToken in loadHighScores would throw.
      if (this.midlet.gameCanvas.name.length() > 0)
        this.midlet.gameCanvas.names[this.newScoreIndex] = this.midlet.gameCanvas.name;
      else {
        this.midlet.gameCanvas.names[this.newScoreIndex] = " ";
      }
      store = RecordStore.openRecordStore(highScoreStoreName, true);
      // Writes the whole table, so the entries moved down by addHighScore are saved too. Other
      // empty names are stored as a single space for the same reason.
      for (int i = 0; i < maxScores; i++) {
        String name = this.midlet.gameCanvas.names[i];
        byte[] record = encodeRecord(name.length() > 0 ? name : " ", (byte)0, this.midlet.gameCanvas.scores[i]);
        // setRecord replaces the existing IDs 1 to 5 and adds nothing, so loadHighScores must have
        // created them first.
        store.setRecord(1 + i, record, 0, record.length);
      }
      store.closeRecordStore();
    }
    catch (Exception e) {
      System.out.println(e.toString());
      e.printStackTrace();
      closeAfterError(store);
    }
  }
  
  public boolean addHighScore(int score, int level, String name) {
    for (int i = 0; i < maxScores; i++) {
      // Scans from the top and stops at the first slot the score equals or beats; a score of 0 is
      // never inserted. With 500,300,200,100,50 and a new 300, i is 1: the entries shift to
      // 500,300,300,200,100 and slot 1 is then set, so a tie ranks above the old entry and 50
      // drops out.
      if ((score >= this.midlet.gameCanvas.scores[i]) && (score != 0)) {
        foundNew = true;
        // Shifting from the bottom up moves each entry one slot down without overwriting the one
        // above it; the last entry is discarded.
        for (int j = maxScores - 1; j > i; j--) {
          this.midlet.gameCanvas.scores[j] = this.midlet.gameCanvas.scores[(j - 1)];
          this.midlet.gameCanvas.names[j] = this.midlet.gameCanvas.names[(j - 1)];
        }
        this.newScoreIndex = i;
        this.midlet.gameCanvas.scores[i] = score;
        this.midlet.gameCanvas.names[i] = name;
        // Setting i to maxScores ends the outer loop after the first insert.
        i = maxScores;
      }
    }
    if (foundNew) {
      foundNew = false;
      return true;
    }
    return false;
  }
  
  public void saveSettings(int soundValue) {
    try {
      try {
        // Opens without creating, so if loadSettings has never created the store, the not-found
        // exception is caught below and nothing is saved.
        openStore = RecordStore.openRecordStore(settingsStoreName, false);
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        DataOutputStream dataStream = new DataOutputStream(byteStream);
        try
        {
          // Record layout is a boolean marker followed by the int setting; loadSettings reads them
          // back in the same order.
          dataStream.writeBoolean(true);
          dataStream.writeInt(soundValue);
          this.settingsBytes = byteStream.toByteArray();
          if (openStore.getNumRecords() == 0) {
            settingsRecordId = openStore.addRecord(this.settingsBytes, 0, this.settingsBytes.length);
          }
          else {
            // When a record already exists, the store is deleted and recreated so that the new
            // record is its only one; a new store numbers it 1 again, matching the default
            // settingsRecordId.
            openStore.closeRecordStore();
            RecordStore.deleteRecordStore(settingsStoreName);
            openStore = RecordStore.openRecordStore(settingsStoreName, true);
            settingsRecordId = openStore.addRecord(this.settingsBytes, 0, this.settingsBytes.length);
          }
          // Reads the record back and keeps the stored int in savedSound.
          this.settingsBytes = openStore.getRecord(settingsRecordId);
          DataInputStream inputStream = new DataInputStream(new ByteArrayInputStream(this.settingsBytes));
          inputStream.readBoolean();
          this.savedSound = inputStream.readInt();
          openStore.closeRecordStore();
        }
        catch (IOException e) {}
      }
      catch (RecordStoreNotFoundException e) {
      }
    }
    catch (RecordStoreException e)
    {
    }
  }
  
  public void loadSettings() {
    try {
      try {
        openStore = RecordStore.openRecordStore(settingsStoreName, true);
        if (openStore.getNumRecords() > 0) {
          // After a restart settingsRecordId is back at its default of 1, which matches the single
          // record saveSettings leaves in the store.
          this.settingsBytes = openStore.getRecord(settingsRecordId);
          DataInputStream inputStream = new DataInputStream(new ByteArrayInputStream(this.settingsBytes));
          inputStream.readBoolean();
          // Any nonzero stored value turns sound on and only 0 turns it off; an empty store also
          // leaves sound on.
          if (inputStream.readInt() == 0)
            this.midlet.gameCanvas.soundOn = false;
          else
            this.midlet.gameCanvas.soundOn = true;
        }
        else {
          this.midlet.gameCanvas.soundOn = true;
        }
        openStore.closeRecordStore();
      }
      catch (RecordStoreException e) {
        System.out.println("ERROR" + e);
      }
    }
    catch (IOException e)
    {
      System.out.println("ERROR1" + e);
    }
  }
}
