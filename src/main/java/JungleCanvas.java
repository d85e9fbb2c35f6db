/*
 * Runs a full-screen game as a state machine keyed on the integer state: 0 title, 1 intro, 2 main
 * menu, 3 level panel, 4 play, 5 help, 6 high scores, 7 about, 8 exit doors, 9 name entry, 10
 * score check, 11 options, 12 pause and 13 game over. paint draws whichever screen the state
 * selects, and keyPressed edits menu selections and switches states. In play, drawGame draws the
 * world, times up to two hazard spawners, animates the paddle sprite, moves the ball along
 * diagonals, tests hazard and target hits, and handles lost lives and level ends. Most flags are
 * public static, so other classes can read and set them between frames.
 */
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Extends the Nokia full-screen canvas, so arrow and soft keys arrive as raw negative key codes
 * (-1 to -4 for the arrows, -7 for the right soft key), which keyPressed tests alongside the
 * mapped game keys.
 */
public class JungleCanvas extends FullCanvas{

	/**
	 * Owning MIDlet, passed on to SoundManager and HighScoreStore.
	 */
	JungleJumpin midlet;
	
	// Shared game world and screen renderer.
	public static CardGame world;
	public static GameInterface screen;
	/**
	 * Every sound call in this class is made only when soundOn is true.
	 */
	SoundManager sound;
	
	/**
	 * Read once in the constructor; used to restore the full clip after sprite drawing and to
	 * bound the paddle's right edge.
	 */
	int screenWidth, screenHeight;

	/**
	 * Set by left and right key presses during play; they choose which way the paddle moves and
	 * which sprite columns are drawn.
	 */
	boolean facingLeft = false, facingRight = false;
	/**
	 * spawnCount limits the window-close sound to once per hazard; soundStep is a counter that
	 * arms one-shot sounds at 0 and is reset to 0 to rearm them.
	 */
	int spawnCount = 0, soundStep = 0;
	int keyHold = 0, tick = 0;
	/**
	 * pressed is true while an arrow key is held in play; ready is true while the ball is in its
	 * rising phase after a paddle bounce.
	 */
	boolean pressed = false, ready = true, stopped = false;
	
	/**
	 * Device key codes for the game actions, looked up in the constructor so keyPressed can accept
	 * them as well as the raw codes.
	 */
	protected int keyFire, keyUp, keyDown, keyLeft, keyRight;
	
	/**
	 * True while the ball is moving; when false, drawGame shows the dialog instead of running the
	 * rally.
	 */
	public static boolean playing = false;
	/**
	 * exited is true from the frame the ball passes bottomBar until the life is settled eight
	 * frames later.
	 */
	public static boolean levelDone = false, lost = false, exited = false;
	/**
	 * Loaded on every fire press in the main menu; drawGame draws the paddle from charImageAlt.
	 */
	public static Image charImage;
	/**
	 * 0 moves the ball leftward and 1 rightward, both rising and falling.
	 */
	public static int direction;
	
	/**
	 * hits counts targets struck and is compared with world.pairTotal to end a level; hitState is
	 * 1 after a hazard hit and 0 after a target hit.
	 */
	public static int hits = 0, hitState;

	/**
	 * lives starts at 3; ticks counts frames after the ball passes bottomBar; temp holds an index
	 * while the three button indexes rotate.
	 */
	int lives = 3, ticks = 0, temp;
	
	public static boolean redraw = false;
	/**
	 * collided blocks further target hits until bounceOffPaddle clears it; spawning is set on a
	 * hazard hit and halts ball movement and both hit checks.
	 */
	public static boolean collided = false, spawning = false;
	/**
	 * idle stays true until the first fire press of a level; bouncing switches the paddle sprite
	 * to its bounce columns.
	 */
	boolean idle = true, bouncing = false;
	
	/**
	 * score rises by 20 for each target hit.
	 */
	int state = 0, score = 0;
	/**
	 * Title animation counter, advanced in state 0.
	 */
	public static int timer = 0;
	
	Image charImageAlt, logoImage;
	/**
	 * Per-spawner state for two hazard slots: spawnReady is true on the frame a hazard should
	 * appear, spriteIds holds the chosen cell id, and spriteProgress counts shown frames up to
	 * spawnLimit.
	 */
	public static boolean[] spawnReady = new boolean [2];
	public static int[] spriteIds = new int[2], spawnLimit = new int[2], spawnInterval = new int[2], spriteProgress = new int[2];
	/**
	 * Frames since the last spawn; a spawn fires once it exceeds spawnInterval.
	 */
	int[] spawnTimer = new int[2];
	int[] spriteTimes = new int[2];
	/**
	 * Cell occupied by each spawner's current hazard, or null when none is shown.
	 */
	Platform[] spriteSlots = new Platform[2];
	/**
	 * moveStep is the ball's pixel step per frame on each axis; nextLevel raises it from 4 to 6 to
	 * 8 and then back to 4.
	 */
	public static int targetX, targetY, moveStep = 4;
	/**
	 * Frames left in the current rise; set by randomizeWait and counted down while ready.
	 */
	public static int waitTicks;
	int randomRoll, randomMove;
	
	/**
	 * While blocked is true the falling ball drops 10 px per frame instead of moving diagonally;
	 * bounceOffPaddle clears it.
	 */
	public static boolean blocked = false, enteringName = false;
	
	/**
	 * pausing holds the ball for a short drift at the top of a rise before it starts to fall.
	 */
	boolean pausing = false, scrolling = false;
	/**
	 * Created only when the title animation first finishes; name entry and options save through
	 * it.
	 */
	HighScoreStore highScoreStore = null;
	/**
	 * Number of high score slots scanned in state 10.
	 */
	static int maxNames = 5;
	String[] names;
	int[] scores;
	/**
	 * Toggled on the options screen and saved as 1 or 0 on leaving it.
	 */
	boolean soundOn = false;
	
