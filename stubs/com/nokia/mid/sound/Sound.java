// Stand-in for the phone's Nokia UI tone player, which no registry serves. It makes no sound and
// keeps only the play state: playing (0) after play, stopped (1) when new and after stop.
package com.nokia.mid.sound;

public class Sound {

	private int state = 1;

	public Sound(byte[] data, int type) {
	}

	public int getState() {
		return state;
	}

	/**
	 * Stays playing until stop, unlike a Nokia tone, which stops when done.
	 */
	public void play(int loops) {
		state = 0;
	}

	public void stop() {
		state = 1;
	}
}
