/*
 * Rectangular platform with a CollisionRect built from the same bounds, plus two state values that
 * the constructor stores. drawOutline traces it in yellow, and drawFilled paints a black box inset
 * by one pixel.
 */
import javax.microedition.lcdui.Graphics;

public class Platform
{
  int x;
  int y;
  int width;
  int height;
  int targetState;
  int hazardState;
  CollisionRect rect;
  
  public Platform(int x, int y, int width, int height, int targetState, int hazardState)
  {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.targetState = targetState;
    this.hazardState = hazardState;
    this.rect = new CollisionRect(x, y, width, height);
  }
  

  public void drawOutline(Graphics g)
  {
    g.setColor(255, 255, 0);
    g.drawRect(this.x, this.y, this.width, this.height);
  }
  
  public void drawFilled(Graphics g, int colorIndex)
  {
    g.setColor(0, 0, 0);
    // Parity picks the direction: with y 100 and height 10, even fills rows 101 to 118, odd fills
    // rows 91 to 108.
    if (JungleCanvas.spriteIds[colorIndex] % 2 == 0) {
      g.fillRect(this.x + 1, this.y + 1, this.width - 2, 2 * this.height - 2);
    } else {
      g.fillRect(this.x + 1, this.y - this.height + 1, this.width - 2, 2 * this.height - 2);
    }
  }
}
