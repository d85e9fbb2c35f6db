/*
 * Timer task that asks the given canvas to repaint each time the timer fires.
 */
import java.util.TimerTask;

public class RepaintTask
  extends TimerTask {
  JungleCanvas canvas;
  
  public RepaintTask(JungleCanvas canvas) {
    this.canvas = canvas;
  }
  
  public final void run() {
    this.canvas.repaint();
  }
}
