/*
 * Draws the game's menus, intro, overlays and exit screens onto a 196x208 canvas at fixed pixel
 * positions, around a 128x128 play area whose top-left corner is (24,39). Most full screens end by
 * drawing the four frame pieces, so the border covers anything that spills past the play area. The
 * owning JungleCanvas calls one method per frame and supplies the flags, score, lives and names.
 * drawIntro writes back the next state and stops the intro sound, and drawDoorTransition ends the
 * MIDlet. State carries between calls in shared fields: cursorFrame steps once per cursor draw,
 * the overlays overwrite lineHeight, and the door positions and frameCount persist from one frame
 * to the next.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameInterface {
    
    /**
     * Owning canvas; reads its sound, score, lives and flags, and hands it the next screen and the
     * MIDlet's exit.
     */
    JungleCanvas game;
    
//------------------------------------------------------------------
    
    int width = 128;
    /**
     * The 128x128 play area. Centring maths and the arrow and exit-line positions add the fixed
     * 24/39 offset to these values.
     */
    int height = 128;
    
    /**
     * Counts finished four-frame passes of the logo strip. At 4 the intro hands over to the main
     * menu.
     */
    int introStage = 0;
    /**
     * The splash sets them as it ends: the left one to 0 and the right one to the screen width less
     * the door's, 132 here. drawIntro moves them apart; drawDoorTransition moves them back together.
     */
    int leftDoorX, rightDoorX;
    /**
     * Frames drawn in the current intro or transition. The door motion and the exit wait on it.
     */
    int frameCount = 0;
    
    /**
     * Main-menu layout and cursor rows. selectedIndex picks the main-menu row and selection picks
     * the row in the overlays; both are only read here. lineHeight is shared and overwritten:
     * drawOptions and drawGameOver set it to 12, drawPauseMenu to 14.
     */
    int menuX = 42, menuY = 59, lineHeight = 14, selectedIndex = 0, selection = 0;
    /**
     * Index 0 to 2 into the 12 px wide cursor strip. Each method that draws the cursor advances it
     * once per call and wraps it after 2, so the animation runs at the caller's frame rate.
     */
    int cursorFrame;
    
    /**
     * The door and title images are freed once the doors are fully open, so only the intro can
     * draw them unless they are loaded again.
     */
    Image titleBg, logoImage, leftDoor, rightDoor;
    Image panel, cursorImage, navArrows;
    /**
     * A border strip for the overlay boxes. Its top 8 rows are drawn as the top edge, and rows 8
     * to 15 are drawn, through an 8 px clip placed 8 px lower, as the bottom edge.
     */
    Image dialogImage;
    /**
     * logoAnim is a horizontal strip of 120 px frames, loaded on the first logo frame and freed
     * when the intro ends. animStep (0 to 3) picks the frame that drawIntro shows next.
     */
    Image logoAnim;
    int animStep=0;

    Image frameLeft, frameRight, frameTop, frameBottom;
    
    /**
     * False while the doors are on screen and opening. The first frame of the logo animation sets
     * it to true, and the end of the intro sets it back to false.
     */
    boolean logoStarted = false;

//------------------------------------------------------------------
    //help screen
    int helpPage = 0, aboutPage = 0;
    
    int timer = 0;
    
    /**
     * Loads the ten images the screens share. cursorImage, logoAnim and panel are not loaded here.
     */
    public GameInterface(JungleCanvas theGame) {
        game = theGame;
        // A single try covers every load, so if one image is missing, that one and every image
        // after it stay null.
        try {
            logoImage = Image.createImage("/logo.png");
            leftDoor = Image.createImage("/doorl.png");
            rightDoor = Image.createImage("/doorr.png");
            titleBg = Image.createImage("/titlebg.png");
            navArrows = Image.createImage("/prevnext.png");
            dialogImage = Image.createImage("/dialog.png");
            frameLeft = Image.createImage("/frameleft.png");
            frameRight = Image.createImage("/frameright.png");
            frameTop = Image.createImage("/frametop.png");
            frameBottom = Image.createImage("/framebottom.png");
        } catch (Exception e) {
            System.out.println("Exception Caught: No images in GameInterface");
        }
    }
    
