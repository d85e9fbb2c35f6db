/*
 * Loads twelve Nokia Sound clips from .ott resources bundled with the midlet into static fields,
 * and plays or stops them on request. The constructor loads them in a fixed order through
 * loadSound. An exception in any load stops the rest, leaving that sound and every later one null;
 * the play and stop methods do not check for null. Play methods for bounce, hit target, crash,
 * hazard and the window sounds call stopAll first so only the new sound is heard, while the other
 * play methods start without stopping anything.
 */
import com.nokia.mid.sound.Sound;

import java.io.DataInputStream;

import javax.microedition.midlet.MIDlet;

public class SoundManager
{
  int spare1 = 0;
  static Sound introSound;
  static Sound bounceSound;
  static Sound hitTargetSound;
  static Sound crashSound;
  static Sound endRoundSound;
  static Sound endGameSound;
  static Sound hazardSound;
  static Sound hiScoreSound;
  static Sound outroSound;
  static Sound windowOpenSound;
  static Sound windowCloseSound;
  static Sound mickeyOpenSound;
  int spare2 = 0;
  
  public SoundManager(MIDlet midlet) {
    // One buffer is shared by every load; each sound gets its own copy of the bytes read, so
    // reusing the buffer does not change earlier sounds.
    try { byte[] buffer = new byte[1000];
      introSound = loadSound(midlet, "/intro.ott", buffer);
      bounceSound = loadSound(midlet, "/bounce.ott", buffer);
      hitTargetSound = loadSound(midlet, "/hittarget.ott", buffer);
      crashSound = loadSound(midlet, "/crash.ott", buffer);
      endRoundSound = loadSound(midlet, "/endround.ott", buffer);
      endGameSound = loadSound(midlet, "/endgame.ott", buffer);
      hiScoreSound = loadSound(midlet, "/hiscore.ott", buffer);
      hazardSound = loadSound(midlet, "/hazard.ott", buffer);
      outroSound = loadSound(midlet, "/outro.ott", buffer);
      windowOpenSound = loadSound(midlet, "/wndopen.ott", buffer);
      windowCloseSound = loadSound(midlet, "/wndclose.ott", buffer);
      mickeyOpenSound = loadSound(midlet, "/mickey_open.ott", buffer);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static Sound loadSound(MIDlet midlet, String resource, byte[] buffer)
    throws Exception
  {
    DataInputStream stream = new DataInputStream(midlet.getClass().getResourceAsStream(resource));
    // Only one read call is made, so at most buffer.length bytes of the resource are used, and the
    // clip is built from exactly the bytes that call returned.
    int bytesRead = stream.read(buffer);
    byte[] soundData = new byte[bytesRead];
    System.arraycopy(buffer, 0, soundData, 0, soundData.length);
    Sound sound = new Sound(soundData, 1);
    stream.close();
    return sound;
  }
  
  public void stopAll() {
    // Calls stop on every field, so it throws NullPointerException if any load failed.
    introSound.stop();
    bounceSound.stop();
    crashSound.stop();
    hitTargetSound.stop();
    endGameSound.stop();
    endRoundSound.stop();
    hiScoreSound.stop();
    hazardSound.stop();
    outroSound.stop();
    windowOpenSound.stop();
    windowCloseSound.stop();
    mickeyOpenSound.stop();
  }
  
  public void stopIntroAndBounce() {
    introSound.stop();
    bounceSound.stop();
  }
  
  public void playIntro() {
    playSound(introSound);
  }
  
  public void playBounce() {
    stopAll();
    playSound(bounceSound);
  }
  
  public void playHitTarget() {
    stopAll();
    playSound(hitTargetSound);
  }
  
  public void playCrash() {
    stopAll();
    playSound(crashSound);
  }
  
  public void playEndRound() {
    playSound(endRoundSound);
  }
  
  public void playEndGame() {
    playSound(endGameSound);
  }
  
  public void playHazard() {
    stopAll();
    playSound(hazardSound);
  }
  
  public void playHiScore() {
    playSound(hiScoreSound);
  }
  
  public void playOutro() {
    playSound(outroSound);
  }
  
  public void playWindowOpen() {
    stopAll();
    playSound(windowOpenSound);
    System.out.println("Sound open");
  }
  
  public void playWindowClose() {
    stopAll();
    playSound(windowCloseSound);
    System.out.println("Sound close");
  }
  
  public void playMickeyOpen() {
    System.out.println("mickey open");
    playSound(mickeyOpenSound);
  }
  
  public void playSound(Sound sound) {
    // The argument 1 to play is the loop count; a sound whose getState() returns 0 is left as it
    // is rather than started again.
    if (sound.getState() != 0)
      sound.play(1);
  }
}