	// Name stuff
	static int nameIndex = 0, lastNameIndex = 0;
	static char currentChar;
	/**
	 * Character code shown as the current letter; up adds one and down subtracts one, starting at
	 * 65, which is 'A'.
	 */
	static int letterCode = 65;
	String name = "";
	int extra = 0;
	
	/**
	 * startGame is true once a game has begun; resetLogo makes the end of the title animation go
	 * straight to the main menu instead of the intro.
	 */
	public static boolean startGame = false, resetLogo = false, beginning = false;
	/**
	 * Toggles between 0 and 1 to alternate the two frames of each paddle sprite pose.
	 */
	int animFrame = 0;
	
	public static boolean leaving = false;
	/**
	 * exitTimer counts level panel frames; logoSpeed is added to timer each title frame, 2 at
	 * startup and 12 when returning from a game.
	 */
	int exitTimer = 0, logoSpeed = 2, bounceCount = 0;
	/**
	 * scrollBack makes the ball rise 10 px per frame until reset; gameOverFlag is set when the
	 * ball passes bottomBar and blocks pausing.
	 */
	public static boolean scrollBack = false, gameOverFlag = false;
	public static int extraScore;
	
	/**
	 * Set when a help or about page is turned and cleared on key release.
	 */
	public static boolean holdLeft = false, holdRight = false;
	/**
	 * When true, paint draws the four frame images both before and after the current screen, so
	 * the border stays on top.
	 */
	public boolean overlay = false;

	public JungleCanvas(JungleJumpin midlet) {
		
		this.midlet = midlet;
		
		// world and screen are static, so creating another canvas replaces the ones shared by all
		// code that reads them.
		world = new CardGame(this);
		screen = new GameInterface(this);
		
		// Obtain the viewable display area.
		screenWidth = getWidth();
		screenHeight = getHeight();

		names = new String[maxNames];
		scores = new int[maxNames];
		
		sound = new SoundManager(midlet);
		
		// Maps each game action to this device's key code.
		keyFire = getKeyCode(Canvas.FIRE);
		keyUp = getKeyCode(Canvas.UP);
		keyDown = getKeyCode(Canvas.DOWN);
		keyLeft = getKeyCode(Canvas.LEFT);
		keyRight = getKeyCode(Canvas.RIGHT);
	}
	