//------------------------------------------------------------------

    public void drawSplash(Graphics g) {
        // Clears the play area to white, then draws a bar 3 px tall whose width follows the
        // canvas's static timer, with the logo drawn on top of it.
        g.setColor(255, 255, 255);
        g.fillRect(24, 39, width, height);
        
        g.setColor(255, 239, 16);
        g.setColor(255,255,0);
        // Puts the bar 5 px right of the logo's left edge and 4 px below the logo's vertical
        // middle. Both come from the centring maths: with a 128 px area the logo's left is 64 −
        // w/2 + 24.
        g.fillRect((width/2-logoImage.getWidth()/2)+5+24,(height/2-logoImage.getHeight()/2)+logoImage.getHeight()/2+4+39, JungleCanvas.timer, 3);
        g.drawImage(logoImage, (width/2-logoImage.getWidth()/2)+24, (height/2-logoImage.getHeight()/2)+39, Graphics.TOP|Graphics.LEFT);   
    }
    
    /**
     * The intro runs in two phases. While logoStarted is false it draws the title scene and the
     * doors sliding apart. Once both doors are off the play area it plays the logo strip, one
     * frame per call. After the fourth pass it switches the canvas to the menu state.
     */
    public void drawIntro(Graphics g) {
        
        if(!logoStarted) {
            g.setColor(136, 136, 34);
            g.fillRect(24, 39, width, height);
            g.drawImage(titleBg,24,39, Graphics.TOP|Graphics.LEFT);
            g.setColor(0, 0, 0);
            g.fillRect(93, 119, 2, 2);
            g.fillRect(100, 118, 1, 1);
            
            if(leftDoor != null && rightDoor != null) {
                // The doors are drawn 24 px right and 24 px left of their stored positions, so
                // their coordinates live in a different space from the one drawDoorTransition
                // uses.
                g.drawImage(leftDoor, leftDoorX+24, 38, Graphics.TOP|Graphics.LEFT);
                g.drawImage(rightDoor, rightDoorX-24, 38, Graphics.TOP|Graphics.LEFT);
            }
            
            // Counts only during the door phase. Once logoStarted is true, frameCount freezes, and
            // with it the window for the door motion below.
            frameCount++;
            g.drawImage(frameLeft, 0, 38, Graphics.TOP|Graphics.LEFT);
            g.drawImage(frameRight, 152, 38,Graphics.TOP|Graphics.LEFT);
            g.drawImage(frameTop, 0, 0, Graphics.TOP|Graphics.LEFT);
            g.drawImage(frameBottom,0, 167, Graphics.TOP|Graphics.LEFT);
        }
        
        // The left test needs leftDoorX ≤ −88. Starting from 0, 15 steps of 6 reach −90. The check
        // runs before this frame's move, so the logo begins on the call after the door that moves
        // last has passed its mark. Once true it stays true, because the doors only ever move
        // further apart.
        if(leftDoorX+64+24 <= 0 && rightDoorX >= 152) {
            if(leftDoor != null && rightDoor != null) {
                // Drops the door images the first time through. Later frames skip this because
                // both are already null.
                leftDoor = null;
                rightDoor = null;
                System.gc();
            }
            System.gc();
            try {
                // Loaded once: later frames see the field is no longer null and reuse it.
                if(logoAnim == null) logoAnim = Image.createImage("/logoanim.png");
            } catch (Exception e) {
                System.out.println("logo anim not loaded");
            }
            
            //each animation frame is a 120 pixel wide slice of the logo strip
            
            logoStarted = true;
            if (animStep == 0) {
                // Limits drawing to one 120x86 frame window at (28,56), so only the slice
                // currently aligned under it shows.
                g.setClip(28, 56, 120, 86);
                g.drawImage(logoAnim, 28, 56, Graphics.TOP|Graphics.LEFT);
                // Resets the clip to the whole 196x208 canvas, so the frame pieces drawn at the
                // end show in full.
                g.setClip(0, 0, 196, 208);
                animStep += 1;
            } else if (animStep == 1) {
                g.setClip(28, 56, 120, 86);
                // Moving the strip 120 px further left per step brings the next frame under the
                // window. For example, frame 1's left edge at strip x 120 lands at −92 + 120 = 28.
                g.drawImage(logoAnim, -92, 56, Graphics.TOP|Graphics.LEFT);
                g.setClip(0, 0, 196, 208);
                animStep += 1;
            } else if (animStep == 2) {
                g.setClip(28, 56, 120, 86);
                g.drawImage(logoAnim, -212, 56, Graphics.TOP|Graphics.LEFT);
                g.setClip(0, 0, 196, 208);
                animStep += 1;
            } else if (animStep == 3) {
                g.setClip(28, 56, 120, 86);
                g.drawImage(logoAnim, -332, 56, Graphics.TOP|Graphics.LEFT);
                g.setClip(0, 0, 196, 208);
                animStep = 0;
                // Four frames make one pass. introStage climbs by 1 every fourth logo frame.
                introStage += 1;
            }
        }
        
        // Each call with frameCount from 4 to 20 moves each door 6 px outward. That is at most 17
        // steps, or 102 px.
        if(frameCount >= 4 && frameCount <= 20) {
            leftDoorX -= 6;
            rightDoorX += 6;
        }
        
        // After four passes (16 logo frames), the intro sound stops, the main menu (state 2) is set,
        // and intro images are freed before the cursor is loaded. The cursor load must succeed
        // before any menu draws it.
        if(introStage == 4) {
            // Stops the intro sound and resets soundStep, then sets canvas state 2 and frees the
            // title and logo images. frameCount goes back to 0 so drawDoorTransition starts its
            // count fresh.
            game.sound.stopIntroAndBounce();
            game.soundStep = 0;
            game.state = 2;
            logoAnim = null;
            titleBg = null;
            logoStarted = false;
            System.gc();
            frameCount = 0;
            try {
                cursorImage = Image.createImage("/cursor.png");
            } catch (Exception e) {
                System.out.println("Cursor and page image not loading");
            }
        }
        
        // Drawn on every call, after the logo, so the border covers anything the strip or the
        // doors draw past the play area.
        g.drawImage(frameLeft, 0, 38, Graphics.TOP|Graphics.LEFT);
        g.drawImage(frameRight, 152, 38,Graphics.TOP|Graphics.LEFT);
        g.drawImage(frameTop, 0, 0, Graphics.TOP|Graphics.LEFT);
        g.drawImage(frameBottom,0, 167, Graphics.TOP|Graphics.LEFT);
    }
    
    /**
     * Closes the doors 6 px a frame. Once they meet, it ends the MIDlet. leftDoor and rightDoor
     * must be loaded again before this runs, since the intro sets them to null.
     */
    public void drawDoorTransition(Graphics g) {
        g.setColor(255);
        // Unlike drawIntro, the doors are drawn at their raw positions with no ±24 shift.
        g.drawImage(leftDoor, leftDoorX, 37, Graphics.TOP|Graphics.LEFT);
        g.drawImage(rightDoor, rightDoorX, 37, Graphics.TOP|Graphics.LEFT);
        frameCount++;
        
        // The doors keep moving until leftDoorX ≥ 27 and rightDoorX ≤ 175. Both move on every
        // step, even if only one has reached its stop. For example, a left door at −90 needs 20
        // steps: −90 + 120 = 30.
        if(leftDoorX < 27 || rightDoorX > 175) {
            leftDoorX += 6;
            rightDoorX -= 6;
        } else {
            //doors closed: end the MIDlet
            if(frameCount >= 20) {
                // Waits for at least 20 frames, so the closed doors stay visible for a moment
                // before the exit.
                game.midlet.exitApp();
            }
        }
        g.drawImage(frameLeft, 0, 38, Graphics.TOP|Graphics.LEFT);
        g.drawImage(frameRight, 152, 38, Graphics.TOP|Graphics.LEFT);
        g.drawImage(frameTop, 0, 0, Graphics.TOP|Graphics.LEFT);
        g.drawImage(frameBottom, 0, 167, Graphics.TOP|Graphics.LEFT);
    }
    
    /**
     * Fills the play area and draws the cursor first, then the seven text rows over it, then the
     * frame on top.
     */
    public void drawMainMenu(Graphics g) {
        g.setColor(136, 136, 34);
        g.fillRect(24, 39, width, height);

        // The cursor sits at menuX, 18 px left of the item text, so the 12 px icon and the text do
        // not overlap.
        drawCursor(g);

        g.setColor(255, 238, 187);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        // Row 0 holds the title, and items sit on rows 1 to 6 at menuY + lineHeight × k. That is
        // why drawCursor adds 1 to selectedIndex: index 0 points at PLAY and 5 at QUIT.
        g.drawString("MAIN MENU", menuX, menuY, Graphics.TOP|Graphics.LEFT);
        //start
        g.drawString("PLAY", menuX+18, menuY+lineHeight*1, Graphics.TOP|Graphics.LEFT);
        //help
        g.drawString("HELP", menuX+18, menuY+lineHeight*2, Graphics.TOP|Graphics.LEFT);
        //high score
        g.drawString("HIGH SCORES", menuX+18, menuY+lineHeight*3, Graphics.TOP|Graphics.LEFT);
        //about
        g.drawString("ABOUT", menuX+18, menuY+lineHeight*4, Graphics.TOP|Graphics.LEFT);
        //option
        g.drawString("OPTIONS", menuX+18, menuY+lineHeight*5, Graphics.TOP|Graphics.LEFT);
        g.drawString("QUIT", menuX+18, menuY+lineHeight*6, Graphics.TOP|Graphics.LEFT);
        
        g.drawImage(frameLeft, 0, 38, Graphics.TOP|Graphics.LEFT);
        g.drawImage(frameRight, 152, 38,Graphics.TOP|Graphics.LEFT);
        g.drawImage(frameTop, 0, 0, Graphics.TOP|Graphics.LEFT);
        g.drawImage(frameBottom,0, 167, Graphics.TOP|Graphics.LEFT);
    }
    
    /**
     * Expects panel to be set elsewhere: CardGame.resetGame loads it, the constructor does not.
     */
    public void drawPanel(Graphics g) {
        // Clears the play area and draws the frame, then lays panel over the play area at (24,39).
        drawFrame(g);
        g.drawImage(panel, 24, 39, Graphics.TOP|Graphics.LEFT);
    }
    
    /**
     * The common background for full-screen pages: an olive fill of the play area plus the four
     * border pieces.
     */
    public void drawFrame(Graphics g) {
        g.setColor(136, 136, 34);
        g.fillRect(24, 39, width, height);
   
        g.drawImage(frameLeft, 0, 38, Graphics.TOP|Graphics.LEFT);
        g.drawImage(frameRight, 152, 38,Graphics.TOP|Graphics.LEFT);
        g.drawImage(frameTop, 0, 0, Graphics.TOP|Graphics.LEFT);
        g.drawImage(frameBottom,0, 167, Graphics.TOP|Graphics.LEFT);
    }

    public void drawCursor(Graphics g) {
        // With menuY 59 and lineHeight 14, selectedIndex 0 gives a 12x12 clip at y 72, one pixel
        // above the PLAY text.
        g.setClip(menuX, menuY-1+lineHeight*(selectedIndex+1), 12, 12);
        // Shifts the strip left by 12 px per frame, so cursorFrame 0, 1 and 2 show the strip's
        // first, second and third 12 px cells through the clip.
        g.drawImage(cursorImage, menuX-12*cursorFrame, menuY-1+lineHeight*(selectedIndex+1), Graphics.TOP|Graphics.LEFT);
        // Restores the full 196x208 canvas clip so later drawing is not confined to the cursor
        // cell.
        g.setClip(0, 0, 196, 208);

        cursorFrame++;
        if(cursorFrame > 2) cursorFrame = 0;
    }
        
    /**
     * Draws one of five pages chosen by helpPage (0 to 4). Any other value leaves just the framed
     * background.
     */
    public void drawHelp(Graphics g) {
        int helpX = 54, helpY = 59, helpLineHeight = 14;
        
        drawFrame(g);
        g.setColor(255, 238, 187);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

        // Page 0 shows only the right arrow, pages 1 to 3 show both, and page 4 shows only the
        // left. Each arrow switches to its pressed row while JungleCanvas.holdRight or holdLeft is
        // set.
        if(helpPage == 0){
            g.drawString("USE THE ", helpX, helpY+helpLineHeight*0, Graphics.TOP|Graphics.LEFT);
            g.drawString("NAV KEY", helpX, helpY+helpLineHeight*1, Graphics.TOP|Graphics.LEFT);
            g.drawString("TO MOVE ", helpX, helpY+helpLineHeight*2, Graphics.TOP|Graphics.LEFT);
            g.drawString("BALOO", helpX, helpY+helpLineHeight*3, Graphics.TOP|Graphics.LEFT);
            // The exit hint sits one line height above the play area's bottom edge: 128 − 14 + 39
            // = 153.
            g.drawString("[ OK ] TO EXIT", helpX, height-helpLineHeight+39, Graphics.TOP|Graphics.LEFT);
            if(!JungleCanvas.holdRight) {
                // navArrows is a sheet. The right arrow is at x 16 and the left one at x 0. Each
                // is 8x11. The right arrow is drawn at the play area's bottom-right, 10 px in
                // from the right edge. When the key is held, the sheet is moved up 11 px so the
                // pressed row shows.
                g.setClip(width-10+24, height-15+39, 8, 11);
                g.drawImage(navArrows, width-10-16+24, height-15+39, Graphics.TOP|Graphics.LEFT);
                // This resets the clip to the 128x128 square at the origin, not to the 196x208
                // canvas that the other methods restore.
                g.setClip(0, 0, width, height);
            } else {
                g.setClip(width-10+24, height-15+39, 8, 11);
                g.drawImage(navArrows, width-10-16+24, height-15-11+39, Graphics.TOP|Graphics.LEFT);
                g.setClip(0, 0, width, height);
            }
        } else if (helpPage == 1) {
            g.drawString("TRY TO  ", helpX, helpY+helpLineHeight*0, Graphics.TOP|Graphics.LEFT);
            g.drawString("PICK ALL ", helpX, helpY+helpLineHeight*1, Graphics.TOP|Graphics.LEFT);
            g.drawString("THE PAW-PAWS,", helpX, helpY+helpLineHeight*2, Graphics.TOP|Graphics.LEFT);
            g.drawString("BUT BEWARE", helpX, helpY+helpLineHeight*3, Graphics.TOP|Graphics.LEFT);
            g.drawString("OF KAA!", helpX, helpY+helpLineHeight*4, Graphics.TOP|Graphics.LEFT);
            g.drawString("[ OK ] TO EXIT", helpX, height-helpLineHeight+39, Graphics.TOP|Graphics.LEFT);
            if(!JungleCanvas.holdRight) {
                g.setClip(width-10+24, height-15+39, 8, 11);
                g.drawImage(navArrows, width-10-16+24, height-15+39, Graphics.TOP|Graphics.LEFT);
                g.setClip(0, 0, width, height);
            } else {
                g.setClip(width-10+24, height-15+39, 8, 11);
                g.drawImage(navArrows, width-10-16+24, height-15-11+39, Graphics.TOP|Graphics.LEFT);
                g.setClip(0, 0, width, height);
            }
            // The left arrow is the sheet's first cell, so the sheet is drawn at the arrow's own x
            // of 26, inside the play area's left edge.
            if(!JungleCanvas.holdLeft) {
                g.setClip(26, height-15+39, 8, 11);
                g.drawImage(navArrows, 26, height-15+39, Graphics.TOP|Graphics.LEFT);
                g.setClip(0, 0, width, height);
            } else {
                g.setClip(26, height-15+39, 8, 11);
                g.drawImage(navArrows, 26, height-15-11+39, Graphics.TOP|Graphics.LEFT);
                g.setClip(0, 0, width, height);
            }
        } else if (helpPage == 2) {
            g.drawString("MOWGLI CAN   ", helpX, helpY+helpLineHeight*0, Graphics.TOP|Graphics.LEFT);
            g.drawString("ONLY PICK", helpX, helpY+helpLineHeight*1, Graphics.TOP|Graphics.LEFT);
            g.drawString("ONE PAW-PAW", helpX, helpY+helpLineHeight*2, Graphics.TOP|Graphics.LEFT);
            g.drawString("PER BOUNCE", helpX, helpY+helpLineHeight*3, Graphics.TOP|Graphics.LEFT);
            g.drawString("[ OK ] TO EXIT", helpX, height-helpLineHeight+39, Graphics.TOP|Graphics.LEFT);
            if(!JungleCanvas.holdRight) {
                g.setClip(width-10+24, height-15+39, 8, 11);
                g.drawImage(navArrows, width-10-16+24, height-15+39, Graphics.TOP|Graphics.LEFT);
                g.setClip(0, 0, width, height);
            } else {
                g.setClip(width-10+24, height-15+39, 8, 11);
                g.drawImage(navArrows, width-10-16+24, height-15-11+39, Graphics.TOP|Graphics.LEFT);
                g.setClip(0, 0, width, height);
            }
            if(!JungleCanvas.holdLeft) {
                g.setClip(26, height-15+39, 8, 11);
                g.drawImage(navArrows, 26, height-15+39, Graphics.TOP|Graphics.LEFT);
                g.setClip(0, 0, width, height);
            } else {
                g.setClip(26, height-15+39, 8, 11);
                g.drawImage(navArrows, 26, height-15-11+39, Graphics.TOP|Graphics.LEFT);
                g.setClip(0, 0, width, height);
            }
        } else if (helpPage == 3) {
            g.drawString("IF MOWGLI   ", helpX, helpY+helpLineHeight*0, Graphics.TOP|Graphics.LEFT);
            g.drawString("LANDS IN ", helpX, helpY+helpLineHeight*1, Graphics.TOP|Graphics.LEFT);
            g.drawString("THE WATER", helpX, helpY+helpLineHeight*2, Graphics.TOP|Graphics.LEFT);
            g.drawString("3 TIMES...", helpX, helpY+helpLineHeight*3, Graphics.TOP|Graphics.LEFT);
            g.drawString("[ OK ] TO EXIT", helpX, height-helpLineHeight+39, Graphics.TOP|Graphics.LEFT);
            if(!JungleCanvas.holdRight) {
                g.setClip(width-10+24, height-15+39, 8, 11);
                g.drawImage(navArrows, width-10-16+24, height-15+39, Graphics.TOP|Graphics.LEFT);
                g.setClip(0, 0, width, height);
            } else {
                g.setClip(width-10+24, height-15+39, 8, 11);
                g.drawImage(navArrows, width-10-16+24, height-15-11+39, Graphics.TOP|Graphics.LEFT);
                g.setClip(0, 0, width, height);
            }
            if(!JungleCanvas.holdLeft) {
                g.setClip(26, height-15+39, 8, 11);
                g.drawImage(navArrows, 26, height-15+39, Graphics.TOP|Graphics.LEFT);
                g.setClip(0, 0, width, height);
            } else {
                g.setClip(26, height-15+39, 8, 11);
                g.drawImage(navArrows, 26, height-15-11+39, Graphics.TOP|Graphics.LEFT);
                g.setClip(0, 0, width, height);
            }
        } else if (helpPage == 4) {
            g.drawString("...YOUR GAME    ", helpX, helpY+helpLineHeight*0, Graphics.TOP|Graphics.LEFT);
            g.drawString("IS OVER  ", helpX, helpY+helpLineHeight*1, Graphics.TOP|Graphics.LEFT);
            // A single space keeps the blank third line in the layout between the two lines of
            // text.
            g.drawString(" ", helpX, helpY+helpLineHeight*2, Graphics.TOP|Graphics.LEFT);
            g.drawString("GOOD LUCK!", helpX, helpY+helpLineHeight*3, Graphics.TOP|Graphics.LEFT);
            g.drawString("[ OK ] TO EXIT", helpX, height-helpLineHeight+39, Graphics.TOP|Graphics.LEFT);
            if(!JungleCanvas.holdLeft) {
                g.setClip(26, height-15+39, 8, 11);
                g.drawImage(navArrows, 26, height-15+39, Graphics.TOP|Graphics.LEFT);
                g.setClip(0, 0, width, height);
            } else {
                g.setClip(26, height-15+39, 8, 11);
                g.drawImage(navArrows, 26, height-15-11+39, Graphics.TOP|Graphics.LEFT);
                g.setClip(0, 0, width, height);
            }
        }
    }
 
    /**
     * Lists the stored high scores over the framed background.
     */
    public void drawHighScores(Graphics g) {
        int highScoreX = 34, hsY = 59, highScoreIndex = 14;
        
        drawFrame(g);
        g.setColor(255, 238, 187);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

        g.drawString("HIGH SCORES",54,44,Graphics.TOP|Graphics.LEFT);
        // Reads game.names[i] and game.scores[i] for i below JungleCanvas.maxNames, so both arrays
        // must hold at least that many entries. Rows are 14 px apart from y 59, so entry 3 goes at
        // 59 + 28 = 87.
        for(int i = 0; i < JungleCanvas.maxNames; i++) {
            g.drawString(""+(i+1)+") "+game.names[i]+" : "+game.scores[i], highScoreX, hsY+highScoreIndex*i, Graphics.TOP|Graphics.LEFT);
        }
        // Uses the same bottom position as the help pages: 128 − 14 + 39 = 153.
        g.drawString("[ OK ] TO EXIT", 54, height-highScoreIndex+39, Graphics.TOP|Graphics.LEFT);
    }
    
    /**
     * Draws one of three pages chosen by aboutPage (0 to 2). The pages use different left margins
     * and start heights: (34,59), (54,69) and (29,49).
     */
    public void drawAbout(Graphics g) {
        int aboutX = 34, aX = 54, aY = 69,aboutY = 59;
        int aboutIndex = 14;
        
        drawFrame(g);
        g.setColor(255, 238, 187);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        // The right arrow shows on pages 0 and 1 and the left arrow on pages 1 and 2, so no arrow
        // points past either end.
        if(aboutPage == 0) {
            g.drawString("VERSION ", aboutX, aboutY+aboutIndex*0, Graphics.TOP|Graphics.LEFT);
            g.drawString("  1.1.2", aboutX, aboutY+aboutIndex*1, Graphics.TOP|Graphics.LEFT);
            g.drawString("BUILT ", aboutX, aboutY+aboutIndex*2, Graphics.TOP|Graphics.LEFT);
            g.drawString("  20030624 0908", aboutX, aboutY+aboutIndex*3, Graphics.TOP|Graphics.LEFT);
            g.drawString("FOR ", aboutX, aboutY+aboutIndex*4, Graphics.TOP|Graphics.LEFT);
            g.drawString("  NOKIA 7210 ", aboutX, aboutY+aboutIndex*5, Graphics.TOP|Graphics.LEFT);

            g.drawString("[ OK ] TO EXIT", 54, height-aboutIndex+39, Graphics.TOP|Graphics.LEFT);
            if(!JungleCanvas.holdRight) {
                g.setClip(width-10+24, height-15+39, 8, 11);
                g.drawImage(navArrows, width-10-16+24, height-15+39, Graphics.TOP|Graphics.LEFT);
                g.setClip(0, 0, width, height);
            } else {
                g.setClip(width-10+24, height-15+39, 8, 11);
                g.drawImage(navArrows, width-10-16+24, height-15-11+39, Graphics.TOP|Graphics.LEFT);
                g.setClip(0, 0, width, height);
            }
        } else if (aboutPage == 1) {
            g.drawString("(C)ACME.  ", aX, aY+aboutIndex*0, Graphics.TOP|Graphics.LEFT);
            g.drawString("ALL RIGHTS ", aX, aY+aboutIndex*1, Graphics.TOP|Graphics.LEFT);
            g.drawString("RESERVED ", aX, aY+aboutIndex*2, Graphics.TOP|Graphics.LEFT);
            g.drawString("[ OK ] TO EXIT", aX, height-aboutIndex+39, Graphics.TOP|Graphics.LEFT);
            if(!JungleCanvas.holdRight) {
                g.setClip(width-10+24, height-15+39, 8, 11);
                g.drawImage(navArrows, width-10-16+24, height-15+39, Graphics.TOP|Graphics.LEFT);
                g.setClip(0, 0, width, height);
            } else {
                g.setClip(width-10+24, height-15+39, 8, 11);
                g.drawImage(navArrows, width-10-16+24, height-15-11+39, Graphics.TOP|Graphics.LEFT);
                g.setClip(0, 0, width, height);
            }
            if(!JungleCanvas.holdLeft) {
                g.setClip(26, height-15+39, 8, 11);
                g.drawImage(navArrows, 26, height-15+39, Graphics.TOP|Graphics.LEFT);
                g.setClip(0, 0, width, height);
            } else {
                g.setClip(26, height-15+39, 8, 11);
                g.drawImage(navArrows, 26, height-15-11+39, Graphics.TOP|Graphics.LEFT);
                g.setClip(0, 0, width, height);
            }
        } else if (aboutPage == 2) {
            // Page 2 uses eight 14 px rows from y 49. Its last text row at 49 + 98 = 147 stays
            // above the exit hint at 153.
            g.drawString("FOR TECHNICAL  ", 29, 49+aboutIndex*0, Graphics.TOP|Graphics.LEFT);
            g.drawString("SUPPORT ", 29, 49+aboutIndex*1, Graphics.TOP|Graphics.LEFT);
            g.drawString("CONTACT ", 29, 49+aboutIndex*2, Graphics.TOP|Graphics.LEFT);
            g.drawString("ACME MOBILE", 29, 49+aboutIndex*3, Graphics.TOP|Graphics.LEFT);
            g.drawString("AT", 29, 49+aboutIndex*4, Graphics.TOP|Graphics.LEFT);
            g.drawString("WIRELESS.SUPPORT", 29, 49+aboutIndex*5, Graphics.TOP|Graphics.LEFT);
            g.drawString("(A)ACME.EXAMPLE", 29, 49+aboutIndex*6, Graphics.TOP|Graphics.LEFT);
            g.drawString("", 29, 49+aboutIndex*7, Graphics.TOP|Graphics.LEFT);
            g.drawString("[ OK ] TO EXIT", 54, height-aboutIndex+39, Graphics.TOP|Graphics.LEFT);
            if(!JungleCanvas.holdLeft) {
                g.setClip(26, height-15+39, 8, 11);
                g.drawImage(navArrows, 26, height-15+39, Graphics.TOP|Graphics.LEFT);
                g.setClip(0, 0, width, height);
            } else {
                g.setClip(26, height-15+39, 8, 11);
                g.drawImage(navArrows, 26, height-15-11+39, Graphics.TOP|Graphics.LEFT);
                g.setClip(0, 0, width, height);
            }
        }
    }
    
    /*
    OPTIONS
      SOUND
        ON
    
     */
    public void drawOptions(Graphics g) {
        // Draws an overlay box on top of whatever is already on screen, with no background clear.
        // The rows are the title at y 77, then SOUND, the ON/OFF state and OK at 89, 101 and 113.
        g.setColor(255, 255, 255);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

        g.setColor(32, 124, 86);
        // The box body spans y 71 to 136. The border strips drawn next overlap its top and bottom
        // edges.
        g.fillRect(48, 71, 81, 65);
      
        g.setClip(44, 65, 90, 8);
        g.drawImage(dialogImage, 44, 65, Graphics.TOP|Graphics.LEFT);
        g.setClip(0, 0, width, height);
        g.setClip(44, 129, 90, 8);
        // The image is drawn 8 px above the clip, so rows 8 to 15 of dialogImage show as the
        // bottom border at y 129.
        g.drawImage(dialogImage, 44, 121, Graphics.TOP|Graphics.LEFT);
        g.setClip(0, 0, width, height);
        
        g.setClip(0, 0, 196, 208);
        g.setColor(255, 255, 255);
        g.setColor(255, 238, 187);
        // Sets the shared lineHeight to 12, which the main menu then uses as its row spacing.
        lineHeight = 12;
        // Row y = 38 + 12 × (selection + 1) + 39, so selection 0, 1 and 2 line up with the text at
        // 89, 101 and 113. The clip x of 52 equals the image x 28 + 24 when cursorFrame is 0.
        g.setClip(52, 38+lineHeight*(selection+1)+39, 12, 12);
        g.drawImage(cursorImage, 28-12*cursorFrame+24, 38+lineHeight*(selection+1)+39, Graphics.TOP|Graphics.LEFT);
        g.setClip(0, 0, 196, 208);

        cursorFrame++;
        if(cursorFrame > 2) cursorFrame = 0;
        
        g.drawString("OPTIONS", 66, 77, Graphics.TOP|Graphics.LEFT);
        g.drawString("  SOUND ", 66, 89, Graphics.TOP|Graphics.LEFT);
        // The state line follows game.soundOn as it is when drawn; this method does not change it.
        if(game.soundOn)g.drawString("        -ON", 66, 101, Graphics.TOP|Graphics.LEFT);
        else g.drawString("        -OFF", 66, 101, Graphics.TOP|Graphics.LEFT);
        
        g.drawString(" OK", 69, 113, Graphics.TOP|Graphics.LEFT);
        
        
    }
    
    public void drawDialog(Graphics g) {
        // The checks run in a fixed order: lost, then levelDone, then game.idle, then the
        // tries-left box. Each branch has its own box size and cursor cell.
        if(JungleCanvas.lost) { //NO MORE TRIES LEFT
            g.setColor(32, 124, 86);
            g.fillRect(48, 71, 81, 55);
          
            g.setClip(44, 65, 90, 8);
            g.drawImage(dialogImage, 44, 65, Graphics.TOP|Graphics.LEFT);
            g.setClip(0, 0, width, height);
            g.setClip(44, 124, 90, 8);
            g.drawImage(dialogImage, 44, 116, Graphics.TOP|Graphics.LEFT);
            g.setClip(0, 0, 196, 208);
            g.setColor(255, 238, 187);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            
            g.drawString("NO MORE ", 64, 76, Graphics.TOP|Graphics.LEFT);
            g.drawString("TRIES ", 64, 88, Graphics.TOP|Graphics.LEFT);
            g.drawString("LEFT!", 64, 100, Graphics.TOP|Graphics.LEFT);
            g.drawString("OK", 71, 112, Graphics.TOP|Graphics.LEFT);

            g.setClip(54, 111, 12, 12);
            // The image x is 54 − 12 × cursorFrame, so the cursor cell lines up with the 12x12
            // clip at x 54, just left of the OK text at 71.
            g.drawImage(cursorImage, 30-12*cursorFrame+24, 111, Graphics.TOP|Graphics.LEFT);
            g.setClip(0, 0, 196, 208);
            
            cursorFrame++;
            if(cursorFrame > 2) cursorFrame = 0;
        
        } else if(JungleCanvas.levelDone) {
            //ALL PAW PAWS PICKED UP
            g.setColor(32, 124, 86);
            g.fillRect(48, 71, 81, 55);
          
            g.setClip(44, 65, 90, 8);
            g.drawImage(dialogImage, 44, 65, Graphics.TOP|Graphics.LEFT);
            g.setClip(0, 0, width, height);
            g.setClip(44, 124, 90, 8);
            g.drawImage(dialogImage, 44, 116, Graphics.TOP|Graphics.LEFT);
            g.setClip(0, 0, 196, 208);
            g.setColor(255, 238, 187);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            
            g.drawString("ALL", 56, 76, Graphics.TOP|Graphics.LEFT);
            g.drawString("PAW-PAWS", 56, 88, Graphics.TOP|Graphics.LEFT);
            g.drawString("PICKED!", 56, 100, Graphics.TOP|Graphics.LEFT);
            g.drawString("OK", 73, 112, Graphics.TOP|Graphics.LEFT);

            g.setClip(56, 111, 12, 12);
            g.drawImage(cursorImage, 32-12*cursorFrame+24, 111, Graphics.TOP|Graphics.LEFT);
            g.setClip(0, 0, 196, 208);
            
            cursorFrame++;
            if(cursorFrame > 2) cursorFrame = 0;
        } else if (game.idle) {
            
            // PRESS OK TO BEGIN SCREEN
            
            g.setColor(32, 124, 86);
            // The idle box is taller, running from y 61 to 131. Its border strips move up to 55
            // and 122 to match.
            g.fillRect(48, 61, 81, 70);
          
            g.setClip(44, 55, 90, 8);
            g.drawImage(dialogImage, 44, 55, Graphics.TOP|Graphics.LEFT);
            g.setClip(0, 0, width, height);
            g.setClip(44, 122, 90, 8);
            g.drawImage(dialogImage, 44, 114, Graphics.TOP|Graphics.LEFT);
            g.setClip(0, 0, 196, 208);
            g.setColor(255, 238, 187);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            
            g.drawString("GET READY... ", 59, 66, Graphics.TOP|Graphics.LEFT);
            g.drawString(" ", 59, 78, Graphics.TOP|Graphics.LEFT);
            g.drawString("PRESS OK", 59, 90, Graphics.TOP|Graphics.LEFT);
            g.drawString("TO BEGIN", 59, 102, Graphics.TOP|Graphics.LEFT);
            g.drawString("OK", 71, 114, Graphics.TOP|Graphics.LEFT);

            g.setClip(57, 114, 12, 12);
            g.drawImage(cursorImage, 33-12*cursorFrame+24, 114, Graphics.TOP|Graphics.LEFT);
            g.setClip(0, 0, 196, 208);
            
            cursorFrame++;
            if(cursorFrame > 2) cursorFrame = 0;
        } else {
            //TRIES LEFT
            g.setColor(32, 124, 86);
            g.fillRect(48, 81, 81, 40);
          
            g.setClip(44, 75, 90, 8);
            g.drawImage(dialogImage, 44, 75, Graphics.TOP|Graphics.LEFT);
            g.setClip(0, 0, width, height);
            g.setClip(44, 119, 90, 8);
            g.drawImage(dialogImage, 44, 111, Graphics.TOP|Graphics.LEFT);
            g.setClip(0, 0, 196, 208);
            g.setColor(255, 238, 187);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

            // Only counts above 1 take the plural: 3 gives the plural word, while 1, and also 0 or
            // below, give the singular.
            if(game.lives > 1) {
                g.drawString(""+game.lives+" TRIES", 74, 80, Graphics.TOP|Graphics.LEFT);
            } else g.drawString(""+game.lives+" TRY", 74, 80, Graphics.TOP|Graphics.LEFT);
            g.drawString("LEFT", 74, 98, Graphics.TOP|Graphics.LEFT);
            g.drawString("  OK", 74, 112, Graphics.TOP|Graphics.LEFT);

            g.setClip(59, 109, 12, 12);
            // Same rule as the other branches: the constant 35 + 24 equals the clip x of 59.
            g.drawImage(cursorImage, 35-12*cursorFrame+24, 109, Graphics.TOP|Graphics.LEFT);
            g.setClip(0, 0, 196, 208);
            
            cursorFrame++;
            if(cursorFrame > 2) cursorFrame = 0;
        }
    }
    
    /*
    PAUSED
      RESUME    MAIN

     */
    public void drawPauseMenu(Graphics g) {
        // Draws the pause overlay box with the cursor beside RESUME or MAIN, on top of the current
        // screen without clearing it.
        g.setColor(255, 238, 187);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

        g.setColor(32, 124, 86);
        // Uses the same box geometry as drawOptions: a body at y 71 to 136 and borders at 65 and
        // 129.
        g.fillRect(48, 71, 81, 65);
      
        g.setClip(44, 65, 90, 8);
        g.drawImage(dialogImage, 44, 65, Graphics.TOP|Graphics.LEFT);
        g.setClip(0, 0, width, height);
        g.setClip(44, 129, 90, 8);
        g.drawImage(dialogImage, 44, 121, Graphics.TOP|Graphics.LEFT);
        g.setClip(0, 0, width, height);
        
        g.setClip(0, 0, 196, 208);
        g.setColor(255, 238, 187);
        // Sets the shared lineHeight to 14 for this overlay.
        lineHeight = 14;
        // selection 0 uses row selection + 1, giving y 38 + 14 + 39 = 91, beside RESUME.
        if(selection == 0) {
            g.setClip(52, 38+lineHeight*(selection+1)+39, 12, 12);
            g.drawImage(cursorImage, 28-12*cursorFrame+24, 38+lineHeight*(selection+1)+39, Graphics.TOP|Graphics.LEFT);
            g.setClip(0, 0, 196, 208);
            cursorFrame++;
            if(cursorFrame > 2) cursorFrame = 0;
        } else {
            // Other values use 38 + 14 × selection + 39, so selection 2 gives y 105, beside MAIN.
            g.setClip(52, 38+lineHeight*selection+39, 12, 12);
            g.drawImage(cursorImage, 28-12*cursorFrame+24, 38+lineHeight*selection+39, Graphics.TOP|Graphics.LEFT);    
            g.setClip(0, 0, 196, 208);
            cursorFrame++;
            if(cursorFrame > 2) cursorFrame = 0;
        }
        
        g.drawString("PAUSED", 66, 77, Graphics.TOP|Graphics.LEFT);
        g.drawString(" RESUME ", 66, 91, Graphics.TOP|Graphics.LEFT);
        g.drawString(" MAIN", 69, 105, Graphics.TOP|Graphics.LEFT);
    }
    
    /**
     * Draws the game-over box with the final score and a choice between REPLAY and MAIN.
     */
    public void drawGameOver(Graphics g) {
        // Only while JungleCanvas.enteringName is set does it clear to the framed background
        // first. Otherwise the box is drawn over the last game frame.
        if(JungleCanvas.enteringName) {
            drawFrame(g);
        }
        g.setColor(32, 124, 86);
        g.fillRect(48, 61, 81, 70);
      
        g.setClip(44, 55, 90, 8);
        g.drawImage(dialogImage, 44, 55, Graphics.TOP|Graphics.LEFT);
        g.setClip(0, 0, width, height);
        g.setClip(44, 129, 90, 8);
        g.drawImage(dialogImage, 44, 121, Graphics.TOP|Graphics.LEFT);
        g.setClip(0, 0, 196, 208);
        g.setColor(255, 238, 187);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        
        g.drawString("GAME OVER ", 61, 66, Graphics.TOP|Graphics.LEFT);
        g.drawString("YOUR SCORE: ", 59, 78, Graphics.TOP|Graphics.LEFT);
        // Prints game.score as it is when drawn, on the line below the score label.
        g.drawString(""+game.score, 73, 90, Graphics.TOP|Graphics.LEFT);
        g.drawString("REPLAY", 71, 102, Graphics.TOP|Graphics.LEFT);
        g.drawString("MAIN", 71, 114, Graphics.TOP|Graphics.LEFT);
        
        lineHeight = 12;
        // Cursor y = 63 + 12 × selection + 39: selection 0 gives 102 (REPLAY) and 1 gives 114
        // (MAIN). This also leaves lineHeight at 12 for later screens.
        g.setClip(52, 63+lineHeight*selection+39, 12, 12);
        g.drawImage(cursorImage, 28-12*cursorFrame+24, 63+lineHeight*selection+39, Graphics.TOP|Graphics.LEFT);    
        g.setClip(0, 0, 196, 208);
        cursorFrame++;
        if(cursorFrame > 2) cursorFrame = 0;
    }
    
}
