/*
 * Draws the player character from a horizontal strip of equal-width frames in
 * JungleCanvas.charImage, and repositions the character for a new drop. draw reads static flags on
 * JungleCanvas to pick a pair or sequence of frames, advances frameIndex on each call, and clears
 * some of those flags itself when an animation ends. It then paints the four screen frame images
 * on top. reset places the sprite above the screen in a random column and sets the flags for a new
 * spawn. Position and hit box are separate fields, so moving the sprite means updating rect as
 * well.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PlayerSprite
{
  int index;
  int state;
  int x;
  int y;
  int width;
  int height;
  int spare = 0;
  int clipWidth = 196;
  int clipHeight = 208;
  int delay = 0;
  /**
   * Which frame to draw next: 0 or 1 for the two-frame loops, 0 to 3 for the hit sequence.
   */
  int frameIndex = 0;
  Image image;
  CollisionRect rect;
  byte flag = 0;
  boolean alive = true;
  int variant;
  
  public PlayerSprite(int x, int y, int width, int height, int index, int state)
  {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.index = index;
    this.state = state;
    // The hit box is a strip near the top of the sprite: for a 20x24 sprite it is 16x6, starting
    // two pixels below y.
    this.rect = new CollisionRect(x, y + 2, width - 4, height / 4);
  }

  public void draw(Graphics g)
  {
    // Only state 0 draws the character; any other state draws just the screen frame.
    if (this.state == 0) {
      if (!JungleCanvas.exited) {
        if (JungleCanvas.direction == 0) {
          if (!JungleCanvas.redraw) {
            // Outside active play the idle animation is held on its first frame.
            if ((JungleCanvas.lost) || (JungleCanvas.levelDone) || (JungleCanvas.leaving) || (JungleCanvas.gameOverFlag) || (!JungleCanvas.playing)) {
              this.frameIndex = 0;
            }
            if (this.frameIndex == 0) {
              // Clipping to the sprite cell and drawing the strip shifted left by width times k
              // shows only frame k; here k is 0, and 1 in the branch below.
              g.setClip(this.x, this.y, this.width, this.height);
              g.drawImage(JungleCanvas.charImage, this.x, this.y, Graphics.LEFT | Graphics.TOP);
              // Resets the clip to the whole 196x208 canvas so later drawing, the frame pieces
              // included, is not confined to the sprite cell.
              g.setClip(0, 0, this.clipWidth, this.clipHeight);
              this.frameIndex += 1;
            }
            else {
              g.setClip(this.x, this.y, this.width, this.height);
              g.drawImage(JungleCanvas.charImage, this.x - this.width, this.y, Graphics.LEFT | Graphics.TOP);
              g.setClip(0, 0, this.clipWidth, this.clipHeight);
              this.frameIndex = 0;
            }
          }
          else if (JungleCanvas.hitState == 0) {
            if (this.frameIndex == 0) {
              g.setClip(this.x, this.y, this.width, this.height);
              g.drawImage(JungleCanvas.charImage, this.x - this.width * 4, this.y, Graphics.LEFT | Graphics.TOP);
              g.setClip(0, 0, this.clipWidth, this.clipHeight);
              this.frameIndex += 1;
            }
            else {
              g.setClip(this.x, this.y, this.width, this.height);
              g.drawImage(JungleCanvas.charImage, this.x - this.width * 5, this.y, Graphics.LEFT | Graphics.TOP);
              g.setClip(0, 0, this.clipWidth, this.clipHeight);
              this.frameIndex = 0;
              JungleCanvas.redraw = false;
            }
          }
          else if ((JungleCanvas.hitState != 0) && (!JungleCanvas.scrollBack)) {
            if (this.frameIndex == 0) {
              g.setClip(JungleCanvas.targetX, JungleCanvas.targetY - 10, this.width, this.height + 10);
              g.drawImage(JungleCanvas.charImage, JungleCanvas.targetX - this.width * 8, JungleCanvas.targetY - 10, Graphics.LEFT | Graphics.TOP);
              g.setClip(0, 0, this.clipWidth, this.clipHeight);
              this.frameIndex += 1;
            }
            else if (this.frameIndex == 1) {
              g.setClip(JungleCanvas.targetX, JungleCanvas.targetY - 10, this.width, this.height + 10);
              g.drawImage(JungleCanvas.charImage, JungleCanvas.targetX - this.width * 9, JungleCanvas.targetY - 10, Graphics.LEFT | Graphics.TOP);
              g.setClip(0, 0, this.clipWidth, this.clipHeight);
              this.frameIndex += 1;
            }
            else if (this.frameIndex == 2) {
              g.setClip(JungleCanvas.targetX, JungleCanvas.targetY - 10, this.width, this.height + 10);
              g.drawImage(JungleCanvas.charImage, JungleCanvas.targetX - this.width * 8, JungleCanvas.targetY - 10, Graphics.LEFT | Graphics.TOP);
              g.setClip(0, 0, this.clipWidth, this.clipHeight);
              this.frameIndex += 1;
            }
            else if (this.frameIndex == 3) {
              g.setClip(JungleCanvas.targetX, JungleCanvas.targetY - 10, this.width, this.height + 10);
              g.drawImage(JungleCanvas.charImage, JungleCanvas.targetX - this.width * 9, JungleCanvas.targetY - 10, Graphics.LEFT | Graphics.TOP);
              g.setClip(0, 0, this.clipWidth, this.clipHeight);
              JungleCanvas.scrollBack = true;
              JungleCanvas.redraw = false;
            }
          }
        }
        else if (!JungleCanvas.redraw) {
          if ((JungleCanvas.lost) || (JungleCanvas.levelDone) || (JungleCanvas.leaving) || (JungleCanvas.gameOverFlag) || (!JungleCanvas.playing)) {
            this.frameIndex = 0;
          }
          if (this.frameIndex == 0) {
            g.setClip(this.x, this.y, this.width, this.height);
            g.drawImage(JungleCanvas.charImage, this.x - this.width * 2, this.y, Graphics.LEFT | Graphics.TOP);
            g.setClip(0, 0, this.clipWidth, this.clipHeight);
            this.frameIndex += 1;
          }
          else {
            g.setClip(this.x, this.y, this.width, this.height);
            g.drawImage(JungleCanvas.charImage, this.x - this.width * 3, this.y, Graphics.LEFT | Graphics.TOP);
            g.setClip(0, 0, this.clipWidth, this.clipHeight);
            this.frameIndex = 0;
          }
        }
        else if (JungleCanvas.hitState == 0) {
          if (this.frameIndex == 0) {
            g.setClip(this.x, this.y, this.width, this.height);
            g.drawImage(JungleCanvas.charImage, this.x - this.width * 6, this.y, Graphics.LEFT | Graphics.TOP);
            g.setClip(0, 0, this.clipWidth, this.clipHeight);
            this.frameIndex += 1;
          }
          else {
            g.setClip(this.x, this.y, this.width, this.height);
            g.drawImage(JungleCanvas.charImage, this.x - this.width * 7, this.y, Graphics.LEFT | Graphics.TOP);
            g.setClip(0, 0, this.clipWidth, this.clipHeight);
            this.frameIndex = 0;
            JungleCanvas.redraw = false;
          }
        }
        else if ((JungleCanvas.hitState != 0) && (!JungleCanvas.scrollBack)) {
          if (this.frameIndex == 0) {
            g.setClip(JungleCanvas.targetX, JungleCanvas.targetY - 10, this.width, this.height + 10);
            g.drawImage(JungleCanvas.charImage, JungleCanvas.targetX - this.width * 8, JungleCanvas.targetY - 10, Graphics.LEFT | Graphics.TOP);
            g.setClip(0, 0, this.clipWidth, this.clipHeight);
            this.frameIndex += 1;
          }
          else if (this.frameIndex == 1) {
            g.setClip(JungleCanvas.targetX, JungleCanvas.targetY - 10, this.width, this.height + 10);
            g.drawImage(JungleCanvas.charImage, JungleCanvas.targetX - this.width * 9, JungleCanvas.targetY - 10, Graphics.LEFT | Graphics.TOP);
            g.setClip(0, 0, this.clipWidth, this.clipHeight);
            this.frameIndex += 1;
          }
          else if (this.frameIndex == 2) {
            g.setClip(JungleCanvas.targetX, JungleCanvas.targetY - 10, this.width, this.height + 10);
            g.drawImage(JungleCanvas.charImage, JungleCanvas.targetX - this.width * 8, JungleCanvas.targetY - 10, Graphics.LEFT | Graphics.TOP);
            g.setClip(0, 0, this.clipWidth, this.clipHeight);
            this.frameIndex += 1;
          }
          else if (this.frameIndex == 3) {
            g.setClip(JungleCanvas.targetX, JungleCanvas.targetY - 10, this.width, this.height + 10);
            g.drawImage(JungleCanvas.charImage, JungleCanvas.targetX - this.width * 9, JungleCanvas.targetY - 10, Graphics.LEFT | Graphics.TOP);
            g.setClip(0, 0, this.clipWidth, this.clipHeight);
            JungleCanvas.scrollBack = true;
            JungleCanvas.redraw = false;
          }
        }
      }
      else {
        if (this.frameIndex == 0) {
          g.setClip(this.x, this.y, this.width, this.height);
          g.drawImage(JungleCanvas.charImage, this.x - this.width * 10, this.y, Graphics.LEFT | Graphics.TOP);
          g.setClip(0, 0, this.clipWidth, this.clipHeight);
          this.frameIndex += 1;
        }
        else {
          g.setClip(this.x, this.y, this.width, this.height);
          g.drawImage(JungleCanvas.charImage, this.x - this.width * 11, this.y, Graphics.LEFT | Graphics.TOP);
          g.setClip(0, 0, this.clipWidth, this.clipHeight);
          this.frameIndex = 0;
        }
      }
    }
    // Drawn on every call and after the sprite, so the four frame pieces always sit on top of it.
    g.drawImage(JungleCanvas.screen.frameLeft, 0, 38, Graphics.TOP | Graphics.LEFT);
    g.drawImage(JungleCanvas.screen.frameRight, 152, 38, Graphics.TOP | Graphics.LEFT);
    g.drawImage(JungleCanvas.screen.frameTop, 0, 0, Graphics.TOP | Graphics.LEFT);
    g.drawImage(JungleCanvas.screen.frameBottom, 0, 167, Graphics.TOP | Graphics.LEFT);
  }

  public void update() {}

  // Places the sprite above the screen at one of four random columns, its hit box two pixels lower
  // as in the constructor
  public void reset()
  {
    // Clearing redraw and frameIndex makes the next draw start the idle animation at its first
    // frame.
    JungleCanvas.redraw = false;
    this.frameIndex = 0;
    JungleCanvas.spawning = false;
    Random random = new Random();
    // The unsigned shift clears the sign bit, so the value is non-negative and % 4 gives 0 to 3;
    // each value picks the column 34, 64, 84 or 74.
    this.variant = ((random.nextInt() >>> 1) % 4);
    if (this.variant == 0) {
      this.x = 34;
      this.y = -36;
      // Only the hit box's position moves; its size stays as set in the constructor.
      this.rect.x = 34;
      this.rect.y = -34;
      JungleCanvas.blocked = true;
    }
    else if (this.variant == 1) {
      this.x = 64;
      this.y = -36;
      this.rect.x = 64;
      this.rect.y = -34;
      JungleCanvas.blocked = true;
    }
    else if (this.variant == 2) {
      this.x = 84;
      this.y = -36;
      this.rect.x = 84;
      this.rect.y = -34;
      JungleCanvas.blocked = true;
    }
    else if (this.variant == 3) {
      this.x = 74;
      this.y = -36;
      this.rect.x = 74;
      this.rect.y = -34;
      JungleCanvas.blocked = true;
    }
  }
}