	/**
	 * Draws one frame of the current state; some states also advance counters or change state, so
	 * each call is one step of the game.
	 */
	public void paint(Graphics g) {
				
		if(overlay){
			g.drawImage(screen.frameLeft, 0, 38, Graphics.TOP|Graphics.LEFT);
			g.drawImage(screen.frameRight, 152, 38, Graphics.TOP|Graphics.LEFT);
			g.drawImage(screen.frameTop, 0, 0, Graphics.TOP|Graphics.LEFT);
			g.drawImage(screen.frameBottom, 0, 167, Graphics.TOP|Graphics.LEFT);
		}
		
		// Each title frame adds logoSpeed and then 1 to timer and asks for another repaint, so the
		// animation runs by itself. With logoSpeed 2 timer reaches 116 on the 39th frame (38 × 3 +
		// 2 = 116); with logoSpeed 12 it does on the 9th (8 × 13 + 12 = 116).
		if(state == 0) {//title screen--------------------------------------
			
			screen.drawSplash(g);
			timer += logoSpeed;
			repaint();
			if(timer >= 116) {
				// On the first pass the doors are placed, settings and high scores are loaded and
				// the intro follows; after a return from a game, resetLogo skips straight to the
				// main menu with the frame overlay on.
				if(!resetLogo) {
					screen.leftDoorX = 0;
					screen.rightDoorX = (screenWidth - screen.rightDoor.getWidth());
					screen.logoImage = null;
					// Instantiate the high score storage.
					highScoreStore = new HighScoreStore(midlet);
					highScoreStore.loadSettings();
					highScoreStore.loadHighScores();
					timer = 0;
					state = 1;
				}
				else {
					resetLogo = false;
					screen.logoImage = null;
					overlay = true;
					state = 2;
				}
			}
			timer++;
		}
		else if(state == 1) {//intro screen--------------------------------------------
			

			// soundStep counts intro frames: the intro sound starts on frame 0, and playMickeyOpen
			// is called on each frame whose step is from 9 to 50.
			if(soundOn && soundStep == 0) {
				System.out.println("Hey sound is playinggggggggg");
				sound.playIntro();
				soundStep++;
			}
			else if(soundOn && soundStep >= 9 && soundStep <= 50) {
				sound.playMickeyOpen();
				soundStep++;
			}
			else {
				soundStep++;
			}
			screen.drawIntro(g);


		}
		else if(state == 2) {//main menu--------------------------------------
			// Clearing startGame here makes returnToMenu pick the main menu rather than the pause
			// menu.
			startGame = false;
			screen.drawMainMenu(g);
		}
		else if(state == 3) {//panel screen/level screen
			screen.drawPanel(g);
			// The panel ends by itself only on the frame where exitTimer equals 40, or earlier on
			// a fire press, which runs the same steps.
			if(exitTimer == 40) {
				world.setLevel(1);
				state = 4;
				screen.panel = null;
				System.gc();
			}
			exitTimer++;
		}
		else if(state == 4) {//the actual game
			
			drawGame(g);
		
		}
		else if(state == 5) {//help screen
			screen.drawHelp(g);
		}
		else if(state == 6) {//high scores screen
			screen.drawHighScores(g);
		}
		else if(state == 7) {//about screen
			screen.drawAbout(g);
		}
		else if(state == 8) {//exit screen
			screen.drawDoorTransition(g);
		}
		else if(state == 9) {//name entry screen-----------------------------------
			drawNameEntry(g);
		}
		else if(state == 10) {
			// Scans the five score slots. Entering a name is offered at the first slot that a
			// positive score beats; if none is beaten the game over screen follows.
			int i;
			for (i = 0; i < maxNames; i++)
			{
				// Example: scores {500, 300, 200, 100, 50} and score 250 sets state 13 at slots 0
				// and 1, then switches to name entry at slot 2; a score of 0 always reaches the
				// game over screen.
				if (score > scores[i] && score > 0)
				{
					name = "";
					state = 9;				
					enteringName = true;   
					break;
				}

				else {
					state = 13;
				}
			}
		}
		else if(state == 11) {//options screen
			screen.drawOptions(g);
		}
		
		else if(state == 12) {//pause menu
			screen.drawPauseMenu(g);
		}
		
		else if(state == 13) {
			screen.drawGameOver(g);
		}
		
		if(overlay){
			
			g.drawImage(screen.frameLeft, 0, 38, Graphics.TOP|Graphics.LEFT);
			g.drawImage(screen.frameRight, 152, 38, Graphics.TOP|Graphics.LEFT);
			g.drawImage(screen.frameTop, 0, 0, Graphics.TOP|Graphics.LEFT);
			g.drawImage(screen.frameBottom, 0, 167, Graphics.TOP|Graphics.LEFT);
		}
	}
	
	
	/**
	 * Turns one key press into an action for the current state; the branches form one else-if
	 * chain, so a press is handled by only the first branch that matches.
	 */
	public void keyPressed(int keyCode) {
		
		boolean left = false, right = false;
		
		// Left is -3, key 4 or the mapped LEFT key; right below is -4, key 6 or the mapped RIGHT
		// key.
		if(keyCode == -3 || keyCode == Canvas.KEY_NUM4 || keyCode == keyLeft) {
			left = true;
		}
		
		if(keyCode == -4 || keyCode == Canvas.KEY_NUM6 || keyCode == keyRight) {
			right = true;
		}
		// Move to the left when the left side is held down.
		if(left) {
			//jungle
			if(state == 4 && playing && !exited) {
				facingLeft = true;
				facingRight = false;
				pressed = true;
			}
			
			//help screen
			else if(state == 5) {
				holdLeft = true;
				// Help pages run from 0 to 4 and about pages from 0 to 2; presses beyond either
				// end are ignored.
				if(screen.helpPage > 0) {
					screen.helpPage--;
				}
			}
			
			//about screen
			else if(state == 7) {
				holdLeft = true;
				if(screen.aboutPage > 0) {
					screen.aboutPage--;
				}
			}
				
		}
		
		// Move to the right when the right side is held down.
		else if(right) {
			//jungle
			if(state == 4 && playing && !exited) {
				facingLeft = false;
				facingRight = true;
				pressed = true;
			}
			
			//help screen
			if(state == 5) {
				holdRight = true;
				if(screen.helpPage < 4) {
					screen.helpPage++;
				}
			}
			
			//about screen
			else if(state == 7) {
				holdRight = true;
				if(screen.aboutPage < 2) {
					screen.aboutPage++;
				}
			}
			
		}
		
		else if(keyCode == -7) {//pause
			// The right soft key pauses only mid-rally, not before the first serve, after a loss
			// or level end, or while the ball is leaving the bottom.
			if(state == 4 && !lost && !levelDone && !idle) {
				if(!gameOverFlag)
					state = 12;
			}
		}
		
		else if(keyCode == Canvas.KEY_NUM5 && (state == 5 || state == 6 || state == 7)) {
			if(state == 5 || state == 7) {
				screen.helpPage = 0;
				screen.aboutPage = 0;
				screen.selectedIndex = 0;
				state = 2;
			}
			else if(state == 6) {
				state = 2;
				screen.selectedIndex = 0;
			}
		}

		else if(keyCode == Canvas.KEY_NUM5 || keyCode == 32 || keyCode == keyFire) {
			if(state == 2) {//main menu
				
				 
				// Images load on any menu choice; a failed load only prints a message and leaves
				// the images as they were.
				try{
					charImage = Image.createImage("/char1.png");
					
					charImageAlt = Image.createImage("/char2.png");
				}
				catch(Exception e) {
					System.out.println("Error loading images..");
				}
				
				// Menu items 0 to 5 are new game, help, high scores, about, options and exit.
				switch(screen.selectedIndex) {
					
					case 0:						
						startGame = true;
						world.resetGame();
						state = 3;
						break;
					
					case 1:
						state = 5;
						break;
						
					case 2:
						if(soundOn) {
							sound.playHiScore();
						}
						state = 6;
						break;
						
					case 3:
						state = 7;
						break;
						
					case 4:
						screen.selection = 0;
						state = 11;
						break;
						
					case 5:
						// Exit places the doors at their start positions and drops the paddle and
						// background images before the door images load.
						screen.leftDoorX = -43;
						screen.rightDoorX = 149;
						charImage = null;
						world.background = null;
						//exit
						try {
							screen.leftDoor = Image.createImage("/doorl.png");
							screen.rightDoor = Image.createImage("/doorr.png");
						}catch(Exception e) {
							System.out.println("Exception caught in the exit");
						}
						state = 8;
						if(soundOn){
							sound.playOutro();
						}
						break;
				}
			
			}
			
			else if(state == 12) {//pause menu
				// Pause selection 0 resumes and 2 quits; up and down only toggle between these
				// two, so no other value reaches here from this screen.
				switch(screen.selection) {
					case 0:
						state = 4;
						break;
						
					case 2:
						// Quitting drops the game images and restarts the title with logoSpeed 12
						// and resetLogo set, so it replays quickly and lands on the main menu.
						charImage = null;
						System.gc();
						System.gc();
						charImageAlt = null;
						logoImage = null;
						screen.panel = null;
						screen.selection = 0;
						world.background = null;
						leaving = false;
						System.gc();
						timer = 0;
						logoSpeed = 12;
						resetLogo = true;
						try{
							
							screen.logoImage = Image.createImage("/logo.png");
						}
						catch(Exception e){
							System.out.println("Realoading the Logo");
						}
						state = 0;
						break;
				}
			}
			
			else if(state == 13) {//game over screen
				enteringName = false;
				// Selection 0 restarts at level 1 and goes straight to play, skipping the panel;
				// selection 1 returns through the fast title as the pause quit does.
				if(screen.selection == 0) {
					world.background = null;
					System.gc();
					startGame = true;
					world.resetGame();
					world.setLevel(1);
					state = 4;
				}
				else {
					charImage = null;
					charImageAlt = null;
					screen.selection = 0;
					leaving = false;
					resetLogo = true;
					world.background = null;
					timer = 0;
					logoSpeed = 12;
					try{
						
						screen.logoImage = Image.createImage("/logo.png");
					}
					catch(Exception e){
						System.out.println("Realoading the Logo");
					}
					state = 0;
				}
			}
			
			else if(state == 3) {//panel
				world.setLevel(1);
				state = 4;
				screen.panel = null;
				System.gc();
			}
			
			else if(state == 4) {//bouncer
				
				// Order matters: a finished level advances first, an idle level serves, a lost
				// game goes to the score check, and otherwise play resumes after a lost life,
				// which leaves playing false.
				if(levelDone) {
					nextLevel();
					idle = true;
					soundStep = 0;
					levelDone = false;
				}
				else if(idle) {
					flushQueue();
					idle = false;
					playing = true;
					leaving = false;
				}
				else if(lost) {
					state = 10;
					soundStep = 0;
				}		
				else {
					playing = true;
					gameOverFlag = false;
				}

			}
			
			else if(state == 5 || state == 7) {//help or about screen
				screen.helpPage = 0;
				screen.aboutPage = 0;
				screen.selectedIndex = 0;
				state = 2;
			}
			
			else if(state == 6) {//high scores screen
				state = 2;
				screen.selectedIndex = 0;
			}
			
			else if(state == 9) {//enter name screen
				// Each press moves to the next letter and drawNameEntry appends the confirmed
				// letter on the next frame; the fifth press appends the last letter here because
				// the state changes before another name entry frame is drawn, so names have five
				// letters.
				nameIndex++;
				if(nameIndex==5) {
					nameIndex = 0;
					lastNameIndex = 0;
					name = name+currentChar;
					highScoreStore.addHighScore(score, world.layout, name);
					highScoreStore.saveHighScore();
					
					name = "";
					
					state = 13;
					
					return;
				}
			}
			
			else if(state == 11) {//options screen
				// Selection 0 flips sound; selection 2 saves it as 1 or 0 and returns to the main
				// menu.
				if(screen.selection == 0) {
					if(soundOn) {
						soundOn = false;
					}
					else {
						soundOn = true;
					}
				}
				else if(screen.selection == 2) {//back to main menu
					if(soundOn) {
						highScoreStore.saveSettings(1);
					}
					else {
						highScoreStore.saveSettings(0);
					}
					screen.selection = 0;
					state = 2;
				}
			}
			
		}//end okay
		
		else if(keyCode == -1 || keyCode == Canvas.KEY_NUM2 || keyCode == keyUp) {
			// Up wraps the main menu from item 0 to item 5; down wraps from 5 back to 0.
			if(state == 2) {
				if(screen.selectedIndex > 0) screen.selectedIndex--;
				else screen.selectedIndex = 5;
			}
			
			else if(state == 9) {//enter name
				// Up steps to the next character code and down to the previous one.
				letterCode++;
			}
			
			else if(state == 11) {
				// Options and pause toggle between selections 0 and 2, and game over between 0 and
				// 1.
				if(screen.selection == 0) {
					screen.selection = 2;
				}
				else if(screen.selection == 2) {
					screen.selection = 0;
				}
			}
			
			else if(state == 12) {//pause menu
				if(screen.selection == 0) {
					screen.selection = 2;
				}
				else if(screen.selection == 2) {
					screen.selection = 0;
				}
			}
			
			else if(state == 13) {//end screen
				if(screen.selection == 0) {
					screen.selection = 1;
				}
				else if(screen.selection == 1) {
					screen.selection = 0;
				}
			}
		}
		
		else if(keyCode == -2 || keyCode == Canvas.KEY_NUM8 || keyCode == keyDown) {
			if(state == 2) {
				if(screen.selectedIndex <= 4) screen.selectedIndex++;
				else screen.selectedIndex = 0;
			}
			
			else if(state == 9) {//screen entry
				letterCode--;
			}
			
			else if(state == 10) {//screen entry
				letterCode--;
			}
			
			else if(state == 11) {
				if(screen.selection == 0) {
					screen.selection = 2;
				}
				else if(screen.selection == 2) {
					screen.selection = 0;
				}
			}
			
			else if(state == 12) {//pause menu
				if(screen.selection == 0) {
					screen.selection = 2;
				}
				else if(screen.selection == 2) {
					screen.selection = 0;
				}
			}
			
			else if(state == 13) {//end screen
				if(screen.selection == 0) {
					screen.selection = 1;
				}
				else if(screen.selection == 1) {
					screen.selection = 0;
				}
			}
		}
	}
	
