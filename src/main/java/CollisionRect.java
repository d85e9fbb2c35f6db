/*
 * Axis-aligned rectangle, stored as a top-left corner plus a size, used as a hit box that can be
 * filled onto a Graphics and tested for contact with another box. intersects builds Point corners
 * for both boxes and tests corners of the other box against this box's bounds. Its comparisons are
 * inclusive, so boxes that only share an edge count as touching.
 */
import javax.microedition.lcdui.Graphics;

public class CollisionRect
{
  int x;
  int y;
  int width;
  int height;
  int spare1;
  int spare2;
  
  public CollisionRect(int x, int y, int width, int height)
  {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }
  
  public void draw(Graphics g) {
    g.fillRect(this.x, this.y, this.width, this.height);
  }
  
  // True if the two rectangles overlap or touch, whether or not a corner of one lies inside the
  // other
  public boolean intersects(CollisionRect other) {
    Point topLeft = new Point(this.x, this.y);
    Point topRight = new Point(this.x + this.width, this.y);
    Point bottomLeft = new Point(this.x, this.y + this.height);
    Point bottomRight = new Point(this.x + this.width, this.y + this.height);
    Point otherTopLeft = new Point(other.x, other.y);
    Point otherTopRight = new Point(other.x + other.width, other.y);
    Point otherBottomLeft = new Point(other.x, other.y + other.height);
    Point otherBottomRight = new Point(other.x + other.width, other.y + other.height);
    // Each test asks whether one corner of other lies within this box, edges included; for
    // example, with this at (0,0) sized 10x10 and other at (10,5), the first test passes because
    // 0<=10, 0<=5, 10>=10 and 10>=5.
    if ((topLeft.x <= otherTopLeft.x) && (topLeft.y <= otherTopLeft.y) && (bottomRight.x >= otherTopLeft.x) && (bottomRight.y >= otherTopLeft.y))
      return true;
    if ((topLeft.x <= otherTopRight.x) && (topLeft.y <= otherTopRight.y) && (bottomRight.x >= otherTopRight.x) && (bottomRight.y >= otherTopRight.y))
      return true;
    if ((topLeft.x <= otherBottomLeft.x) && (topLeft.y <= otherBottomLeft.y) && (bottomRight.x >= otherBottomLeft.x) && (bottomRight.y >= otherBottomLeft.y))
      return true;
    return (topLeft.x <= otherBottomRight.x) && (topLeft.y <= otherBottomRight.y) && (bottomRight.x >= otherTopLeft.x) && (bottomRight.y >= otherTopLeft.y);
  }
}
