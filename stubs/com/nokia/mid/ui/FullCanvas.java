// Stand-in for the phone's Nokia UI full-screen canvas, which no registry serves. It is a plain
// MIDP Canvas that puts itself in full-screen mode, and nothing more.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

	protected FullCanvas() {
		setFullScreenMode(true);
	}
}