	/**
	 * Any release stops the paddle and resets its animation, whatever key was let go.
	 */
	public void keyReleased(int keyCode) {
		keyHold = 0;
		pressed = false;
		
		animFrame = 0;
		
		if(state == 5 || state == 7) {//help or about screens
			holdLeft = false;
			holdRight = false;
		}
	}
	
	public void flushQueue() {
		// One card is picked for every queued slot and flagged as a target, and its index is kept
		// in usedSlots so hazards avoid it. This empties pairCount down to 0 before play starts.
		while(world.pairCount > 0) {
			// Fills usedSlots from index pairCount-1 down to 0, one pickCard result per slot.
			world.usedSlots[world.pairCount-1] = world.pickCard();
			world.pairCount--;
		}
	}
	
	/**
	 * Draws and advances one frame of play; drawing, collision tests and movement all happen here,
	 * so the ball moves once per paint.
	 */
	public void drawGame(Graphics g) {
		
		g.setColor(248, 232, 186);
		world.drawBackground(g);
		world.updateCells(g);
			g.setColor(0, 136, 0);
		world.drawBackground(g);
		world.updateCells(g);
		g.setColor(0, 136, 0);
		// With no key held animFrame returns to 0 every frame, so the paddle keeps its first pose;
		// while a key is held the draw code below alternates it each frame.
		if(!pressed)animFrame = 0;
		// Restores cardCount to cardTotal before the cards are drawn; both hit loops below scan
		// cells 0 to cardCount-1.
		world.cardCount = world.cardTotal;
		world.drawCards(g);

		int i;
		
		// Hazards appear only from layout 2. Each spawner counts frames; once spawnTimer exceeds
		// spawnInterval it sets spawnReady for the next frame, which picks a cell and sets its
		// hazardState to 1. The hazard is drawn while spriteProgress is at most spawnLimit, then
		// cleared. Example: spawnLimit 20 shows it for 20 frames (progress 1 to 20).
		if(world.layout > 1) {
			for (i = 0; i < 2; i++)
			{
				if (spawnReady[i] && !lost && !levelDone && !leaving && !gameOverFlag) {
					if(soundOn) {
						if(soundStep == 0) {
							sound.playWindowOpen();
							soundStep++;
						}
					}
					spriteIds[i] = world.chooseSlot(g, world.layout, i);
					// Cells are keyed by the decimal string of their id.
					spriteSlots[i] = ((Platform) world.cells.get(Integer.toString(spriteIds[i])));
					spriteSlots[i].hazardState = 1;
				}
				
				if (spriteSlots[i] != null && !lost && !levelDone && !leaving && !gameOverFlag)
				{
					if (spriteProgress[i] <= spawnLimit[i] && spriteSlots[i] != null)
					{
						soundStep = 0;
						// Clips to a 10 by 18 window starting 5 px above the cell and offsets
						// cardSheet by 23 px, so only that part of the sheet shows; the clip is
						// then restored to the whole screen.
						g.setClip(spriteSlots[i].x, spriteSlots[i].y -5, 10, 18);
						g.drawImage(world.cardSheet, spriteSlots[i].x - 23, spriteSlots[i].y, Graphics.TOP|Graphics.LEFT);
						g.setClip(0, 0, screenWidth, screenHeight);
						spriteProgress[i]++;
						// Plays the window-close sound once when progress reaches the limit;
						// spawnCount is rearmed when the slot is cleared.
						if(spriteProgress[i] >= spawnLimit[i] && soundOn) {
							if(spawnCount == 0) {
								sound.playWindowClose();
								spawnCount++;
							}
						}
					}
					else {
						
						spawnCount = 0;
						if(spriteSlots[i] != null) {
							spriteSlots[i].hazardState = 0;
							spriteSlots[i] = null;
						}
						
					}
				}		
				spawnTimer[i]++;
				if (spawnTimer[i] > spawnInterval[i])
				{
					spawnReady[i] = true;
					spawnTimer[i] = 0;
					spriteProgress[i] = 1;
				}
				else
					spawnReady[i] = false;
			}
			// Redraws the border over any hazard drawn near the edges.
			g.drawImage(screen.frameLeft, 0, 38, Graphics.TOP|Graphics.LEFT);
			g.drawImage(screen.frameRight, 152, 38, Graphics.TOP|Graphics.LEFT);
			g.drawImage(screen.frameTop, 0, 0, Graphics.TOP|Graphics.LEFT);
			g.drawImage(screen.frameBottom, 0, 167, Graphics.TOP|Graphics.LEFT);
		}//end sprites


		
		// charImageAlt holds eight paddle poses, each one paddle width wide; clipping to the
		// paddle and offsetting the image by n widths shows column n. Standing uses columns 0 and
		// 1 facing left or before any key, 2 and 3 facing right; bouncing uses 4 and 5, or 6 and 7
		// facing right. Example: width 16 and column 3 draws the image 48 px left of the paddle.
		if(!bouncing) {// ---------------------------------------NOT BOUNCING
			if(facingRight) {
				if(animFrame <= 0) {
					g.setClip(world.paddle.x, world.paddle.y, world.paddle.width, world.paddle.height);
					g.drawImage(charImageAlt, world.paddle.x-world.paddle.width*2, world.paddle.y-2, Graphics.TOP|Graphics.LEFT);
					g.setClip(0, 0, screenWidth, screenHeight);
					animFrame++;
				}
				else {
					
					g.setClip(world.paddle.x, world.paddle.y, world.paddle.width, world.paddle.height);
					g.drawImage(charImageAlt, world.paddle.x-world.paddle.width*3, world.paddle.y-2, Graphics.TOP|Graphics.LEFT);
					g.setClip(0, 0, screenWidth, screenHeight);
					animFrame = 0;
				}
			}
			else {
				if(animFrame == 0) {
					g.setClip(world.paddle.x, world.paddle.y, world.paddle.width, world.paddle.height);
					g.drawImage(charImageAlt, world.paddle.x, world.paddle.y-2, Graphics.TOP|Graphics.LEFT);
					g.setClip(0, 0, screenWidth, screenHeight);
					animFrame++;
				}
				else {
					
					g.setClip(world.paddle.x, world.paddle.y, world.paddle.width, world.paddle.height);
					g.drawImage(charImageAlt, world.paddle.x-world.paddle.width, world.paddle.y-2, Graphics.TOP|Graphics.LEFT);
					g.setClip(0, 0, screenWidth, screenHeight);
					animFrame = 0;
				}
			}
		}
		else{//------------------------------------------------------------BOUNCING
			
			if(facingRight) {
				if(animFrame == 0) {
					g.setClip(world.paddle.x, world.paddle.y, world.paddle.width, world.paddle.height);
					g.drawImage(charImageAlt, world.paddle.x-world.paddle.width*6, world.paddle.y, Graphics.TOP|Graphics.LEFT);
					g.setClip(0, 0, screenWidth, screenHeight);
					animFrame++;
				}
				else {
					
					g.setClip(world.paddle.x, world.paddle.y, world.paddle.width, world.paddle.height);
					g.drawImage(charImageAlt, world.paddle.x-world.paddle.width*7, world.paddle.y, Graphics.TOP|Graphics.LEFT);
					g.setClip(0, 0, screenWidth, screenHeight);
					animFrame = 0;
				}
				
			}
			else {
				if(animFrame == 0) {
					g.setClip(world.paddle.x, world.paddle.y, world.paddle.width, world.paddle.height);
					g.drawImage(charImageAlt, world.paddle.x-world.paddle.width*4, world.paddle.y, Graphics.TOP|Graphics.LEFT);
					g.setClip(0, 0, screenWidth, screenHeight);
					animFrame++;
				}
				else {
					
					g.setClip(world.paddle.x, world.paddle.y, world.paddle.width, world.paddle.height);
					g.drawImage(charImageAlt, world.paddle.x-world.paddle.width*5, world.paddle.y, Graphics.TOP|Graphics.LEFT);
					g.setClip(0, 0, screenWidth, screenHeight);
					animFrame = 0;
				}
				
				
			}
			
			
			
		}
		
		world.firstButton.draw(g);
		g.drawImage(screen.frameLeft, 0, 38, Graphics.TOP|Graphics.LEFT);
		g.drawImage(screen.frameRight, 152, 38, Graphics.TOP|Graphics.LEFT);
		g.drawImage(screen.frameTop, 0, 0, Graphics.TOP|Graphics.LEFT);
		g.drawImage(screen.frameBottom, 0, 167, Graphics.TOP|Graphics.LEFT);

		if(playing) {
			
			// The pause lasts two frames: one frame drifts the ball 1 px down and 1 px sideways,
			// and the next ends the pause and clears ready, so the ball starts to fall.
			if(pausing) {
				bounceCount++;
				if(bounceCount <= 1) {
					world.firstButton.y++;
					world.firstButton.rect.y++;
					if(direction == 0) {
						world.firstButton.x--;
						world.firstButton.rect.x--;
					}
					else {
						world.firstButton.x++;
						world.firstButton.rect.x++;
					}
				}
				else {
					bounceCount = 0;
					pausing = false;
					ready = false;
				}
				
				
			}
			
			// Lifts the ball 10 px per frame while its y is at least 50, then resets it; repaint
			// keeps the frames coming during the lift.
			if(scrollBack) {
				if(world.firstButton.y >= 50) {
					world.firstButton.y-=10;
					world.firstButton.rect.y-=10;
					g.drawImage(screen.frameLeft, 0, 38, Graphics.TOP|Graphics.LEFT);
					g.drawImage(screen.frameRight, 152, 38, Graphics.TOP|Graphics.LEFT);
					g.drawImage(screen.frameTop, 0, 0, Graphics.TOP|Graphics.LEFT);
					g.drawImage(screen.frameBottom, 0, 167, Graphics.TOP|Graphics.LEFT);
					this.repaint();
				}
				else {
					g.drawImage(screen.frameLeft, 0, 38, Graphics.TOP|Graphics.LEFT);
					g.drawImage(screen.frameRight, 152, 38, Graphics.TOP|Graphics.LEFT);
					g.drawImage(screen.frameTop, 0, 0, Graphics.TOP|Graphics.LEFT);
					g.drawImage(screen.frameBottom, 0, 167, Graphics.TOP|Graphics.LEFT);
					scrollBack = false;
					world.firstButton.reset();
					g.drawImage(screen.frameLeft, 0, 38, Graphics.TOP|Graphics.LEFT);
					g.drawImage(screen.frameRight, 152, 38, Graphics.TOP|Graphics.LEFT);
					g.drawImage(screen.frameTop, 0, 0, Graphics.TOP|Graphics.LEFT);
					g.drawImage(screen.frameBottom, 0, 167, Graphics.TOP|Graphics.LEFT);
				}
				g.drawImage(screen.frameLeft, 0, 38, Graphics.TOP|Graphics.LEFT);
				g.drawImage(screen.frameRight, 152, 38, Graphics.TOP|Graphics.LEFT);
				g.drawImage(screen.frameTop, 0, 0, Graphics.TOP|Graphics.LEFT);
				g.drawImage(screen.frameBottom, 0, 167, Graphics.TOP|Graphics.LEFT);
			}
			
			// The game keeps running only while the ball's bottom is above bottomBar. Crossing it
			// starts the miss sequence further down.
			if ((world.firstButton.y + world.firstButton.height <= world.bottomBar.y) && !exited) {
				
				
		
	
		
				// The empty statement after the condition skips every hazard test while spawning
				// or scrollBack is set. A hit snaps the ball onto the hazard cell, sets spawning,
				// and pushes both spawners past their limit so their hazards clear on the next
				// frame.
				for(i = 0; i < world.cardCount; i++)//checks the ball against active hazards
				{
					if (spawning || scrollBack);
					else {
						Platform tempPlatform = ((Platform) world.cells.get(String.valueOf(i)));
						if(tempPlatform.hazardState == 1) {
							
							if(world.firstButton.rect.intersects(tempPlatform.rect)) {
								if(soundOn)sound.playHazard();
								targetX = tempPlatform.x;
								targetY = tempPlatform.y;
								world.firstButton.y = targetY;
								world.firstButton.rect.y = targetY;
								world.firstButton.x = targetX;
								world.firstButton.rect.x = targetX;
								redraw = true;
								
								spawning = true;
								hitState = 1;
								spriteProgress[0] = spawnLimit[0]+1;
								spriteProgress[1] = spawnLimit[1]+1;
								break;
							}
							else {
								g.drawImage(screen.frameLeft, 0, 38, Graphics.TOP|Graphics.LEFT);
								g.drawImage(screen.frameRight, 152, 38, Graphics.TOP|Graphics.LEFT);
								g.drawImage(screen.frameTop, 0, 0, Graphics.TOP|Graphics.LEFT);
								g.drawImage(screen.frameBottom, 0, 167, Graphics.TOP|Graphics.LEFT);
								continue;
							}
						}
					}
				}
		
				// collided allows at most one target per paddle bounce, since only bounceOffPaddle
				// clears it.
				for (i = 0; i < world.cardCount; i++)
				{
					if (!collided && ! scrollBack && !spawning)
	
					{
						Platform tempPlatform = ((Platform) world.cells.get(String.valueOf(i)));
						if (tempPlatform.targetState == 1)
						{
							
								if (world.firstButton.rect.intersects(tempPlatform.rect))
	
								{
									hits++;
									if(soundOn) {
										sound.playHitTarget();
									}
									score=score+20;
									redraw = true;
									// Setting targetState to 2 marks the target as hit, so it
									// cannot score twice.
									tempPlatform.targetState = 2;
									collided = true;
									hitState = 0;
									break;
								}
							
							
						}
					}
				}
	
				// Touching either wall (x at most 30, or right edge at least 147) flips direction
				// and nudges the ball 4 px away from that wall.
				if(world.firstButton.x <= 30 || world.firstButton.x + world.firstButton.width >= 147) {
					if(direction == 0) {
						direction = 1;
						world.firstButton.x+=4;
						world.firstButton.rect.x+=4;
					}
					else if(direction ==1) {
						direction = 0;
						world.firstButton.x-=4;
						world.firstButton.rect.x-=4;
					}
				}//end
				// Rising left: waitTicks counts down and the pause starts on the frame it reaches
				// 0, though that frame still moves. Example: waitTicks 10 and moveStep 4 rise 40
				// px up and 40 px left, unless the ball reaches x 30 or y 57 first, which starts
				// the pause at once.
				if(direction == 0){
					if(ready && !pausing && !spawning){
						waitTicks--;
						if (waitTicks==0)
							pausing = true;
						bouncing = false;
						if(world.firstButton.x > 30  && world.firstButton.y > 57 && !scrollBack) {
							world.firstButton.x -= moveStep;
							world.firstButton.y -= moveStep;
							world.firstButton.rect.x -= moveStep;
							world.firstButton.rect.y -= moveStep;
						}
						else {
							waitTicks=0;
							pausing = true;
						}
					}
					else if(!pausing && !ready && !spawning){
						// Falling: the paddle test runs before the step, so a bounce turns the
						// ball upward before it moves down that frame.
						bounceOffPaddle();
						if(!blocked && ! scrollBack){
							if(world.firstButton.x > 30) {
								world.firstButton.x -= moveStep;
								world.firstButton.rect.x -= moveStep;
							}
							world.firstButton.y += moveStep;
							world.firstButton.rect.y += moveStep;
	
						}
						else if(blocked && !scrollBack) {
							world.firstButton.y += 10;
							world.firstButton.rect.y += 10;
						}
					}
				}
				else if(direction == 1) {
					bouncing = false;
					if(ready && !pausing && !spawning){
						waitTicks--;
						if (waitTicks==0)
							pausing = true;
						
						if(world.firstButton.x < 147  && world.firstButton.y > 57 && !scrollBack) {
							world.firstButton.x += moveStep;
							world.firstButton.y -= moveStep;
							world.firstButton.rect.x += moveStep;
							world.firstButton.rect.y -= moveStep;
						}
						else {
							waitTicks=0;
							pausing = true;
						}
					}
					else if(!pausing && !ready && !spawning) {
						bounceOffPaddle();
						if(!blocked && ! scrollBack){
							if(world.firstButton.x < 147) {
								world.firstButton.x += moveStep;
								world.firstButton.rect.x += moveStep;
							}
							world.firstButton.y += moveStep;
							world.firstButton.rect.y += moveStep;
	
						}
						else if(blocked && !scrollBack) {
							world.firstButton.y += 10;
							world.firstButton.rect.y += 10;
						}				
					}
				}
			}
			else {
				// The crash sound plays only on the first frame past bottomBar, while exited is
				// still false.
				if(soundOn) {
					if(!exited){
						sound.playCrash();
					}
				}
				exited = true;
				ticks++;
				gameOverFlag = true;
			}
			
			if (exited)
			{
				// Eight frames after the ball first passes bottomBar a life is lost. If any
				// remain, the three button indexes rotate; the ball is then placed over the paddle
				// at paddle.x + 12 and secondButton.y + 24, given a random direction of 0 or 1,
				// and held until the next fire press.
				if (ticks >= 8)
				{
					lives--;
					if (lives >= 1)
					{
						temp = world.firstButton.index;
						world.firstButton.index = world.secondButton.index;
						world.secondButton.index = world.thirdButton.index;
						world.thirdButton.index = temp;
					}
					world.firstButton.x = world.paddle.x+12;
					world.firstButton.y = world.secondButton.y-15+39;
					world.firstButton.rect.x = world.paddle.x+12;
					world.firstButton.rect.y = world.secondButton.y-15+39;
	
					exited = false;
					ready = true;
					direction = Math.abs(new Random().nextInt() % 2);
					ticks = 0;
					playing = false;
					collided = false;
					
				}
	
			}
			
			// The paddle steps 10 px per frame while a key is held, if its left edge is beyond 28
			// or its right edge is short of screenWidth - 30 before the step.
			if(facingLeft) {
				if(world.paddle.x > 28 && pressed) {
					world.paddle.x -= 10;
				}
	
			}
			else if(facingRight){
				if(world.paddle.x + world.paddle.width < screenWidth-30 && pressed) {
					world.paddle.x += 10;
				}
			}
			
		
	
		}//end playing loop
		
		else {//idle loop
			screen.drawDialog(g);
		}
		
		// Tested on every frame, in play or not: all targets hit ends the level, and zero lives
		// marks the game lost; soundStep keeps each end sound to one play.
		if(hits == world.pairTotal && lives > 0) {
			if(soundOn) {
				if(soundStep == 0) {
					sound.playEndRound();
					soundStep++;
				}
			}
			playing = false;
			levelDone = true;
			leaving = true;
			screen.drawDialog(g);
		}
		else if(lives == 0) {
			if(soundOn) {
				if(soundStep == 0) {
					sound.playEndGame();
					soundStep++;
				}
			}
			playing = false;
			lost = true;
			screen.drawDialog(g);
		}	
		g.drawImage(screen.frameLeft, 0, 38, Graphics.TOP|Graphics.LEFT);
		g.drawImage(screen.frameRight, 152, 38, Graphics.TOP|Graphics.LEFT);
		g.drawImage(screen.frameTop, 0, 0, Graphics.TOP|Graphics.LEFT);
		g.drawImage(screen.frameBottom, 0, 167, Graphics.TOP|Graphics.LEFT);
	}
	
	
	/**
	 * The ball lands when its bottom reaches the paddle top and it lies within the paddle widened
	 * by 10 px on each side. Example: paddle x 60, width 30 accepts a ball with x at least 50 and
	 * right edge at most 100. Landing restarts the rise with a new wait, clears collided and
	 * blocked, and picks one of three kicks.
	 */
	public void bounceOffPaddle() {
		
		
		if ((world.firstButton.y + world.firstButton.height >= world.paddle.y && world.firstButton.x  >= world.paddle.x-10 && world.firstButton.x+world.firstButton.width <= world.paddle.x+world.paddle.width+10 )) {
			ready = true;
			randomizeWait();
			// Shifting right by one clears the sign bit, so the remainder is always 0, 1 or 2: 0
			// kicks up-left, 1 up-right, and 2 lifts 13 px keeping the current direction.
			randomMove = (new Random().nextInt() >>> 1) % 3;
			if(randomMove == 0) {
				direction = 0;
				world.firstButton.x -= 2;
				world.firstButton.rect.x -= 2;
				world.firstButton.y -=8;
				world.firstButton.rect.y -=8;
			}
			else if(randomMove == 1) {
				direction = 1;
				world.firstButton.x += 2;
				world.firstButton.rect.x += 2;
				world.firstButton.y -= 8;
				world.firstButton.rect.y -= 8;
			}
			else if (randomMove == 2){
				world.firstButton.y -=5;
				world.firstButton.rect.y -=5;
				world.firstButton.y -=8;
				world.firstButton.rect.y -=8;
			}
			bouncing = true;
			collided = false;
			blocked = false;
			if(soundOn) sound.playBounce();
		}
		
	
	}
	
