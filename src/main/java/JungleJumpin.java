import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Owns the display, the game canvas and a timer that asks the canvas to repaint every 250 ms from
 * construction onward, before startApp runs, until destroyApp cancels it.
 */
public class JungleJumpin
  extends MIDlet
{
  public Display display = Display.getDisplay(this);
  public JungleCanvas gameCanvas = new JungleCanvas(this);
  private Timer timer = new Timer();
  private RepaintTask repaintTask = new RepaintTask(this.gameCanvas);
  
  public JungleJumpin()
  {
    // A zero delay with a 250 ms period gives about four repaints a second, so sprite animation
    // advances one frame per tick.
    this.timer.schedule(this.repaintTask, 0L, 250L);
  }
  
  protected void startApp() {
    this.display.setCurrent(this.gameCanvas);
  }
  
  protected void pauseApp() {}
  
  protected void destroyApp(boolean unconditional)
  {
    this.timer.cancel();
    System.gc();
    this.display.setCurrent(null);
  }
  
  public void exitApp() {
    destroyApp(true);
    notifyDestroyed();
  }
}
