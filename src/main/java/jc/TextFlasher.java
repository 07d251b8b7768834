package jc;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/*
	jc TextFlasher: a LabelEx for messages that can blink, about twice a second,
	to catch the eye, until flash(false) shows it steady again.
*/
public class TextFlasher extends LabelEx implements Runnable
{
	Thread flasher = null;
	boolean hidden = false;		// text off in this blink

	public TextFlasher(Color background)
	{
		super("", CENTRE, CENTRE, true, new Font("SansSerif", Font.BOLD, 12));
		setBackground(background);
	}

	public synchronized void flash(boolean on)
	{
		if (on && flasher == null)
		{
			flasher = new Thread(this, "TextFlasher");
			flasher.setDaemon(true);
			flasher.start();
		}
		else if (!on)
		{
			flasher = null;		// the thread sees this and ends
			hidden = false;
			repaint();
		}
	}

	public void run()
	{
		Thread me = Thread.currentThread();
		while (flasher == me)
		{
			try
			{
				Thread.sleep(250);
			}
			catch (InterruptedException e)
			{
				return;
			}
			synchronized (this)
			{
				if (flasher == me)
					hidden = !hidden;
			}
			repaint();
		}
	}

	void paintText(Graphics g)
	{
		if (!hidden)
			super.paintText(g);
		getToolkit().sync();		// show each blink now, not when the display is next flushed
	}
}