	/**
	 * Picks the rise length in frames; 36 comes from two of the five rolls, so it is chosen twice
	 * as often as 10, 30 or 15.
	 */
	public void randomizeWait() {
		randomRoll = (new Random().nextInt() >>> 1)%5;
		if(randomRoll == 0)
			 waitTicks = 36;
		else if (randomRoll == 1)
			 waitTicks = 10;
		else if (randomRoll == 2)
			 waitTicks = 30;
		else if (randomRoll == 3)
			 waitTicks = 15;
		else if (randomRoll == 4)
			waitTicks = 36;
	}
	
	/**
	 * Layouts run from 1 to 8; after 8 the cells are cleared, the layout returns to 1 and moveStep
	 * goes 4, 6, 8 and back to 4. The button indexes are copied into the three states, first and
	 * second swapped, before setLevel builds the layout.
	 */
	public void nextLevel() {
		if(world.layout < 8) {
			world.layout++;
		}
		else {
			world.cells.clear();
			world.layout = 1;
			if(moveStep < 8) moveStep += 2;
			else moveStep = 4;
		}
		world.stateOne = world.secondButton.index;
		world.stateTwo = world.firstButton.index;
		world.stateThree = world.thirdButton.index;
		world.setLevel( world.layout);
	}
	
	/**
	 * Draws the name entry panel. A letter is appended only when nameIndex has moved since the
	 * last frame, so each confirmed letter is added once. The current letter sits 10 px per
	 * position from x 54; at nameIndex 2 it is drawn at x 74.
	 */
	public void drawNameEntry(Graphics g) {
		
		g.setColor(193, 209, 163);
		g.fillRect(24, 39, 128, 128);
		screen.drawFrame(g);
		g.setColor(248, 232, 186);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));	
		g.drawString(score+" POINTS", 54, 49, Graphics.TOP|Graphics.LEFT);
		g.drawString("YOU GOT A", 54, 64, Graphics.TOP|Graphics.LEFT);
		g.drawString("HIGH SCORE!", 54, 79, Graphics.TOP|Graphics.LEFT);
		g.drawString("ENTER YOUR", 54, 94, Graphics.TOP|Graphics.LEFT);
		g.drawString("NAME:", 54, 109, Graphics.TOP|Graphics.LEFT);
		currentChar = (char) letterCode;
		if(!(lastNameIndex == nameIndex)) {
			name = name+currentChar;
			lastNameIndex = nameIndex;
		}
		g.drawString(name, 54, 124, Graphics.TOP|Graphics.LEFT);
		g.drawChar(currentChar, 30+(nameIndex*10)+24, 124, Graphics.TOP|Graphics.LEFT);
		
		
	}
	
	/**
	 * Sends the player to the pause menu once a game has started, otherwise to the main menu.
	 */
	public void returnToMenu() {
			if(startGame) {
				state = 12;
			}
			else {
				state = 2;
			}
	}
	
	
}
