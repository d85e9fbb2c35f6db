/**
 * Mutable pair of int coordinates, used by CollisionRect for box corners.
 */
public class Point
{
  int x;
  int y;
  
  public Point(int x, int y)
  {
    this.x = x;
    this.y = y;
  }
}
